package com.garrilix.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.garrilix.common.R;
import com.lxj.xpopup.impl.FullScreenPopupView;

/** Full-screen notice that setting a call-show needs storage access; its button opens the app's settings page. */
public class CustomFullScreenPopup extends FullScreenPopupView {

    public CustomFullScreenPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_storage_permission;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tvOpenSetting).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getContext().getPackageName(), null));
            getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            dismiss();
        });
        findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
    }
}
