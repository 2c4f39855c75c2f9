/*
 * Shows a draggable floating ring inside the host activity's window that fills over zjTime seconds
 * and then offers a reward. setDpStatus drives a small state machine: 1 starts or resumes a 100 ms
 * CountDownTimer that advances the ring, and 0 pauses it while keeping remainingMillis. 2 and 3
 * show the full ring, the tips and a looping Lottie animation, and may start a 5-second countdown
 * that calls onRewardClick; 4 and -1 reset everything. The view is added through the activity's
 * WindowManager, touches move it, and a release after a drag starts a background thread that
 * slides it to the nearer screen side. hideView and setActivity move the same view between
 * activities, while release removes it for good.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.garrilix.common.bean.DrawVideoBean;
import com.garrilix.common.utils.ClickUtil;
import com.garrilix.common.utils.DeviceUtil;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.show.R;
import com.garrilix.show.video.widget.CustomCircleProgressBar;

/**
 * Implements OnClickListener so taps on contentLayout, registered in addFloatView, reach onClick.
 */
public class DpRewardView implements View.OnClickListener {

    /**
     * 转动圆环进度类
     */
    private CustomCircleProgressBar progressBar;
    /**
     * Touch target for both dragging and tapping; its listeners are attached in addFloatView.
     */
    private View contentLayout;
    /**
     * 红包图片
     */
    private ImageView redPacketImage;
    /**
     * lottie动画
     */
    private LottieDrawable lottieDrawable;
    /**
     * Host activity; setActivity replaces it, and isActivityGone checks it before the timer, delay
     * and animator callbacks touch any view.
     */
    private Activity activity;
    /**
     * 结束进度图片
     */
    private ImageView endProgressImage;

    /**
     * 开启奖励视频弹窗定时
     */
    private boolean circleRunning;
    /**
     * 开启转动圆环定时
     */
    private boolean timerRunning;
    /**
     * 动画播放模式
     */
    private int animationMode;

    /**
     * Ring state: -1 initial, 0 paused, 1 running, 2 or 3 complete, 4 reset; only 2 lets a tap
     * claim the reward.
     */
    private int dpStatus;

    /**
     * Shows the LottieDrawable played on completion; resetView hides it again.
     */
    private ImageView animationView;

    /**
     * 剩余毫秒数
     */
    private long remainingMillis;

    /**
     * Seconds the ring takes to fill, set by setData; the progress formula divides by zjTime *
     * 1000.
     */
    private int zjTime;
    /**
     * Set by setData; 0 turns off the automatic 5-second reward countdown.
     */
    private int rewardSwitch;

    private TextView tipsText;

    private ObjectAnimator animator;
    /**
     * Five-second countdown started on completion; its onFinish calls callback.onRewardClick.
     */
    private CountDownTimer rewardTimer;

    private CardEventListener callback;

    /**
     * Rebuilt on each start from remainingMillis, so a pause followed by a start continues where
     * the ring stopped.
     */
    private CountDownTimer circleTimer;

    /**
     * Inflated floating layout; only removeFloatView sets it to null, after which addFloatView
     * will not add it again.
     */
    private View rootView;

    /**
     * hideView clears this so a later addFloatView re-adds the same rootView; addFloatView does
     * nothing while it is set.
     */
    private WindowManager windowManager;
    /**
     * Window position shared by the touch listener and the snap thread; x and y count pixels from
     * the top-left because gravity is LEFT|TOP.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * Written by the snap loop and reused by addFloatView when positive, so the view keeps its
     * place in another activity; 0 falls back to the default position.
     */
    private int savedX, savedY;  // 保存最后的位置
    /**
     * A move or release more than 20 px from downX/downY on either axis counts as a drag.
     */
    private float lastRawX, lastRawY;
    private float downX, downY;

    private OrientationEventListener orientationListener;
    private int screenWidth;
    /**
     * Loop flag for the snap thread; it is cleared when a side is reached, and also by hideView
     * and removeFloatView.
     */
    private boolean dragging;
    /**
     * Pixels moved per 10 ms step: -80 toward the left side or 80 toward the right.
     */
    private int dragStep;
    /**
     * Created once and reused; every snapToEdge call starts a new Thread running it.
     */
    private Runnable dragRunnable;

    /**
     * Inflates the view and adds its window at once, so the activity needs a window already; the
     * ring stays at -1 until setData.
     */
    public DpRewardView(Activity activity, CardEventListener callback) {
        this.activity = activity;
        this.callback = callback;
        initView();
    }


    /**
     * 设置进度
     *
     * @param progress
     */
    private void setProgress(int progress) {
        // Null only when initView returned early for a null activity.
        if (progressBar != null) {
            progressBar.setProgressNormal(progress);
        }
    }


    /**
     * 开始/结束转动圆换进度
     *
     * @param status
     */
    public void setDpStatus(int status) {
        // Sending the current status again restarts nothing.
        if (dpStatus == status) {
            return;
        }
        // 已转满时忽略开始/暂停
        if (dpStatus == 2 && (status == 0 || status == 1)) {
            return;
        }
        AppLogger.d("DpRewardView", "---setDpStatus---status==" + status);
        // The status is stored before acting, so startCircleProgress sees 1 and its setDpStatus(2)
        // call passes the equality check.
        dpStatus = status;
        switch (status) {
            case 1:
                startCircleProgress();
                break;
            case 0:
                pauseCircleProgress();
                break;
            // A second setData while the status is still 4 returns early above and does not
            // recompute remainingMillis from the new zjTime.
            case 4:
                resetView();
                break;
            // 3 shows the same completion view, but onClick pays out only on 2, and the guard
            // above blocks 0 and 1 only after 2.
            case 2:
            case 3:
                showRewardComplete();
                break;
            case -1:
                resetView();
                break;
        }

    }

    /**
     * 初始化数据
     *
     * @param drawBean
     */
    public void setData(DrawVideoBean drawBean) {
        AppLogger.d("DpRewardView", "---setData---");
        // zjTime must be set before the reset below, which reads it to compute remainingMillis.
        zjTime = drawBean.getZj_time();
        rewardSwitch = drawBean.getZj_kai_guan();
        // Status 4 always differs from -1 after initView, so the first setData call resets the
        // view and sets remainingMillis to zjTime * 1000.
        setDpStatus(4);
    }

    /**
     * 开始播放转动
     */
    private void startCircleProgress() {
        AppLogger.d("DpRewardView", "---startCircleProgress---");
        // With zjTime 0, or no setData before starting, remainingMillis is 0 and the ring jumps
        // straight to full.
        if (remainingMillis <= 0) {
            setDpStatus(2);
        } else {
            startCircleTimer();
        }
    }

    /**
     * 停止转动圆换
     */
    private void pauseCircleProgress() {
        AppLogger.d("DpRewardView", "---pauseCircleProgress---");
        // remainingMillis keeps its last tick value, so a later status 1 resumes from there; any
        // pending reward countdown is cancelled too.
        cancelCircleTimer();
        cancelRewardTimer();
    }

    /**
     * 显示领取结束
     */
    private void showRewardComplete() {
        // onTick runs only with time left, so its value stays below 100, e.g. 100 ms left of
        // 10,000 gives 99; completion forces the full ring.
        setProgress(100);
        if (endProgressImage != null) {
            endProgressImage.setVisibility(View.VISIBLE);
        }
        if (tipsText != null) {
            tipsText.setVisibility(View.VISIBLE);
            // Hides the tips after 3 s unless the activity is gone by then; a reset in between
            // hides them earlier.
            DelayUtils.postDelayed(new DelayTask() {
                @Override
                public void run() {
                    if (isActivityGone()) {
                        return;
                    }
                    if (tipsText != null) {
                        tipsText.setVisibility(View.INVISIBLE);
                    }
                }
            }, 3000L);
        }
        // Mode 1 leaves the animation on screen when it ends; only mode 0 swaps back to the red
        // packet image.
        playRewardAnimation(1);
        startRewardCountdown();
    }

    /**
     * 开始倒计时
     */
    private void startRewardCountdown() {
        // A pending countdown is not restarted by a repeated completion, and a switch of 0 skips
        // the automatic claim.
        if (circleRunning || rewardSwitch == 0) {
            return;
        }
        cancelRewardTimer();
        circleRunning = true;
        // 5,000 ms total with 1,000 ms ticks that do nothing; only onFinish acts.
        rewardTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) {
                    return;
                }
                // Clears circleRunning before the callback so a later completion can start a new
                // countdown.
                cancelRewardTimer();
                if (callback != null) {
                    callback.onRewardClick();
                }
            }
        };
        rewardTimer.start();
    }

    /**
     * 结束计时器
     */
    public void cancelRewardTimer() {
        // Clears circleRunning even when no timer exists; callable from outside to stop the
        // automatic claim.
        circleRunning = false;
        if (rewardTimer != null) {
            rewardTimer.cancel();
            rewardTimer = null;
        }
    }

    /**
     * 播放动画
     *
     * @param mode 动画播放模式
     */
    private void playRewardAnimation(int mode) {
        // Stored before the null checks, so the animator listener sees the latest mode even when
        // nothing plays.
        animationMode = mode;
        if (animationView == null || activity == null) {
            return;
        }
        animationView.setVisibility(View.VISIBLE);
        // One drawable is reused across plays; a running animation is cancelled and its
        // composition cleared before the new load.
        if (lottieDrawable == null) {
            lottieDrawable = new LottieDrawable();
        }
        if (lottieDrawable.isAnimating()) {
            lottieDrawable.cancelAnimation();
        }
        lottieDrawable.clearComposition();
        String fileName = "dp_reward_end.json";

        // Loads asynchronously; onLottieComposition sets the composition and starts playback
        // later, after the drawable is already attached below.
        LottieCompositionFactory.fromAsset(activity, fileName).addListener(composition -> onLottieComposition(composition));

        animationView.setImageDrawable(lottieDrawable);
        setupAnimationListener();
    }

    private void onLottieComposition(LottieComposition composition) {
        lottieDrawable.setComposition(composition);
        // -1 repeats without end, so the animation loops until resetView stops it.
        lottieDrawable.setRepeatCount(-1);
        lottieDrawable.playAnimation();
    }

    /**
     * 播放动画监听
     */
    private void setupAnimationListener() {
        if (lottieDrawable == null) {
            return;
        }
        lottieDrawable.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                // With mode 1, the mode set on completion, this branch does nothing.
                if (animationMode == 0) {
                    if (animationView != null && lottieDrawable != null) {
                        lottieDrawable.stop();
                        animationView.setVisibility(View.GONE);
                    }
                    if (redPacketImage != null) {
                        redPacketImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (isActivityGone()) {
                    return;
                }
                // The red packet image stays hidden while the animation plays.
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void removeFloatView() {
        // Clearing dragging ends any snap loop before the window is removed.
        dragging = false;
        if (windowManager != null && rootView != null) {
            windowManager.removeViewImmediate(rootView);
            // Nulling rootView makes addFloatView return early, so the view cannot be shown again
            // after this.
            rootView = null;
            windowManager = null;
        }
    }

    @TargetApi(19)
    private boolean isRootAttached() {
        if (rootView == null) return false;
        return rootView.isAttachedToWindow();
    }

    /**
     * 判断Activity是否已经销毁（或处于销毁中）
     */
    private boolean isActivityGone() {
        // isDestroyed covers an activity already torn down, isFinishing one on its way out.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 初始化View
     */
    private void initView() {
        if (activity == null) {
            return;
        }
        // Inflated with no parent because it goes straight into its own window in addFloatView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_dp_reward_circle, null);
        contentLayout = rootView.findViewById(R.id.contentLay);
        redPacketImage = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        tipsText = rootView.findViewById(R.id.tipsTextTv);
        endProgressImage = rootView.findViewById(R.id.endProgressIv);
        // The two-argument Html.fromHtml used here needs API 24.
        tipsText.setText(Html.fromHtml(activity.getString(R.string.home_reward_tips),
                Html.FROM_HTML_MODE_COMPACT));
        // -1 makes the first setDpStatus call act, including setData's 4.
        dpStatus = -1;
        addFloatView();
    }

    /**
     * 开启/恢复计时器
     */
    private void startCircleTimer() {
        // Prevents a second ring timer while one runs.
        if (timerRunning) {
            return;
        }
        cancelCircleTimer();
        timerRunning = true;
        // Counts down only the time left, ticking every 100 ms.
        circleTimer = new CountDownTimer(remainingMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isActivityGone()) {
                    return;
                }
                remainingMillis = millisUntilFinished;
                // Elapsed share of the full duration: with zjTime 10 and 7,500 ms left, (10000 -
                // 7500) / 10000 * 100 = 25.
                int progress = (int) (((zjTime * 1000.0f - millisUntilFinished) / (zjTime * 1000.0f)) * 100);
                setProgress(progress);
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) {
                    return;
                }
                remainingMillis = 0;
                cancelCircleTimer();
                // Forcing -1 lets the following setDpStatus(2) pass both guards whatever the
                // current status.
                dpStatus = -1;
                setDpStatus(2);

            }
        };
        circleTimer.start();

    }

    /**
     * 停止计时器
     */
    private void cancelCircleTimer() {
        timerRunning = false;
        if (circleTimer != null) {
            circleTimer.cancel();
            circleTimer = null;
        }

    }

    /**
     * 重置View
     */
    private void resetView() {
        AppLogger.d("DpRewardView", "---resetView---");
        cancelCircleTimer();
        cancelRewardTimer();
        setProgress(0);
        // Refills the whole duration, e.g. zjTime 15 gives 15,000 ms; the product is computed as
        // int and then widened to long.
        remainingMillis = zjTime * 1000;
        if (redPacketImage != null) {
            redPacketImage.setVisibility(View.VISIBLE);
        }
        if (lottieDrawable != null) {
            lottieDrawable.stop();
        }
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
        }
        if (endProgressImage != null) {
            endProgressImage.setVisibility(View.INVISIBLE);
        }
        if (tipsText != null) {
            tipsText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickUtil.enableClick() turns this click down.
        if (!ClickUtil.enableClick()) {
            return;
        }
        if (dpStatus == 2) {
            if (callback != null) {
                // Cancels the pending auto-claim first, so onRewardClick is not called again when
                // the 5 s countdown ends.
                cancelRewardTimer();
                callback.onRewardClick();
            }
        } else {
            // Any other status, including 3, only shows a toast.
            ToastUtils.showShort("转满1圈即可领取高额奖励哦～");
        }
    }

    public int getDpStatus() {
        return dpStatus;
    }


    /**
     * 设置最新Activity
     *
     * @param activity
     */
    public void setActivity(FragmentActivity activity) {
        try {
            this.activity = activity;
            // Adds the view to the new activity only when windowManager is null, as after
            // hideView; otherwise the view stays where it was added.
            addFloatView();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 隐藏出窗体
     */
    public void hideView() {
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            // Stops any snap loop before removal.
            dragging = false;
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                // rootView is kept, so setActivity can add the same view with its state to another
                // activity's window.
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }


    /**
     * 释放资源
     */
    public void release() {
        // Clears any listener and animator that are set, then removes the window for good.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        try {
            removeFloatView();
            AppLogger.i("DpRewardView", "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动靠边
     *
     * @param nowX
     */
    private void snapToEdge(int nowX) {
        // Picks the nearer side from the raw finger x: with screenWidth 1080, a release at 700
        // moves right by 80.
        if (nowX < screenWidth / 2) {
            dragStep = -80;
        } else {
            dragStep = 80;
        }
        dragging = true;
        if (dragRunnable == null) {
            dragRunnable = new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread, moving 80 px every 10 ms; from x 600 the right
                    // side at 1080 takes 6 steps, the last landing exactly on 1080.
                    while (dragging) {
                        layoutParams.x += dragStep;
                        if (layoutParams.x <= 0) {
                            layoutParams.x = 0;
                            dragging = false;  // 到达左边缘停止
                        } else if (layoutParams.x >= screenWidth) {
                            layoutParams.x = screenWidth;
                            dragging = false;  // 到达右边缘停止
                        }
                        if (rootView != null && windowManager != null) {
                            // A view removed in the meantime is added back from this thread.
                            if (!isRootAttached()) {
                                windowManager.addView(rootView, layoutParams);
                            }
                            // The layout update is posted to the view's thread, while layoutParams
                            // keeps changing here.
                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (windowManager != null && rootView != null) {
                                        windowManager.updateViewLayout(rootView, layoutParams);
                                    }
                                }
                            });
                            // Saved on each step so addFloatView can restore the last position.
                            savedX = layoutParams.x;
                            savedY = layoutParams.y;
                        } else {
                            // Ends the loop once hideView or removeFloatView has cleared the view
                            // or window manager.
                            break;
                        }
                        try {
                            Thread.sleep(10);  // 控制速度，减小延迟值可加快速度
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        new Thread(dragRunnable).start();
    }

    /**
     * 添加悬浮窗
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addFloatView() {
        // Does nothing while the view is added, or after removeFloatView has cleared rootView.
        if (windowManager != null || rootView == null) {
            return;
        }
        screenWidth = DeviceUtil.getScreenWidthPx(activity);
        layoutParams = new WindowManager.LayoutParams();
        if (activity instanceof Activity) {
            windowManager = activity.getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        } else {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // Every SDK branch sets the same window type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and input focus stay with the activity beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Defaults to 1/30 of the screen width from the left and half the screen height; 0 in
        // savedX or savedY counts as unset.
        layoutParams.x = savedX > 0 ? savedX : screenWidth / 30;
        layoutParams.y = savedY > 0 ? savedY : DeviceUtil.getScreenHeightPx(activity) / 2;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives the measured size that the touch listener uses to
        // centre the view under the finger.
        rootView.measure(width, height);
        try {
            Log.e("DpRewardView", "initView addView mRootLay mContext = " + activity);
            // A failure is only logged; the touch and click listeners are still attached.
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
        }
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float newRawX = event.getRawX();
                float newRawY = event.getRawY();
                // Each event recentres the view on the finger, 25 px higher, but the window
                // follows only on a move past 20 px.
                layoutParams.x = (int) (event.getRawX()) - rootView.getMeasuredWidth() / 2;
                layoutParams.y = (int) (event.getRawY()) - rootView.getMeasuredHeight() / 2 - 25;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = newRawX;
                        lastRawY = newRawY;
                        downX = newRawX;
                        downY = newRawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastRawX = newRawX;
                        lastRawY = newRawY;
                        float dx = Math.abs(lastRawX - downX);
                        float dy = Math.abs(lastRawY - downY);
                        // Movement within 20 px of the down point counts as part of a tap and
                        // leaves the window where it is.
                        if (dx > 20 || dy > 20) {
                            if (rootView != null) {
                                if (!isRootAttached()) {
                                    windowManager.addView(rootView, layoutParams);
                                }
                                windowManager.updateViewLayout(rootView, layoutParams);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Snaps only after a drag; a release within 20 px of the down point on
                        // both axes stays put.
                        if (!(Math.abs(lastRawX - downX) < 20 && Math.abs(lastRawY - downY) < 20)) {
                            snapToEdge((int) newRawX);
                        }
                        break;
                }
                // Returning false lets the view's own touch handling run, so the click listener
                // below still gets taps.
                return false;
            }
        });
        contentLayout.setOnClickListener(this);
    }
}
