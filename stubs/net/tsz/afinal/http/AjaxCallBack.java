/*
 * Stand-in for afinal's AjaxCallBack (afinal 0.5, not served): what FinalHttp hands a request's
 * outcome to, on the main thread.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    /** The reply's text. */
    public void onSuccess(T t) {
    }

    /** No reply (errorNo 0), or the HTTP status and its message. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
