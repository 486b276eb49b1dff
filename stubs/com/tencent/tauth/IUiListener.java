/* Stand-in for the QQ open SDK (sign-in/share service, not rebuilt), written from this app's calls. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
