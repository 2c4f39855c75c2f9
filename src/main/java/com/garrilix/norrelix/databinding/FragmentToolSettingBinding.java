package com.garrilix.norrelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.norrelix.fragment.ToolSettingFragment;
import com.garrilix.norrelix.viewModel.UserMeSettingModel;

/**
 * Binding base for the tool settings layout. It keeps the back image, three switches and the
 * settings row. The other views passed in are dropped.
 */
public abstract class FragmentToolSettingBinding extends ViewDataBinding {

    /**
     * The model and fragment are the two bound variables, supplied through the abstract setters.
     */
    @Bindable
    protected UserMeSettingModel model;
    @Bindable
    protected ToolSettingFragment fragment;


    @NonNull
    public final RelativeLayout settingLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final Switch wallpaperAudioSwitch;
    @NonNull
    public final Switch displayToShowSwitch;
    @NonNull
    public final Switch systemPushSwitch;


    /**
     * The argument order is the contract with the generated implementation. the three switches
     * share one type, so swapping them still compiles but wires the wrong views.
     */
    protected FragmentToolSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView itemSwicth, TextView itemSwicth2, RelativeLayout relativeLayout2, Switch wallpaperAudioSwitch, Switch displayToShowSwitch, Switch systemPushSwitch, RelativeLayout settingLayout, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, AppCompatTextView usersettingTop) {
        super(_bindingComponent, _root, _localFieldCount);

        this.backImage = backImage;
        this.wallpaperAudioSwitch = wallpaperAudioSwitch;
        this.displayToShowSwitch = displayToShowSwitch;
        this.systemPushSwitch = systemPushSwitch;

        this.settingLayout = settingLayout;
    }


    public abstract void setFragment(@Nullable ToolSettingFragment fragment);

    public abstract void setViewModel(@Nullable UserMeSettingModel model);
}
