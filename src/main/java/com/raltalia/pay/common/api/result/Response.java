package com.raltalia.pay.common.api.result;

/**
 * The server's reply envelope: {"code": 1, "msg": "...", "data": ...}; code 1 is success.
 */
public class Response<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
