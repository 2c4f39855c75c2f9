package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.garrilix.common.R;

import unnamed.BindingClickListener;

/**
 * The tick shows the view model's logOutSuccess (the notice was read); the button is enabled once the
 * notice page has loaded (loading) and the tick is set. Taps go to the fragment's ProxyClick.
 */
public class FragmentLogOutBindingImpl extends FragmentLogOutBinding implements BindingClickListener.Listener {
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{3}, new int[]{com.example.library_mvvm.R.layout.title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webView, 4);
    }

    private final View.OnClickListener agreeClick;
    private final View.OnClickListener clearClick;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLogOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentLogOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (com.example.library_mvvm.databinding.TitleBarBinding) bindings[3],
                (com.garrilix.common.webview.JLWebView) bindings[4],
                (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ivAgree.setTag(null);
        tvClearUser.setTag(null);
        setContainedBinding(includeTitle);
        setRootTag(root);
        agreeClick = new BindingClickListener(this, 1);
        clearClick = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.common.viewModel.LogOutViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.common.fragment.LogOutFragment.ProxyClick click) {
        mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> read = null;
        LiveData<Boolean> loaded = null;
        if ((dirtyFlags & 0x17L) != 0) {
            if (mViewModel != null) {
                read = mViewModel.getLogOutSuccess();
                loaded = mViewModel.getLoading();
            }
            updateLiveDataRegistration(0, read);
            updateLiveDataRegistration(1, loaded);
            boolean isRead = read != null && safeUnbox(read.getValue());
            boolean isLoaded = loaded != null && safeUnbox(loaded.getValue());
            ivAgree.setSelected(isRead);
            tvClearUser.setEnabled(isRead && isLoaded);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            ivAgree.setOnClickListener(agreeClick);
            tvClearUser.setOnClickListener(clearClick);
        }
        executeBindingsOn(includeTitle);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        if (mClick == null) return;
        if (sourceId == 1) mClick.toggleAgreement();
        else mClick.toClearUser();
    }
}
