package com.raltalia.pay.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The base of the app's fragments. The root view is made by createView and set up by initView
 * once per fragment, and kept for when the fragment shows again; initData runs after it each time
 * the view is shown. mContext is the host activity.
 */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;
    protected Context mContext;

    public abstract View createView(LayoutInflater inflater);

    public abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = createView(inflater);
            initView();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /** A snackbar on the host activity's content. */
    public void showSnackbarInActivity(String message) {
        Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }
}
