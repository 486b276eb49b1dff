/*
 * Shows a bottom-anchored dialog that lists the books passed in the arguments under "list", in a
 * horizontal RecyclerView. onCreateView binds the views, gives each book a MyGlideUrlData built
 * from its cover, fills the greeting and the count text, and wires three actions: tapping a book
 * opens its cover page, the submit text posts a sticky bookcase-position event and a
 * homepage-index event, and the close icon only dismisses. onStart styles the window once it
 * exists. onDestroy calls the stored dismiss listener and releases the view bindings.
 */
package com.peldevia.cartoon.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.adapter.TodayUpdateAdapter;
import com.peldevia.cartoon.adapter.TodayUpdateAdapterData;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.eventbus.ShowBookcasePositionEventBus;
import com.peldevia.cartoon.data.eventbus.ShowHomepageIndexEventBus;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ToadyUpdateCartoonDialogFragment extends DialogFragment {

    /**
     * Context for the layout manager and for launching the cover page; it stays null unless
     * setActivity is called before the view is built.
     */
    private BaseActivity mActivity;
    @BindView(R.id.titleTextView)
    FakeBoldTextView mTitleTextView;
    @BindView(R.id.descTextView)
    TextView mDescTextView;
    @BindView(R.id.submitTextView)
    TextView mSubmitTextView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.closeImageView)
    ImageView mCloseImageView;
    /**
     * Called from onDestroy rather than from the dialog's own dismiss, so it fires once the
     * fragment is destroyed.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The window's title feature must be removed before the fragment's view becomes the dialog
        // content, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated without a parent, so the root's size comes from the window settings applied in
        // onStart.
        View view = inflater.inflate(R.layout.dialog_toady_update_cartoon_dialog, null);
        mUnbinder = ButterKnife.bind(this, view);

        // With no arguments or no list, the view is returned unfilled and none of the three click
        // handlers is set.
        if (getArguments() != null) {
            ArrayList<TodayUpdateAdapterData.BooksBean> list = getArguments().getParcelableArrayList(
                    "list");
            if (list != null) {
                for (TodayUpdateAdapterData.BooksBean booksBean : list) {
                    booksBean.setMyGlideUrlData(new MyGlideUrlData(booksBean.getCover()));
                }
                final TodayUpdateAdapter adapter = new TodayUpdateAdapter(list);
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

                mTitleTextView.setBoldText("嗨~ " + AppConfig.getLoginData().getAccount());
                // The count is the list size; for three books the text begins "3本漫画更新了".
                mDescTextView.setText(String.format("%s本漫画更新了，点击单本可直接跳转，还不快看看~", list.size()));

                // The position indexes the adapter's own data list, which is the same list filled
                // above.
                mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String bookId = String.valueOf(
                                ((TodayUpdateAdapter) adapter).getData().get(position).getBid());
                        CartoonCoverAcitivity.launch(mActivity, bookId);

                        // The dialog is dismissed after the cover page is launched, and only when
                        // it is still showing.
                        if (getDialog() != null) {
                            if (getDialog().isShowing()) {
                                getDialog().dismiss();
                            }
                        }
                        // Posted on every item tap after dismissing, asking subscribers to show
                        // homepage index 0.
                        EventBus.getDefault().post(new ShowHomepageIndexEventBus(0));
                    }
                });

                mSubmitTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (getDialog() != null) {
                            if (getDialog().isShowing()) {
                                getDialog().dismiss();
                            }
                        }
                        // Sticky: the bookcase takes it when the tab switch creates it.
                        EventBus.getDefault().postSticky(new ShowBookcasePositionEventBus(1));
                        // Posted after the sticky event, so the bookcase event is already stored
                        // when the tab switch happens.
                        EventBus.getDefault().post(new ShowHomepageIndexEventBus(0));
                    }
                });

                // Closing only dismisses; unlike the other two actions it posts no events.
                mCloseImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getDialog() != null) {
                            if (getDialog().isShowing()) {
                                getDialog().dismiss();
                            }
                        }
                    }
                });
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog's window is set up here rather than in onCreateView: it is anchored to the
        // bottom, spans the full width, and uses the 250 bottom animation style.
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogBottomAnimation_250);
            //设置宽高
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            // 设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * The listener receives null as its dialog argument. The unbinder is cleared after unbinding
     * because a second unbind would throw.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(null);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
