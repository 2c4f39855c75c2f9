package com.garrilix.show.video.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.common.widget.LockSlidingView;
import com.garrilix.show.R;

import unnamed.SpHelper;

/**
 * Full-screen overlay shown in a system window during a call. The inflated layout is added to the
 * WindowManager rather than to this FrameLayout, so showVideo() and dismiss() are the only way it
 * appears and goes away.
 */
public class CallingView extends FrameLayout {

    private Context context;
    private LockSlidingView endCallView;
    private ImageView callBtn, headIcon;
    private TextView nameText, numberText;
    public TextView callingTimeText;
    private WindowManager windowManager;
    private VideoView videoView;
    private Animation shakeAnimation;
    private View rootView;
    private boolean isShowing = false;
    private OnEndListener endListener;

    public CallingView(Context context) {
        super(context);
        this.context = context;
        // Inflated with a null parent because rootView is attached as its own window in
        // showVideo(), not as a child of this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.calling_view, null);

        endCallView = rootView.findViewById(R.id.end_call);
        callBtn = rootView.findViewById(R.id.call_btn);
        nameText = rootView.findViewById(R.id.name_tv);
        callingTimeText=rootView.findViewById(R.id.tv_phone_calling_time);
        numberText = rootView.findViewById(R.id.number_tv);
        headIcon = rootView.findViewById(R.id.head_icon);

        // Always null here, since this is the first assignment in the constructor; the animation
        // repeats forever and moves the button up 60px and back every 500 ms.
        if (shakeAnimation == null) {
            shakeAnimation = new TranslateAnimation(0, 0, 0, -60);
            shakeAnimation.setInterpolator(new CycleInterpolator(1));
            shakeAnimation.setRepeatCount(Animation.INFINITE);
            shakeAnimation.setDuration(500);
        }
        if (callBtn != null) {
            callBtn.startAnimation(shakeAnimation);
        }

        // Sliding and a single tap both end the call view the same way: dismiss first, then notify
        // the listener.
        endCallView.setListener(() -> onEndSlide());
        endCallView.setOnSingleTapListener(event -> onSingleTap(event));

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);


        videoView = rootView.findViewById(R.id.video_view);

        // Default prepare listener that loops the video. showVideo() replaces it with one that
        // mutes and does not set looping.
        videoView.setOnPreparedListener(mediaPlayer -> {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        });
    }

    private void onSingleTap(MotionEvent event) {
        dismiss();
        if (endListener != null) {
            endListener.onEnd();
        }
    }

    private void onEndSlide() {
        dismiss();
        if (endListener != null) {
            endListener.onEnd();
        }
    }

    public void setHead(Drawable drawable) {

        if (headIcon == null) {
            return;
        }

        if (null != drawable) {
            headIcon.setImageDrawable(drawable);
        }
    }

    public void setListener(OnEndListener listener) {
        this.endListener = listener;
    }

    /** A tap on the call button hangs up. */
    public void setOnHangUpListener(OnClickListener listener) {
        if (callBtn != null) {
            callBtn.setOnClickListener(listener);
        }
    }

    /**
     * Safe to call again: the isShowing guard makes it a no-op once removed. It nulls
     * callingTimeText and videoView, so a later showVideo() on this instance returns early without
     * showing anything.
     */
    public void dismiss() {
        if (isShowing) {
            try {
                // Cleared before removeView, so even if removal throws, the next showVideo()
                // returns at its null check.
                callingTimeText=null;
                windowManager.removeView(rootView);
                isShowing = false;
                nameText.setText("");
                numberText.setText("");
                headIcon.setImageDrawable(null);
                videoView.pause();
                videoView = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Picks a video path from preferences. It uses the first saved path if it has a file name
     * after the last '/', otherwise the second saved path, otherwise the fixed URL. For example, a
     * first path of "/a/b/" gives an empty name.
     */
    public void showVideo() {
        String videoPath = SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "");
        String videoPath2 = SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", "");
        String videoName1 = videoPath.trim().substring(videoPath.trim().lastIndexOf("/") + 1);
        String path = "http://v.cdn.callshow.example/source/b3c79478-8013-428e-905b-d41c56d255c1.mp4";


        // A non-empty first path with a file name is kept as is. The second path is only consulted
        // when the first has no name part.
        if (!videoPath2.equals("") && videoName1.equals("")){
            //第一个保存路径没有文件名时，改用第二个保存路径
            videoPath=videoPath2;

        }else if (videoPath2.equals("") && videoName1.equals("")){
            //两个保存路径都不可用时，使用默认视频
            videoPath=path;
        }



        // Returns before adding the window. After dismiss() has run, videoView and callingTimeText
        // are null, so this instance can never be shown again.
        if (videoView == null || endCallView == null || callingTimeText==null) {
            return;
        }
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (mediaPlayer == null) {
                    return;
                }
                // Plays muted; this listener replaces the looping one set in the constructor.
                mediaPlayer.setVolume(0, 0);
                mediaPlayer.start();
            }
        });
        endCallView.setVisible();
        callingTimeText.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is required from API 26 for app overlays; older releases use
        // the system overlay type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }

        wmParams.flags = 134747947;

        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A failed addView is swallowed, yet isShowing is still set, so dismiss() will later try
        // to remove a view that was never added and hit its own catch.
        try {
            windowManager.addView(rootView, wmParams);
        } catch (Exception e) {
        }

        isShowing = true;


        // Defaults to true, so the video shows unless the preference was explicitly turned off.
        if (SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true)) {
            //需要显示视频
            videoView.setVisibility(View.VISIBLE);
            videoView.start();
        }
    }

    public void showNumberFailed(){
        if (numberText == null) {
            return;
        }
        numberText.setText("获取号码失败\n请手动开启联系人权限");
    }

    /**
     * A non-empty name installs a click handler that opens permission settings. The number text is
     * always overwritten afterwards by the number or its failure message, so the contact-failure
     * text from the name branch never stays visible.
     */
    public void setContactInfo(String name, String number) {

        Log.e("TAG","联系人："+name+"，通电号码："+number);
        if (numberText == null) {
            return;
        }

        if (!TextUtils.isEmpty(name)){
            nameText.setText(name);
            numberText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.getInstance().openAppSettings(context);
                }
            });

        }else {
            numberText.setText("获联系人失败\n请手动开启联系人权限");
        }
        if (!TextUtils.isEmpty(number)) {
            numberText.setText(number);
        } else {
            numberText.setText("获取号码失败\n请手动开启联系人权限");

        }
    }

    public interface OnEndListener {
        void onEnd();
    }
}
