package com.garrilix.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.garrilix.common.app.App;

import java.lang.ref.WeakReference;

public final class ToastUtils {

    private static Toast toast=null;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;
    private static int backgroundColor;
    private static int textColor;
    private static Handler mainHandler;
    private static WeakReference<View> customViewRef;
    private static int backgroundRes=-1;

    static {
        gravity=Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        xOffset=0;
        yOffset= (int) (App.instance.getApplicationContext().getResources().getDisplayMetrics().density * 64 + 0.5);
        backgroundColor=0x12000000;
        textColor=0x12000000;
        mainHandler=new Handler(Looper.getMainLooper());
    }

    public static void showLong(CharSequence text){
        show(text,Toast.LENGTH_LONG);
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void showLongFormat(String format,Object... args){
        showFormatted(format,Toast.LENGTH_LONG,args);
    }

    public static void postLongFormat(final String format,final Object... args){
        if(mainHandler==null){
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormatted(format,Toast.LENGTH_LONG,args);
            }
        });
    }

    private static void showResource(@StringRes int resId,int duration){
        CharSequence text= App.instance.getApplicationContext().getResources().getText(resId);
        show(text.toString(),duration);
    }

    public static void postShortFormat(final String format,final Object... args){
        if(mainHandler==null){
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showFormatted(format,Toast.LENGTH_SHORT,args);
            }
        });
    }


    public static void clear() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("", Toast.LENGTH_LONG);
                setCustomView(null);
            }
        });
    }

    public static void setCustomView(@Nullable View customView) {
        customViewRef =(customView==null)?null:new WeakReference<>(customView);
    }

    public static void showShortResource(@StringRes int resId){
        showResource(resId,Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text){
        showShort(text);
    }

    public static void showShort(CharSequence text){
        show(text,Toast.LENGTH_SHORT);
    }

    private static void show(CharSequence text, int duration) {
        cancel();
        boolean isCustomView=false;
        if(customViewRef!=null){
            View customView=customViewRef.get();
            if (customView!=null) {
                toast=new Toast(App.instance.getApplicationContext());
                toast.setView(customView);
                toast.setDuration(duration);
                isCustomView=true;
            }
        }
        if(!isCustomView){
            if (textColor!=0x12000000) {
                SpannableString spannableString=new SpannableString( text );
                ForegroundColorSpan span=new ForegroundColorSpan(textColor);
                spannableString.setSpan( span,0,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                toast=Toast.makeText(App.instance.getApplicationContext(),spannableString,duration);
            }else {
                toast=Toast.makeText(App.instance.getApplicationContext(),text,duration);
            }
        }
        //修改背景色
        View view=toast.getView();
        if (backgroundRes!=-1) {
            view.setBackgroundResource(backgroundRes);
        } else if(backgroundColor!= 0x12000000) {
            view.setBackgroundColor(backgroundColor);
        }


        //设置位置
        toast.setGravity(gravity,xOffset,yOffset);
        toast.show();
    }
    /**
     * 在activity中显示Toast
     * @param activity
     *          context
     * @param view
     *          toast显示的内容
     */
    public static void showViewInActivity(Activity activity, View view) {
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    private static void showFormatted(String format, int duration, Object... args) {

        String text = String.format(format, args);
        show(text, duration);
    }

    public static void postLong(final CharSequence text){
        if(mainHandler==null){
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                show(text,Toast.LENGTH_LONG);
            }
        });
    }
    public static void showShortFormat(String format,Object... args){
        showFormatted(format,Toast.LENGTH_SHORT,args);
    }

    public static void cancel() {
        if (toast!=null) {
            toast.cancel();
            toast=null;
        }

    }

    public static void showToast(CharSequence text) {
        showShort(text);
    }

    public static void showToastLong(CharSequence text) {
        showLong(text);
    }

    public static void showMessage(CharSequence text) {
        showShort(text);
    }

    public static void showTip(CharSequence text) {
        showShort(text);
    }

    public static void showShortToast(CharSequence text) {
        showShort(text);
    }

    public static void showShortRes(@StringRes int resId) {
        showShortResource(resId);
    }

    public static void showCustomToast(Activity activity, View view) {
        showViewInActivity(activity, view);
    }

    public static void setContentView(@Nullable View view) {
        setCustomView(view);
    }
}
