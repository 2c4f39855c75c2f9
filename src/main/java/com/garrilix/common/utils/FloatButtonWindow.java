package com.garrilix.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import unnamed.RouterHelper;
import unnamed.SpHelper;

/**
 * Adds a single "back to app" button as a system overlay window, registered with
 * FloatWindowManager so the permission wizard removes it. Call dismiss() before showing again,
 * because show() replaces the button reference without removing the old view.
 */
public class FloatButtonWindow {

    WindowManager windowManager;
    Button button;
    public void show(Context context){
        Log.e("tag","开启了悬浮窗");
        button = new Button(context);
        button.setText("返回应用");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to the flow's main screen: 1 (the default) is the tool flow.
                // FLAG_ACTIVITY_NEW_TASK is required because the click comes from an overlay
                // window, not from an activity task.
                RouterHelper.getInstance()
                        .build(SpHelper.INSTANCE.getInt("KEY_TO_MAIN_ACTIVITY",1)==1
                                ? "/library_mvvm/ToolMainActivity" : "/library_mvvm/MainActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();

            }
        });
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE plus NOT_TOUCH_MODAL let touches outside the button reach the app
        // underneath, and keep the keyboard away from the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.START|Gravity.TOP;
        // Places the top-left corner at a third of the screen. For example, on a 1080x2340 display
        // it sits at (360, 780).
        layoutParams.x = context.getResources().getDisplayMetrics().widthPixels/3;
        layoutParams.y = context.getResources().getDisplayMetrics().heightPixels/3;
        // 设置悬浮窗的Type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 on, TYPE_APPLICATION_OVERLAY is the only overlay type that apps may
                // use.
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;

            }

        } else {

            try {
                // On this branch the view is added inside the try; the add below then skips it
                // because it already has a parent.
                layoutParams.type = 2005;
                windowManager.addView(button, layoutParams);
            } catch (Exception e) {
                windowManager.removeView(button);
            }

        }
        if (button.getParent() == null) {
            windowManager.addView(button, layoutParams);
        }
        FloatWindowManager.instance.windowManager = windowManager;
        FloatWindowManager.instance.floatView = button;
    }


    /**
     * Safe to call when show() never ran, because button is null then. Removal errors are only
     * logged.
     */
    public void dismiss(){
        if(button!=null){
            try{
                windowManager.removeViewImmediate(button);
            }catch (Exception e){
                e.printStackTrace();
                Log.e("tag","错误"+e.getMessage());
            }

        }

    }

}
