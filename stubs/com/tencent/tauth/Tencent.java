/* Stand-in for the QQ open SDK (sign-in/share service, not rebuilt), written from this app's calls. */
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
    private Tencent() {
    }

    /** No QQ request is ever sent, so there is no result to handle: returns false, calls nothing. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
