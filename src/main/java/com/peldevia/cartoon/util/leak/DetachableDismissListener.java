/*
 * Dismiss listener wrapper whose forwarding can be cut off: the dialog keeps the wrapper, and
 * clear drops the delegate, so the delegate stops being called and is no longer reachable from the
 * dialog.
 */
package com.peldevia.cartoon.util.leak;

import android.content.DialogInterface;

/**
 * 包装 OnDismissListener：clear() 之后对话框不再回调、也不再持有原监听
 */
public final class DetachableDismissListener implements DialogInterface.OnDismissListener {
    private DialogInterface.OnDismissListener mDelegate;

    private DetachableDismissListener(DialogInterface.OnDismissListener delegate) {
        mDelegate = delegate;
    }

    public static DetachableDismissListener wrap(DialogInterface.OnDismissListener delegate) {
        return new DetachableDismissListener(delegate);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mDelegate != null) {
            mDelegate.onDismiss(dialog);
        }
    }

    public void clear() {
        mDelegate = null;
    }
}
