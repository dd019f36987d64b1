/*
 * Stand-in for the QQ Open SDK's IUiListener (com.tencent.tauth, not served): how a share reports
 * its outcome.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
