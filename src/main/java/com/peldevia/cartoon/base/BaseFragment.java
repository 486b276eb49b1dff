/*
 * Base fragment that inflates a subclass's layout, binds it with ButterKnife, then calls init and
 * setEvent in that order from onCreateView. Requests started through the send variants go through
 * NetworkUtil with a loading view chosen by the method. Each returned Subscriber is kept in
 * mSubscriberList, so onDestroyView can unsubscribe them along with cancelling any Retrofit Call
 * in mCallList. Helpers launch activities, show or swap child fragments through a cached child
 * FragmentManager, and push content below the status bar. Page statistics are sent only when
 * needCount is set.
 */
package com.peldevia.cartoon.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.network.loading.ILoadingView;
import com.peldevia.cartoon.network.loading.MaskingLoadingView;
import com.peldevia.cartoon.util.ActivityUtil;
import com.peldevia.cartoon.util.NormalUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.Subscriber;

/**
 * The send methods and the status-bar helpers use fields set in onCreateView, so they work only
 * once the view has been created.
 */
public abstract class BaseFragment extends Fragment {
    public Context mContext;
    /**
     * False from onCreateView until onDestroyView sets it true, so subclasses can check it before
     * touching views from late callbacks.
     */
    protected boolean isDestoryed;
    /**
     * Cast from getActivity in onCreateView, so a host activity that does not extend BaseActivity
     * causes a ClassCastException there.
     */
    public BaseActivity mActivity;
    protected View mInflateView;
    /**
     * When true, onResume and onPause report a page start and a page end under the subclass's
     * simple class name.
     */
    protected boolean needCount = false;
    /**
     * Nothing here adds to this list; calls that subclasses put in it are cancelled in
     * onDestroyView. Both lists are recreated on every onCreateView.
     */
    protected List<Call> mCallList;
    protected List<Subscriber> mSubscriberList;
    private Unbinder mUnbinder;
    /**
     * Filled on first use by getCachedChildFragmentManager.
     */
    private FragmentManager mFragmentManager;
    /**
     * Created lazily by getHandler.
     */
    private Handler mHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the view is not attached here, and the layout_ attributes of the
        // layout's root element are not applied against the container.
        mInflateView = inflater.inflate(getLayoutId(), null);
        // Binding comes before init so that subclasses already see their bound fields; the
        // Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(BaseFragment.this, mInflateView);
        mContext = getContext();
        mActivity = (BaseActivity) getActivity();
        mCallList = new ArrayList<>();
        mSubscriberList = new ArrayList<>();
        isDestoryed = false;
        // init runs before setEvent, so listeners set in setEvent can rely on state prepared in
        // init.
        init(mInflateView, savedInstanceState);
        setEvent(mInflateView);
        return mInflateView;
    }

    protected void goActivity(Class clazz, Bundle bundle) {
        NormalUtil.goActivity(getActivity(), clazz, bundle);
    }

    protected void goActivityForResult(Class clazz, Bundle bundle, int code) {
        NormalUtil.goActivityForResult(getActivity(), clazz, bundle, code);
    }

    protected void goActivityForResult(Class clazz, int code) {
        goActivityForResult(clazz, null, code);
    }

    protected void goActivity(Class clazz) {
        goActivity(clazz, null);
    }

    protected final Handler getHandler() {
        if (mHandler == null) {
            // Built on the activity's main looper, so the first call needs the fragment to be
            // attached; later calls reuse the same Handler.
            mHandler = new Handler(getActivity().getMainLooper());
        }
        return mHandler;
    }

    protected void hideView() {
        // Acts on the whole inflated root, not on a single child.
        mInflateView.setVisibility(View.GONE);
    }

    protected void showView() {
        mInflateView.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the first child, or the root if it has no child, below the status bar. The status bar
     * height is set as top padding and added to a fixed height. For example, a height of 100 with a
     * status bar of 60 becomes padding-top 60 and height 160; wrap_content and match_parent, and a
     * view with no layout params yet, keep their height. Left, right and bottom padding are set
     * to 0.
     */
    protected void setBelowStatusBarPadding() {

        // The inflated root must be a ViewGroup or this cast throws; getChildAt(0) returns null
        // when it has no children, which makes the root itself the target.
        ViewGroup mInflateViewGroup = (ViewGroup) mInflateView;
        View targetView;
        if (mInflateViewGroup.getChildAt(0) != null) {
            targetView = mInflateViewGroup.getChildAt(0);
        } else {
            targetView = mInflateView;
        }
        // Overwrites all four paddings, so any padding from the layout is lost.
        targetView.setPadding(0, ActivityUtil.getStatusHeight(mContext), 0, 0);
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        // Only a fixed height is greater than 0, which skips MATCH_PARENT (-1), WRAP_CONTENT (-2)
        // and a height of 0.
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height = layoutParams.height + ActivityUtil.getStatusHeight(mContext);
            targetView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same target choice as setBelowStatusBarPadding, but it sets only the top margin to the
     * status bar height and keeps the other margins and the height.
     */
    protected void setBelowStatusBarMargin() {
        ViewGroup mInflateViewGroup = (ViewGroup) mInflateView;
        View targetView;
        if (mInflateViewGroup.getChildAt(0) != null) {
            targetView = mInflateViewGroup.getChildAt(0);
        } else {
            targetView = mInflateView;
        }
        // The target's layout params must be non-null MarginLayoutParams, or this line throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
        layoutParams.topMargin = ActivityUtil.getStatusHeight(mContext);
        targetView.setLayoutParams(layoutParams);

    }


    /**
     * Layout resource that onCreateView inflates.
     */
    public abstract int getLayoutId();

    /**
     * Called after views are bound and the fields are set, with the inflated root.
     */
    public abstract void init(View view, Bundle savedInstanceState);

    /**
     * Called right after init with the same root.
     */
    public abstract void setEvent(View view);

    /**
     * commitAllowingStateLoss lets the commit go through after the state has been saved, but then
     * the change can be lost if the fragment state is restored.
     */
    protected void replaceFragment(int id, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getCachedChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(id, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getCachedChildFragmentManager().beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void hideFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getCachedChildFragmentManager().beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu, so items added before this point are dropped;
        // subclasses add theirs after calling super.
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPageEnd call in onPause under the same simple class name.
        if (needCount) {
            StatService.onPageStart(getContext(), getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (needCount) {
            StatService.onPageEnd(getContext(), getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy rather than onDestroyView; clearing the field turns a
        // second call into a no-op.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestoryed = true;
        // Null entries are skipped; cancelling stops the Retrofit calls so their callbacks no
        // longer reach a view that is gone.
        for (Call call : mCallList) {
            if (call != null) {
                call.cancel();
            }
        }
        // Each tracked Subscriber is unsubscribed, which ends the request it was created for.
        if (mSubscriberList != null) {
            for (Subscriber subscriber : mSubscriberList) {
                if (subscriber != null) {
                    subscriber.unsubscribe();
                }
            }
        }
    }


    /**
     * Shows a MaskingLoadingView built on the host activity while the request runs; the Subscriber
     * is tracked so that onDestroyView unsubscribes it.
     */
    public <T extends BaseHttpData> Subscriber sendWithMasking(final Observable<T> call, @NonNull final NetworkUtil.OnNetworkResponseListener<T> mOnNetworkResponse) {
        Subscriber subscriber = NetworkUtil.send(mActivity, new MaskingLoadingView(mActivity), call, mOnNetworkResponse);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    /**
     * Same as sendWithMasking but with a DialogLoadingView.
     */
    public <T extends BaseHttpData> Subscriber send(Observable<T> call, @NonNull final NetworkUtil.OnNetworkResponseListener<T> mOnNetworkResponse) {
        Subscriber subscriber = NetworkUtil.send(mActivity, new DialogLoadingView(mActivity), call, mOnNetworkResponse);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    /**
     * Lets the caller supply any ILoadingView implementation.
     */
    public <T extends BaseHttpData> Subscriber send(ILoadingView iLoadingView, Observable<T> call, @NonNull final NetworkUtil.OnNetworkResponseListener<T> mOnNetworkResponse) {
        Subscriber subscriber = NetworkUtil.send(mActivity, iLoadingView, call, mOnNetworkResponse);
        mSubscriberList.add(subscriber);
        return subscriber;
    }

    /**
     * No loading view at all; the Subscriber is still tracked.
     */
    public <T extends BaseHttpData> Subscriber sendWithoutLoading(Observable<T> call, @NonNull final NetworkUtil.OnNetworkResponseListener<T> mOnNetworkResponse) {
        Subscriber subscriber = NetworkUtil.sendWithoutLoading(mActivity, call, mOnNetworkResponse);
        mSubscriberList.add(subscriber);
        return subscriber;
    }


    /**
     * Returns the same child FragmentManager on every call once the first call has fetched it.
     */
    protected FragmentManager getCachedChildFragmentManager() {
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }
        return mFragmentManager;
    }

}
