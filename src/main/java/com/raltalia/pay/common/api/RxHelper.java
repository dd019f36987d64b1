package com.raltalia.pay.common.api;

import com.raltalia.pay.common.api.result.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxHelper {

    /** A reply whose code is not 1; its message is the server's msg, unchanged. */
    public static class ServerException extends RuntimeException {
        public ServerException(String message) {
            super(message);
        }
    }

    /**
     * Unwraps the {code,msg,data} envelope: code 1 hands on data (which may be null), any other
     * code fails with the server's msg. The call runs on an io thread and is answered on the main
     * thread.
     */
    public static <T> Observable.Transformer<Response<T>, T> handleResult() {
        return new Observable.Transformer<Response<T>, T>() {
            @Override
            public Observable<T> call(Observable<Response<T>> replies) {
                return replies.flatMap(new Func1<Response<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(Response<T> reply) {
                        if (reply.getCode() == 1) {
                            return Observable.just(reply.getData());
                        }
                        return Observable.error(new ServerException(reply.getMsg()));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
