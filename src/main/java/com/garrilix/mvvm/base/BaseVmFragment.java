package com.garrilix.mvvm.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;


/**
 * Base fragment: inflates {@link #layoutId()}, creates the view model named by the first type
 * argument, runs initView, createObserver and initData, and lazyLoadData on the first resume.
 */
public abstract class BaseVmFragment<VM extends ViewModel> extends Fragment {

    protected VM mViewModel;
    protected AppCompatActivity mActivity;
    private boolean firstResume = true;
    private ProgressDialog loading;

    public abstract int layoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public void createObserver() {
    }

    public void initData() {
    }

    public void lazyLoadData() {
    }

    /** True once the page has left its activity or the activity is finishing: late results are dropped. */
    public boolean isPageInvalid() {
        return !isAdded() || getActivity() == null || getActivity().isFinishing();
    }

    protected View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstResume = true;
        mViewModel = BaseNoDbActivity.createViewModel(this);
        initView(savedInstanceState);
        createObserver();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            lazyLoadData();
        }
    }


    public View findView(int id) {
        return requireView().findViewById(id);
    }

    /** True once the fragment has left its activity or its view is gone: late callbacks stop. */
    public boolean isFragmentInvalid() {
        return !isAdded() || isDetached() || getActivity() == null || getActivity().isFinishing();
    }

    public boolean isViewDestroyed() {
        return getView() == null || isFragmentInvalid();
    }

    public boolean isUnavailable() {
        return isViewDestroyed();
    }

    public void showLoading() {
        showLoading(0);
    }

    public void showLoading(int messageRes) {
        if (isFragmentInvalid()) return;
        if (loading == null) {
            loading = new ProgressDialog(mActivity);
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
