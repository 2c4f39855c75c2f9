/*
 * Shows a centered dialog fragment with a transparent background that the user can leave only
 * through its own buttons, because touch outside, cancel and the back key are all disabled. Clicks
 * go to onClick, which sends close to the listener's onNotVivo and the main button to onConfirm,
 * then dismisses for every click. The showing flag is raised when the view is inflated and cleared
 * on any dismissal. If the normal fragment transaction in show throws, it falls back to a
 * reflective add that tolerates state loss.
 */
package com.garrilix.norrelix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.norrelix.R;

import java.lang.reflect.Field;

import unnamed.DialogActionListener;

public class CancellLoginDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Receives button results; it may stay null, in which case clicks just dismiss.
     */
    private DialogActionListener listener;
    private Activity activity;
    private boolean showing;
    TextView openSetBtn1;
    private TextView openSetBtn;

    /**
     * dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss raises after
     * the host has saved its state; the flag is cleared even if dismissal throws.
     */
    private void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showing = false;
    }


    private void initViews(View v) {
        // Marks the dialog as showing once its view is inflated; isShowing reads this flag.
        showing = true;
        ImageView cancel = (ImageView) v.findViewById(R.id.iv_close);
        openSetBtn1 = (TextView) v.findViewById(R.id.openset_btn1);
        openSetBtn = (TextView) v.findViewById(R.id.openset_btn);

        openSetBtn1.setOnClickListener(this);
        openSetBtn.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }


    public static CancellLoginDialog newInstance() {
        CancellLoginDialog fragment = new CancellLoginDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Close and openset_layout1 report onNotVivo, openset_btn reports onConfirm, and
        // openset_btn1 reports nothing; every branch then falls through to dismissal.
        if (i == R.id.iv_close || i == R.id.openset_layout1) {
            if (listener != null) {
                listener.onNotVivo();
            }
        }
        if (i==R.id.openset_btn){
            if (listener != null) {
                listener.onConfirm();
            }
        }

        dismissSafely();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Dialog update = getDialog();
        final FragmentActivity activity = getActivity();
        this.activity = activity;

        // Window tuning needs both a dialog and a host activity; when either is null, the layout
        // is still inflated with default window settings.
        if ((update != null) && activity != null) {
            update.setCanceledOnTouchOutside(false);
            update.setCancelable(false);
            Window window = update.getWindow();

            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View v = inflater.inflate(R.layout.dialog_cancellogin, container, false);
        initViews(v);


        // Swallow the back key so the dialog can only be closed via its buttons
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode ==KeyEvent.KEYCODE_BACK ){
                    return true;
                }
                return false;
            }
        });
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            // Queues a removal of this fragment ahead of the add done by super.show; if either
            // step throws, showSafely is used instead.
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(this).commit();
            super.show(fm, tag);
        } catch (Exception e){
            showSafely(fm,tag);
        }

    }
public void setListener(DialogActionListener listener){
    this.listener=listener;
}
    public void showDialog(FragmentManager fm, String tag,Object o){
        show(fm, tag);
    }
    public void showSafely(FragmentManager fm,String tag) {
        try {

            // Sets DialogFragment's private mDismissed and mShownByMe fields the way show normally
            // would, so later dismiss logic treats this as a shown dialog. A missing field or an
            // access error is only printed, and the add still happens.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }
    /**
     * True from view inflation until dismissSafely or onDismiss runs; false for a fresh instance.
     */
    public boolean isShowing() {
    return showing;
    }
}
