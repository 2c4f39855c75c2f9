package com.garrilix.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.common.fragment.LogOutFragment;
import com.garrilix.common.viewModel.LogOutViewModel;
import com.garrilix.common.webview.JLWebView;

/** Binding of fragment_log_out: the deregistration notice page, the "I have read it" tick and the button. */
public abstract class FragmentLogOutBinding extends ViewDataBinding {
    @NonNull
    public final TitleBarBinding includeTitle;
    @NonNull
    public final JLWebView webView;
    @NonNull
    public final ImageView ivAgree;
    @NonNull
    public final TextView tvClearUser;

    @Nullable
    protected LogOutViewModel mViewModel;
    @Nullable
    protected LogOutFragment.ProxyClick mClick;

    protected FragmentLogOutBinding(Object bindingComponent, View root, int localFieldCount,
            TitleBarBinding includeTitle, JLWebView webView, ImageView ivAgree, TextView tvClearUser) {
        super(bindingComponent, root, localFieldCount);
        this.includeTitle = includeTitle;
        this.webView = webView;
        this.ivAgree = ivAgree;
        this.tvClearUser = tvClearUser;
    }

    public abstract void setViewModel(@Nullable LogOutViewModel viewModel);

    public abstract void setClick(@Nullable LogOutFragment.ProxyClick click);
}
