/*
 * Handles the today-update response for HomepageActivityPresent by writing its fields directly.
 * When there are books and the presenter still has its activity, it shows a dialog listing them.
 * The presenter's isRunning flag is cleared when nothing is shown, when the request fails, or when
 * the dialog is dismissed.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;

import com.peldevia.cartoon.adapter.TodayUpdateAdapterData;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.leak.DetachableDismissListener;
import com.peldevia.cartoon.widget.dialog.ToadyUpdateCartoonDialogFragment;

import java.util.ArrayList;

class TodayUpdateResponseListener implements NetworkUtil.OnNetworkResponseListener<TodayUpdateAdapterData> {

    final HomepageActivityPresent presenter;

    TodayUpdateResponseListener(HomepageActivityPresent presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final TodayUpdateAdapterData data) {
        // A null response, a null or empty book list, or a presenter without an activity ends the
        // run without showing anything.
        if (data == null || data.getBooks() == null || data.getBooks().isEmpty() || presenter.mHomepageActivity == null) {
            presenter.isRunning = false;
            return;
        }
        presenter.mToadyUpdateCartoonDialogFragment = new ToadyUpdateCartoonDialogFragment();
        Bundle bundle = new Bundle();
        // The books are copied into an ArrayList because putParcelableArrayList requires one.
        bundle.putParcelableArrayList("list", new ArrayList<>(data.getBooks()));

        presenter.mToadyUpdateCartoonDialogFragment.setActivity(presenter.mHomepageActivity);
        presenter.mToadyUpdateCartoonDialogFragment.setArguments(bundle);
        presenter.mToadyUpdateCartoonDialogFragment.show(presenter.mHomepageActivity.getSupportFragmentManager(), "ToadyUpdateCartoonDialogFragment");
        // The dismiss listener is wrapped with DetachableDismissListener once and reused for later
        // dialogs. Its only job is to clear isRunning.
        if (presenter.mTodayUpdateDismissListener == null) {
            presenter.mTodayUpdateDismissListener = DetachableDismissListener.wrap(dialog -> presenter.isRunning = false);
        }
        presenter.mToadyUpdateCartoonDialogFragment.setOnDismissListener(presenter.mTodayUpdateDismissListener);
    }

    @Override
    public void onFail(int failType, String msg) {
        // A failed request clears the flag, just as an empty result does.
        presenter.isRunning = false;
    }
}
