/*
 * Concrete binding for the "about us" page. The 24 views found in the layout are placed into the
 * superclass fields. Five ClickHandler callbacks, numbered 1 to 5, are created once. The first
 * binding pass attaches them to the back image and the four rows. Each tap comes back to
 * _internalCallbackOnClick with its number and calls the matching method on whatever fragment is
 * set at that moment. Dirty bit 0x4 means full rebind and 0x2 means the fragment changed. The
 * model variable is accepted but not stored.
 */
package com.garrilix.norrelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.norrelix.BR;
import com.garrilix.norrelix.R;
import com.garrilix.norrelix.fragment.ToolAboutUsFragment;
import com.garrilix.norrelix.viewModel.UserMeSettingModel;

import unnamed.ClickHandler;

public class FragmentAboutUsToolBindingImpl extends FragmentAboutUsToolBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Plain views with ids take slots 6 through 23 of the bindings array. The lower slots hold
        // the root and the views the constructor later untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_topbar, 6);
        sViewsWithIds.put(R.id.usersetting_top, 7);
        sViewsWithIds.put(R.id.aboutus_no, 8);
        sViewsWithIds.put(R.id.aboutus_version, 9);
        sViewsWithIds.put(R.id.aboutus_no_str, 10);
        sViewsWithIds.put(R.id.oneworld_left_name, 11);
        sViewsWithIds.put(R.id.item_cache, 12);
        sViewsWithIds.put(R.id.oneworld_right_finish, 13);
        sViewsWithIds.put(R.id.oneworld_left_name2, 14);
        sViewsWithIds.put(R.id.oneworld_left_name22, 15);
        sViewsWithIds.put(R.id.item_cache2, 16);
        sViewsWithIds.put(R.id.oneworld_right_finish2, 17);
        sViewsWithIds.put(R.id.oneworld_left_name223, 18);
        sViewsWithIds.put(R.id.item_cache23, 19);
        sViewsWithIds.put(R.id.oneworld_right_finish23, 20);
        sViewsWithIds.put(R.id.oneworld_left_name224, 21);
        sViewsWithIds.put(R.id.item_cache24, 22);
        sViewsWithIds.put(R.id.oneworld_right_finish24, 23);

    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentAboutUsToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the size of the bindings array, one more than the highest slot, 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentAboutUsToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its superclass parameter expects, so bindings[2] becomes
        // setSomeLayout, bindings[1] becomes backImage and bindings[9] becomes versionText.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[10], (RelativeLayout) bindings[2], (RelativeLayout) bindings[3], (RelativeLayout) bindings[4], (RelativeLayout) bindings[5], (TextView) bindings[9], (ImageView) bindings[1], (TextView) bindings[12], (TextView) bindings[16], (TextView) bindings[19], (TextView) bindings[22],
                (TextView) bindings[11], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[18], (TextView) bindings[21],
                (ImageView) bindings[13], (ImageView) bindings[17], (ImageView) bindings[20], (ImageView) bindings[23],
                (RelativeLayout) bindings[6], (AppCompatTextView) bindings[7]);
        // Clears the tags that mapBindings used to find these views, leaving each view's tag free.
        this.setSomeLayout.setTag(null);
        this.cacheLayout.setTag(null);
        this.versionLayout.setTag(null);
        this.feedbackLayout.setTag(null);
        this.backImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The numbers given here are the sourceId values that _internalCallbackOnClick switches
        // on.
        this.mCallback4 = new ClickHandler(this, 4);
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback5 = new ClickHandler(this, 5);
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback1 = new ClickHandler(this, 1);
        // Sets bit 0x4 so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. A pending 0x2 is dropped, which is harmless because only
            // the 0x4 branch does any work.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.viewModel goes to setModel and BR.click to setFragment. Any other id returns false so
        // the caller knows it was not handled.
        if (BR.viewModel == variableId) {
            setModel((UserMeSettingModel) variable);
        } else if (BR.click == variableId) {
            setFragment((ToolAboutUsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable UserMeSettingModel Model) {
    }

    @Override
    public void setFragment(@Nullable ToolAboutUsFragment Fragment) {
        // Stored before the rebind request. Callbacks read mFragment at tap time, so the new
        // fragment takes effect without the 0x2 bit being acted on.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a change made during this pass sets
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation. A fragment change alone does not
        // re-attach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.setSomeLayout.setOnClickListener(mCallback2);
            this.cacheLayout.setOnClickListener(mCallback3);
            this.versionLayout.setOnClickListener(mCallback4);
            this.feedbackLayout.setOnClickListener(mCallback5);
            this.backImage.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A tap with no fragment set is ignored. 1 is the back image and calls closePage. 2 is
        // setSomeLayout and calls checkVersionUpdate. 3 is cacheLayout and calls
        // openUserAgreement. 4 is versionLayout and calls openPrivacyPolicy. 5 is feedbackLayout
        // and calls openThirdPartySdkList.
        switch (sourceId) {
            case 1: {
                ToolAboutUsFragment Fragment = mFragment;
                boolean Fragment1 = (Fragment) != null;
                if (Fragment1) {
                    Fragment.closePage();
                }
                break;
            }
            case 2: {
                ToolAboutUsFragment Fragment = mFragment;
                boolean Fragment1 = (Fragment) != null;
                if (Fragment1) {
                    Fragment.checkVersionUpdate();
                }
                break;
            }
            case 3: {
                ToolAboutUsFragment Fragment = mFragment;
                boolean Fragment1 = (Fragment) != null;
                if (Fragment1) {
                    Fragment.openUserAgreement();
                }
                break;
            }
            case 4: {
                ToolAboutUsFragment Fragment = mFragment;
                boolean Fragment1 = (Fragment) != null;
                if (Fragment1) {
                    Fragment.openPrivacyPolicy();
                }
                break;
            }
            case 5: {
                ToolAboutUsFragment Fragment = mFragment;
                boolean Fragment1 = (Fragment) != null;
                if (Fragment1) {
                    Fragment.openThirdPartySdkList();
                }
                break;
            }
        }
    }

}
