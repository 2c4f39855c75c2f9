package com.garrilix.norrelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.norrelix.fragment.ToolAboutUsFragment;
import com.garrilix.norrelix.viewModel.UserMeSettingModel;

/**
 * Binding base for the about-us layout. Only the back image, the four clickable rows and the
 * version text are kept. The other view arguments are taken and dropped.
 */
public abstract class FragmentAboutUsToolBinding extends ViewDataBinding {

    /**
     * The fragment that receives the row and back-button clicks.
     */
    @Bindable
    protected ToolAboutUsFragment mFragment;


    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RelativeLayout setSomeLayout;
    @NonNull
    public final RelativeLayout cacheLayout;
    @NonNull
    public final RelativeLayout versionLayout;
    @NonNull
    public final RelativeLayout feedbackLayout;
    @NonNull
    public final TextView versionTv;

    /**
     * The parameter order is the contract with the Impl's super call, which passes views by
     * bindings-array index. Views of the same type would swap silently if the order changed.
     */
    protected FragmentAboutUsToolBinding(Object _bindingComponent, View _root, int _localFieldCount,ImageView setting, ImageView settingNo,
                                         RelativeLayout setSomeLayout, RelativeLayout cacheLayout, RelativeLayout versionLayout, RelativeLayout feedbackLayout,
                                         TextView versionText, ImageView backImage, TextView itemCache3, TextView itemCache4, TextView itemCache5, TextView itemCache6,
                                         TextView oneworldLeftName, TextView oneworldLeftName2, TextView oneworldLeftName3, TextView oneworldLeftName4,
                                         TextView oneworldLeftName5, ImageView oneworldRightFinish, ImageView oneworldRightFinish2, ImageView oneworldRightFinish3, ImageView oneworldRightFinish4,
                                         RelativeLayout settingTopbar, AppCompatTextView usersettingTop) {

        super(_bindingComponent, _root, _localFieldCount);
        this.setSomeLayout = setSomeLayout;
        this.cacheLayout = cacheLayout;
        this.versionLayout = versionLayout;
        this.feedbackLayout = feedbackLayout;
        this.versionTv = versionText;
        this.backImage = backImage;
    }

    public abstract void setVm(@Nullable UserMeSettingModel model);

    public abstract void setClick(@Nullable ToolAboutUsFragment fragmentn);
}
