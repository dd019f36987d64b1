/*
 * Stand-in for the QQ Open SDK's UiError (com.tencent.tauth, not served): a failed call's code and
 * message.
 */
package com.tencent.tauth;

public class UiError {
    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
