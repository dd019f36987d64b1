package com.raltalia.pay.common.api;

import rx.Subscriber;

/**
 * A subscriber of a call through {@link RxHelper#handleResult()}: _onNext gets the reply's data,
 * _onError the server's message, or a plain one when the server could not be reached.
 */
public abstract class RxSubscribe<T> extends Subscriber<T> {
    public static final String NETWORK_ERROR = "网络链接失败";

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RxHelper.ServerException) {
            _onError(e.getMessage());
        } else {
            _onError(NETWORK_ERROR);
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
