/*
 * Shows a vertical pager of videos that plays one at a time and lets the user apply the current
 * video as a call-show video, a live wallpaper or a ringtone. The list either arrives as JSON in
 * the arguments or is paged in through the view model, and handleVideoList merges each result into
 * the one list the adapter holds. Each page change records currentPosition and calls playVideoAt,
 * which moves a single shared VideoView into the matching page. A set action stores selectedVideo
 * and settingType, which the permission, download and result callbacks read later to pick their
 * branch. The flow runs from a permission check, to reusing or downloading the file into the app's
 * external downloads folder, to applying it and showing a result toast.
 */
package com.garrilix.norrelix.fragment;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.App;
import com.garrilix.common.dialog.CustomFullScreenPopup;
import com.garrilix.common.dialog.PermissionDialog;
import com.garrilix.common.dialog.LoadingDialog;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.common.service.LiveWallpaperService;
import com.garrilix.common.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.common.utils.OkGoDownloadUtil;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.utils.PermissionUtils;
import com.garrilix.common.utils.ClickUtil;
import com.garrilix.common.utils.VideoViewUtils;
import com.garrilix.common.utils.FileUtils;
import com.garrilix.common.widget.controller.XVideoController;
import com.garrilix.norrelix.R;
import com.garrilix.norrelix.adapter.ToolVideoDetailsAdapter;
import com.garrilix.norrelix.databinding.ToolFragmentVideoPlayBinding;
import com.garrilix.norrelix.dialog.ToolSetSoundTypeDialog;
import com.garrilix.norrelix.dialog.CallShowTipsDialog;
import com.garrilix.norrelix.viewModel.VideoPlayViewModel;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import unnamed.CallShowCleaner;
import unnamed.RingtoneSetter;
import unnamed.DelayUtils;
import unnamed.DelayTask;
import unnamed.DataResult;
import unnamed.VideoActionCallback;
import unnamed.VideoCacheManager;
import unnamed.AppLogger;
import unnamed.DialogActionListener;
import unnamed.RenderFactoryProvider;
import unnamed.SpHelper;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The fragment passes itself to ToolVideoDetailsAdapter in initViewPager, and the
 * VideoActionCallback overrides below are where store, like and set actions come in.
 */
public class ToolVideoDetailsFragment extends BaseDbFragment<VideoPlayViewModel, ToolFragmentVideoPlayBinding> implements VideoActionCallback {

    private final String tag = getClass().getSimpleName();
    private ViewPager2 viewPager;
    private ToolVideoDetailsAdapter adapter;
    /**
     * One player for the whole pager: playVideoAt releases and resets it, then inserts it into the
     * container of whichever page becomes current.
     */
    private VideoView videoView;
    private RecyclerView recyclerView;
    private RotateAnimation rotateAnimation;
    /**
     * Kept across page changes; playVideoAt sets the speaker icon from it each time a new video
     * starts.
     */
    private boolean muted;
    /**
     * Created lazily by whichever of initView, onStoreClick or onCollectChanged needs it first.
     */
    private Gson gson;
    private LoadingDialog loadingDialog;


    private String videoTypeId;


    /**
     * Index to open on when the fragment has arguments; -1 when it has none, so initView posts no
     * initial scroll.
     */
    private int startIndex = 0;
    /**
     * True from the moment the live-wallpaper picker is launched until its result comes back or
     * launching throws; applyWallpaper uses it to avoid a second launch.
     */
    private boolean wallpaperSetting;
    /**
     * Set by onSetClick and read by every later step (setCallShow, setWallpaper, setRingtone and
     * the download callbacks) for its URL and name.
     */
    private VideoTypeListBean.Result.Data.Data_2 selectedVideo;

    private VideoCacheManager videoCacheManager;
    private XVideoController xVideoController;
    /**
     * Inflated once and reused as the custom toast view in showResultTip.
     */
    private View resultView;
    /**
     * This same list object is given to the adapter, so it must be assigned before initViewPager;
     * after that it is only cleared and appended in place, followed by notifyDataSetChanged.
     */
    private ArrayList<VideoTypeListBean.Result.Data.Data_2> videoList = new ArrayList<>();

    private int currentPage = 0;
    /**
     * Starts at 0, and onPageSelected ignores a position equal to it, so page 0 never triggers
     * playback through the callback; scrollToStartIndex covers that case.
     */
    private int currentPosition;
    /**
     * While true, the first page change waits 100 ms before playing; dispatchPageChange clears it
     * after the first dispatch.
     */
    private boolean fromArguments;
    /**
     * Chosen in the call-show guide dialog: when true, the call-show video file is also set as the
     * ringtone once it is in place.
     */
    private boolean applyRingtone;
    private ActivityResultLauncher<Intent> wallpaperLauncher;
    private ActivityResultLauncher<String[]> permissionLauncher;
    private ActivityResultLauncher<Intent> settingsLauncher;
    private Activity activity;
    private String savePath;
    private String saveDir;
    /**
     * One of EventCodes.CALL_SHOW, WALLPAPER or RINGTONE, set in onSetClick and branched on by
     * permission, download and error handling.
     */
    private int settingType;
    /**
     * Passed as the inverse to the view model's signal LiveData at the end of initView.
     */
    private boolean isPreview = false;

    private CallShowTipsDialog soundDialog;

    /**
     * Same as a non-preview instance.
     */
    public ToolVideoDetailsFragment() {
        this(false);
    }

    //新建一个带bool类型，默认为false的构造方法
    public ToolVideoDetailsFragment(boolean isPreview) {
        this.isPreview = isPreview;
    }

    /**
     * All three observers are bound to the view lifecycle, so they stop delivering once the view
     * is destroyed.
     */
    @Override
    public void createObserver() {
        mViewModel.getStoreVideoLiveData().observe(getViewLifecycleOwner(), bean -> {
            // d_type "1" answers onStoreClick and "2" answers onCollectChanged, so the type picks
            // which confirmation tip to show.
            if (TextUtils.equals("1", bean.getD_type())) {
                ToastUtils.showTip("收藏成功");
            } else if (TextUtils.equals("2", bean.getD_type())) {
                ToastUtils.showTip("点赞成功");
            }
        });
        mViewModel.getCancelStoreVideoLiveData().observe(getViewLifecycleOwner(), bean -> {
            if (TextUtils.equals("1", bean.getD_type())) {
                ToastUtils.showTip("取消收藏成功");
            } else if (TextUtils.equals("2", bean.getD_type())) {
                ToastUtils.showTip("取消点赞成功");
            }
        });
        mViewModel.getVideoTypeListLiveData().observe(getViewLifecycleOwner(), new Observer<DataResult<VideoTypeListBean.Result.Data.Data_2>>() {
            @Override
            public void onChanged(DataResult<VideoTypeListBean.Result.Data.Data_2> dataResult) {
                handleVideoList(dataResult);
            }
        });
    }

    @Override
    public void initData() {

        // Category id for network paging, taken from preferences with a fixed fallback.
        videoTypeId = SpHelper.INSTANCE.getString("VIDEO_TYPE", "315873");

        //下拉刷新
        mDatabind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadVideoList(true);
            }
        });

        //上拉加载更多
        mDatabind.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadVideoList(false);

            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDatabind.setFragment(this);
        mDatabind.setViewModel(mViewModel);
        activity = getActivity();
        initImmersionBar();

        // Permission results go to onPermissionResult, which re-dispatches on settingType.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult
        );
        // The result code from the write-settings screen is not used; only
        // Settings.System.canWrite decides whether the ringtone is set.
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (Settings.System.canWrite(activity)) {
                            setRingtone();
                        } else {
                            ToastUtils.showToast("需要授权系统设置权限，才能设置铃声哦");
                        }
                    }
                }
        );
        // Clears the in-progress guard and global wallpaper state in every case. Success needs
        // both RESULT_OK and a running LiveWallpaperService; only then is the path saved before
        // launch promoted to the current-wallpaper key.
        wallpaperLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        wallpaperSetting = false;
                        dismissLoading();
                        App.wallpaperState.setWallpaperState(false);
                        boolean running = LiveWallpaperService.isLiveWallpaperRunning(activity, activity.getPackageName());
                        if (running && result.getResultCode() == Activity.RESULT_OK) {
                            String currentWallpaper = SpHelper.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH", "");
                            SpHelper.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH_CURRENT", currentWallpaper);
                            showResultTip("壁纸设置成功", true);
                        } else {
                            showResultTip("壁纸还没设置成功哦~", false);
                        }
                    }
                }
        );
        // The arguments carry "currentPage", "index" and the video list as JSON under "bean".
        if (getArguments() != null) {
            fromArguments = true;
            currentPage = getArguments().getInt("currentPage", 0);
            startIndex = getArguments().getInt("index", 0);
            String beanJson = getArguments().getString("bean");
            if (!TextUtils.isEmpty(beanJson)) {
                if (gson == null) {
                    gson = new Gson();
                }
                // Replaces the initial empty list; if "bean" is empty the list stays empty and the
                // pager starts with no pages.
                videoList = gson.fromJson(beanJson, new TypeToken<List<VideoTypeListBean.Result.Data.Data_2>>() {

                }.getType());
            }

            // A currentPage of -2 turns off the refresh layout, so neither pull-to-refresh nor
            // load-more can run.
            if (currentPage == -2) {
                mDatabind.refreshLayout.setEnabled(false);
            }
        } else {
            // With no arguments, the list comes from the network for the fixed category, and the
            // first video is started by handleVideoList rather than by scrollToStartIndex.
            fromArguments = true;
            startIndex = -1;
            videoTypeId = "315873";
            loadVideoList(true);
        }
        // Must run after videoList is assigned above, because the adapter keeps the list reference
        // it gets here.
        initViewPager();
        initVideoView();
        videoCacheManager = VideoCacheManager.getInstance(activity);
        // Posted so the pager has laid out its pages first, since playVideoAt can only find pages
        // that are already attached.
        if (startIndex >= 0) {
            viewPager.post(() -> scrollToStartIndex());
        }
        mViewModel.getSignalLiveData().setValue(!isPreview);
    }


    @Override
    public int layoutId() {
        return R.layout.tool_fragment_video_play;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the preference flag 500 ms after creation.
        DelayUtils.postDelayed(new DelayTask() {
            @Override
            public void run() {
                SpHelper.INSTANCE.putBoolean("打开返回播放页面", false);
            }
        }, 500);
    }


    @Override
    public void onDestroy() {
        // Frees the player, clears the video cache and runs CallShowCleaner on the host activity.
        super.onDestroy();
        if (videoView != null) videoView.release();
        videoCacheManager.clearAll();
        CallShowCleaner.clean(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming follow the fragment lifecycle so playback stops while the fragment
        // is off screen.
        if (videoView != null) videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) videoView.resume();

    }


    public void goBack() {
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onStoreClick(boolean isCollect, VideoTypeListBean.Result.Data.Data_2 bean) {
        if (isCollect) {
            if (gson == null) {
                gson = new Gson();
            }
            mViewModel.requestStoreVideo(gson.toJson(bean), "1");
        } else {
            mViewModel.requestQuXiaoStoreVideo(bean.getId(), "1");
        }
    }

    /**
     * Flips the mute state, then updates the icon and the live player to match.
     */
    public void toggleMute() {
        muted = !muted;
        mDatabind.playImage.setImageResource(muted ?
                R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open);
        if (videoView != null) videoView.setMute(muted);
    }

    @Override
    public void onCollectChanged(boolean isLike, VideoTypeListBean.Result.Data.Data_2 bean) {
        if (isLike) {
            if (gson == null) {
                gson = new Gson();
            }
            mViewModel.requestStoreVideo(gson.toJson(bean), "2");
        } else {
            mViewModel.requestQuXiaoStoreVideo(bean.getId(), "2");
        }
    }

    /**
     * Transparent status bar with dark icons over white status and navigation bar colours.
     */
    protected void initImmersionBar() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarColor("#ffffff");
        mImmersionBar.navigationBarColor("#ffffff");
        mImmersionBar.init();
    }

    /**
     * Set in onBefore and cleared in onError and onResponse; while set, further downloadVideo
     * calls return at once.
     */
    private boolean downloading;
    private OkGoDownloadUtil downloadUtil;

    //下载视频
    public void downloadVideo(String videoUrl, String fileName) {
        if (isViewDestroyed()) return;
        if (downloading) return;
        AppLogger.logDebug(tag, "DownPath = " + saveDir); //下载目录
        if (downloadUtil == null) {
            downloadUtil = new OkGoDownloadUtil();
        }
        downloadUtil.download(videoUrl, saveDir, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                AppLogger.logDebug(tag, "downFile onBefore");
                downloading = true;
            }

            @Override
            public void onProgress(float progress, long total) {
                AppLogger.logDebug(tag, "downFile onProgress progress = " + progress
                        + " totalSize = " + total);
            }

            @Override
            public void onError(String error) {
                AppLogger.logDebug(tag, "downFile onError" + error); //下载失败的处理
                // The callback can arrive after the view is gone, so it returns before touching
                // any UI.
                if (isViewDestroyed()) return;
                ToastUtils.showToast("来电秀设置失败！");
                downloading = false;
                dismissLoading();
                // Shows a failure tip matching the action that started the download.
                if (settingType == EventCodes.CALL_SHOW) {
                    showResultTip("来电秀设置失败", false);
                } else if (settingType == EventCodes.WALLPAPER) {
                    showResultTip("壁纸设置失败", false);
                } else if (settingType == EventCodes.RINGTONE) {
                    showResultTip("铃声设置失败", false);
                }

            }

            @Override
            public void onResponse(File response) {
                AppLogger.logDebug(tag, "downFile onResponse file.getAbsolutePath()==" + response.getAbsolutePath()); //下载完成的处理
                if (isViewDestroyed()) return;
                downloading = false;
                String filePath = response.getAbsolutePath();
                // Call show: saves the file path and the video name, reports success, then sets
                // the ringtone too if the guide dialog asked for it.
                if (settingType == EventCodes.CALL_SHOW) {
                    //设置来电秀路径
                    SpHelper.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", filePath);
                    if (selectedVideo != null) {
                        SpHelper.INSTANCE.putString("SET_CALL_SHOW_NAME", selectedVideo.getNm());
                    }
                    showResultTip("来电秀设置成功", true);
                    if (applyRingtone) {
                        RingtoneSetter.INSTANCE.setRingtone(activity, filePath, selectedVideo.getNm());
                    }
                } else if (settingType == EventCodes.WALLPAPER) {
                    //设置壁纸路径
                    applyWallpaper(filePath);
                } else if (settingType == EventCodes.RINGTONE) {
                    // Path and name are stored only if the ringtone was actually applied.
                    boolean success = RingtoneSetter.INSTANCE.setRingtone(activity, filePath, selectedVideo.getNm());
                    if (success) {
                        SpHelper.INSTANCE.putString("KEY_RING_SAVE_PATH", filePath);
                        if (selectedVideo != null) {
                            SpHelper.INSTANCE.putString("SET_SOUND_NAME", selectedVideo.getNm());
                        }
                        showResultTip("铃声设置成功", true);
                    } else {
                        showResultTip("铃声设置失败", false);
                    }
                }
            }
        });
    }

    /**
     * If a picker launch is already pending, it only shows the loading dialog. Otherwise it saves
     * the path first, because the wallpaperLauncher callback copies it into the current-wallpaper
     * key on success. It then opens the system live-wallpaper chooser for LiveWallpaperService,
     * passing the path as an extra. On an exception the saved path, global state and guard are all
     * rolled back.
     */
    private void applyWallpaper(String filePath) {
        if (wallpaperSetting) {
            showLoading(0);
            return;
        }
        try {
            wallpaperSetting = true;
            SpHelper.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH", filePath);
            App.wallpaperState.setWallpaperState(true);
            Intent intent = new Intent();
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(activity.getPackageName(),
                            LiveWallpaperService.class.getCanonicalName()));
            intent.putExtra("wallpaper_filepath", filePath);
            wallpaperLauncher.launch(intent);
            dismissLoading();
        } catch (Exception e) {
            e.printStackTrace();
            SpHelper.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH", "");
            App.wallpaperState.setWallpaperState(false);
            dismissLoading();
            wallpaperSetting = false;
            dismissLoading();
        }
    }

    /**
     * Nothing needs doing here.
     */
    @Override
    public void onVideoRelease() {
    }

    @Override
    public void onSetClick(int action, VideoTypeListBean.Result.Data.Data_2 bean) {
        this.selectedVideo = bean;
        if (action == 0) {
            this.settingType = EventCodes.CALL_SHOW;
            showRingtoneGuide();
        } else if (action == 1) {
            this.settingType = EventCodes.WALLPAPER;
            // The wallpaper path needs both read and write storage; without them the permission
            // dialog asks first, and onPermissionResult resumes at setWallpaper.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE")
                            == PackageManager.PERMISSION_GRANTED) {
                setWallpaper();
            } else {
                showPermissionDialog();
            }
        } else if (action == 2) {
            this.settingType = EventCodes.RINGTONE;
            showSoundTypeSelector();
        }
    }

    /**
     * A refresh resets currentPage to 0 and a load-more increments it. The finish call with a
     * 10000 ms delay and success false ends the spinner later if handleVideoList has not already
     * finished it.
     */
    private void loadVideoList(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 0;
            mDatabind.refreshLayout.finishRefresh(10000, false, null);
        } else {
            currentPage = currentPage + 1;
            mDatabind.refreshLayout.finishLoadMore(10000, false, false);
        }
        mViewModel.getVideoTypeList(isRefresh, videoTypeId, "12");
    }

    /**
     * With no "?" the whole URL is used. With no "/" the index is -1 + 1 = 0, so the whole path is
     * returned, and a path ending in "/" gives an empty name.
     */
    private static String fileNameOf(String url) {
        int query = url.indexOf("?");
        String path = query < 0 ? url : url.substring(0, query);
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * A missing video or URL gives an immediate failure tip. An existing local file is applied
     * directly, and its preferences are rewritten only when the stored path differs. Otherwise it
     * downloads, and the RINGTONE branch of downloadVideo finishes the job.
     */
    private void setRingtone() {
        if (selectedVideo == null) {
            showResultTip("铃声设置失败", false);
            return;
        }
        String videoUrl = selectedVideo.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            showResultTip("铃声设置失败", false);
            return;
        }
        showLoading(0);
        // All three actions share this folder, so a file downloaded for one use is found and
        // reused by the others when the name matches.
        saveDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        // File name is the URL's last path segment up to the query string, e.g.
        // ".../v/abc.mp4?t=1" gives "abc.mp4".
        String fileName = fileNameOf(videoUrl);

        savePath = saveDir + fileName;

        if (FileUtils.fileExists(savePath)) {
            AppLogger.logInfo(tag, "fileAbsolutePath==" + savePath);
            String soundPath = SpHelper.INSTANCE.getString("KEY_RING_SAVE_PATH", "");
            if (!TextUtils.equals(soundPath, savePath)) {
                SpHelper.INSTANCE.putString("KEY_RING_SAVE_PATH", savePath);
                SpHelper.INSTANCE.putString("SET_SOUND_NAME", selectedVideo.getNm());
            }
            // The loading dialog is dismissed before applying, because showResultTip replaces it
            // with a toast either way.
            dismissLoading();
            boolean success = RingtoneSetter.INSTANCE.setRingtone(
                    activity, savePath, selectedVideo.getNm()
            );
            if (success) {
                showResultTip("铃声设置成功", true);
            } else {
                showResultTip("铃声设置失败", false);
            }
        } else {
            AppLogger.logInfo(tag, "initData pvUrl==" + videoUrl);
            downloadVideo(videoUrl, fileName);
        }
    }

    /**
     * Same missing-input checks and file-reuse rule as setRingtone; both the cached and the
     * downloaded paths end in applyWallpaper.
     */
    private void setWallpaper() {
        if (selectedVideo == null) {
            showResultTip("壁纸设置失败", false);
            return;
        }
        String videoUrl = selectedVideo.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            showResultTip("壁纸设置失败", false);
            return;
        }
        showLoading(0);
        saveDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        String fileName = fileNameOf(videoUrl);
        savePath = saveDir + fileName;
        if (FileUtils.fileExists(savePath)) {
            AppLogger.logInfo(tag, "fileAbsolutePath==" + savePath);
            applyWallpaper(savePath);
        } else {
            AppLogger.logInfo(tag, "initData pvUrl==" + videoUrl);
            downloadVideo(videoUrl, fileName);
        }
    }

    /**
     * Two gates: if PermissionUtils reports no storage permission, only the full-screen popup
     * appears. Otherwise the call core is set up, and WRITE_EXTERNAL_STORAGE decides between
     * setCallShow and the permission dialog.
     */
    private void checkPermissionAndSet() {
        if (!PermissionUtils.getInstance().hasStoragePermission(activity)) {
            showFullScreenPopup();
            return;
        }
        PhoneListenerService.initSystemCallCore();
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED) {
            setCallShow();
        } else {
            showPermissionDialog();
        }
    }

    @Override
    public void showLoading(int type) {
        if (isViewDestroyed()) return;
        dismissLoading();

        // Built once: a full turn around the icon's centre every 800 ms, repeating forever, and
        // reused by later dialogs.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(
                    0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(800);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
        }
        loadingDialog = new LoadingDialog(activity, true);
        loadingDialog.setCanceledOnTouchOutside(true);
        View loadingView = View.inflate(activity, R.layout.dialog_set_loading_tool, null);
        ImageView iv = loadingView.findViewById(R.id.imageIv);
        TextView tv = loadingView.findViewById(R.id.tipsTv);
        if (type == 0) {
            tv.setText("正在设置");
            iv.setImageResource(R.mipmap.tool_icon_set_loading);
            iv.startAnimation(rotateAnimation);
        } else {
            tv.setText("设置成功");
            iv.setImageResource(R.mipmap.tool_icon_set_succeed);
        }
        // The dialog was created just above, so this normally passes; the custom view must be set
        // before show().
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCustomView(loadingView);
            loadingDialog.show();
            if (type == 1) {
                DelayUtils.postDelayed(new DelayTask() {
                    @Override
                    public void run() {
                        if (isViewDestroyed()) return;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }, 1500);
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The dialog is created once, but its listener and message are reset on every call from the
     * current settingType. Confirming asks for read and write storage for wallpaper and write only
     * otherwise; for ringtones the system-settings grant is requested later, in
     * onPermissionResult.
     */
    private void showPermissionDialog() {

        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog(activity);
        }
        permissionDialog.setDialogActionListener(new DialogActionListener() {
            @Override
            public void onCancel() {
                if (settingType == EventCodes.CALL_SHOW) {
                    ToastUtils.showToast("需要授权使用存储权限，才能设置来电秀哦");
                } else if (settingType == EventCodes.WALLPAPER) {
                    ToastUtils.showToast("需要授权使用存储权限，才能设置壁纸哦");
                } else if (settingType == EventCodes.RINGTONE) {
                    ToastUtils.showToast("需要授权使用存储、系统设置权限，才能设置铃声哦");
                }
            }

            @Override
            public void onConfirm() {
                if (permissionLauncher != null) {
                    if (settingType == EventCodes.WALLPAPER) {
                        permissionLauncher.launch(new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                        });
                    } else {
                        permissionLauncher.launch(new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                        });
                    }
                }
            }
        });
        permissionDialog.setTitle("是否确认开启权限？");
        if (settingType == EventCodes.CALL_SHOW) {
            permissionDialog.setMessage("为了能正常下载来电秀视频到手机上使用，请允许使用手机的存储权限");
        } else if (settingType == EventCodes.WALLPAPER) {
            permissionDialog.setMessage("为了能正常下载壁纸到手机上使用，请允许使用手机的存储权限");
        } else if (settingType == EventCodes.RINGTONE) {
            permissionDialog.setMessage("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限");
        }

        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }


    /**
     * Counts as granted only if every returned value is true; an empty map also counts as granted.
     * Ringtones need one more step: without write-settings access, this app's system settings page
     * opens and settingsLauncher continues from there.
     */
    private void onPermissionResult(Map<String, Boolean> result) {
        boolean allGranted = true;
        for (boolean isGranted : result.values()) {
            if (!isGranted) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            if (settingType == EventCodes.CALL_SHOW) {
                setCallShow();
            } else if (settingType == EventCodes.WALLPAPER) {
                setWallpaper();
            } else if (settingType == EventCodes.RINGTONE) {
                if (!Settings.System.canWrite(activity)) {
                    Uri selfPackageUri = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, selfPackageUri);
                    settingsLauncher.launch(intent);
                } else {
                    setRingtone();
                }
            }
        } else {
            if (settingType == EventCodes.CALL_SHOW) {
                ToastUtils.showToast("需要授权使用存储权限，才能设置来电秀哦");
            } else if (settingType == EventCodes.WALLPAPER) {
                ToastUtils.showToast("需要授权使用存储权限，才能设置壁纸哦");
            } else if (settingType == EventCodes.RINGTONE) {
                ToastUtils.showToast("需要授权使用存储权限，才能设置铃声哦");
            }
        }
    }


    /**
     * Shows a toast that uses the shared result view with a success or failure icon, centred on
     * screen.
     */
    private void showResultTip(String tipText, boolean isSuccess) {
        if (isViewDestroyed()) return;
        dismissLoading();
        if (resultView == null) {
            resultView = View.inflate(activity, R.layout.dialog_set_results_tool, null);
        }
        TextView tipsTv = resultView.findViewById(R.id.tipsTv);
        tipsTv.setText(tipText);
        tipsTv.setCompoundDrawablesWithIntrinsicBounds(isSuccess ?
                R.mipmap.tool_icon_result_succeed : R.mipmap.tool_icon_result_fail, 0, 0, 0);
        ToastUtils.setCustomView(resultView);
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(tipText);
        // later toasts show their own text
        ToastUtils.setCustomView(null);
    }


    /**
     * Ringtones need both write-settings access and storage; if either is missing, the permission
     * dialog starts the grant path through onPermissionResult.
     */
    private void checkWriteSettingsAndSetRingtone() {
        // 先判断系统权限
        if (Settings.System.canWrite(activity) &&
                ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) {
            setRingtone();
        } else {
            showPermissionDialog();
        }
    }

    /**
     * Fits the Unit-returning callback type that ToolSetSoundTypeDialog takes, so confirming the
     * dialog runs the ringtone permission check.
     */
    private Unit onRingtoneDialogConfirm() {
        checkWriteSettingsAndSetRingtone();
        return null;
    }

    /**
     * The dialog's confirm callback leads to checkWriteSettingsAndSetRingtone.
     */
    private void showSoundTypeSelector() {
        if (isViewDestroyed()) return;
        XPopup.Builder builder = new XPopup.Builder(getContext());
        BasePopupView popup = new ToolSetSoundTypeDialog(activity, this::onRingtoneDialogConfirm);
        builder.asCustom(popup);
        popup.show();
    }

    /**
     * Created on first use in showPermissionDialog and reused afterwards.
     */
    private PermissionDialog permissionDialog;

    /**
     * Same checks and file reuse as setRingtone. The remote URL is saved under its own key before
     * the local-file check, so it is stored whether or not a download follows. When the local file
     * exists, the ringtone is applied straight from it if applyRingtone is set.
     */
    private void setCallShow() {
        if (selectedVideo == null) {
            showResultTip("来电秀设置失败", false);
            return;
        }
        String videoUrl = selectedVideo.getUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            showResultTip("来电秀设置失败", false);
            return;
        }
        showLoading(0);
        saveDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/jlCallShow/";
        String fileName = fileNameOf(videoUrl);
        savePath = saveDir + fileName;
        SpHelper.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2", videoUrl);
        if (FileUtils.fileExists(savePath)) {
            AppLogger.logInfo(tag, "fileAbsolutePath==" + savePath);
            String path = SpHelper.INSTANCE.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "");
            if (!TextUtils.equals(path, savePath)) {
                SpHelper.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", savePath);
                SpHelper.INSTANCE.putString("SET_CALL_SHOW_NAME", selectedVideo.getNm());
            }
            showResultTip("来电秀设置成功", true);
            if (applyRingtone) {
                RingtoneSetter.INSTANCE.setRingtone(activity, savePath, selectedVideo.getNm());
            }
        } else {
            AppLogger.logInfo(tag, "initData videoUrl==" + videoUrl);
            downloadVideo(videoUrl, fileName);
        }
    }

    /**
     * The dialog is built once. Both buttons continue into checkPermissionAndSet: cancel sets the
     * call show only, while confirm also marks ringtone as the chosen sound type and sets
     * applyRingtone.
     */
    private void showRingtoneGuide() {
        if (isViewDestroyed()) return;
        if (soundDialog == null) {
            soundDialog = new CallShowTipsDialog(activity);
            soundDialog.setCanceledOnTouchOutside(true);

            soundDialog.setListener(new DialogActionListener() {
                @Override
                public void onCancel() {
                    applyRingtone = false;
                    checkPermissionAndSet();
                }

                @Override
                public void onConfirm() {
                    SpHelper.INSTANCE.putBoolean("IS_SOUND_TYPE_RINGTONE", true);
                    SpHelper.INSTANCE.putBoolean("IS_SOUND_TYPE_NOTIFICATION", false);
                    SpHelper.INSTANCE.putBoolean("IS_SOUND_TYPE_TYPE_ALARM", false);
                    applyRingtone = true;
                    checkPermissionAndSet();
                }
            });
        }
        if (!soundDialog.isShowing()) {
            soundDialog.show();
        }
    }


    /**
     * Shown only when ClickUtil.enableShowDialog allows it, and closes on back press or an outside
     * tap.
     */
    private void showFullScreenPopup() {
        if (ClickUtil.enableShowDialog()) {
            XPopup.Builder builder = new XPopup.Builder(getContext());
            builder.dismissOnBackPressed(true);
            builder.dismissOnTouchOutside(true);
            BasePopupView popup = new CustomFullScreenPopup(getContext());
            builder.asCustom(popup);
            popup.show();
        }
    }


    /**
     * Keeps up to four pages on each side bound. A newly selected position is stored first, and
     * playback is posted, delayed 100 ms only for the first change after opening.
     */
    private void initViewPager() {
        viewPager = mDatabind.viewPager;
        viewPager.setOffscreenPageLimit(4);
        adapter = new ToolVideoDetailsAdapter(videoList, this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(ViewPager2.OVER_SCROLL_NEVER);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            int pageIndex;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position != pageIndex) return;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == currentPosition) return;
                if (viewPager == null) return;
                currentPosition = position;
                long delay = fromArguments ? 100 : 0;
                viewPager.postDelayed(() -> dispatchPageChange(), delay);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            // Reads currentPosition when it runs rather than the position captured at selection,
            // so after a quick run of swipes it plays the latest page.
            private void dispatchPageChange() {
                fromArguments = false;
                playVideoAt(currentPosition);
            }
        });
        // ViewPager2's first child is its internal RecyclerView; playVideoAt searches it for the
        // current page, and item animations are turned off on it.
        recyclerView = (RecyclerView) viewPager.getChildAt(0);
        recyclerView.setItemAnimator(null);
    }

    /**
     * The refresh or load-more spinner is always finished first. Only a successful, non-empty
     * result changes the list: a refresh replaces it and a load-more appends to it. Playback of
     * currentPosition is then posted after 100 ms, so the new pages can attach first.
     */
    private void handleVideoList(DataResult<VideoTypeListBean.Result.Data.Data_2> dataResult) {
        if (isViewDestroyed()) return;
        if (dataResult.isRefresh()) {
            mDatabind.refreshLayout.finishRefresh();
        } else {
            mDatabind.refreshLayout.finishLoadMore();
        }
        if (dataResult.isSuccess() && !dataResult.isEmpty()) {
            if (dataResult.isRefresh()) {
                videoList.clear();
            }
            videoList.addAll(dataResult.getList());
            if (adapter != null) adapter.notifyDataSetChanged();
            viewPager.postDelayed(() -> playCurrent(), 100);
        }
    }

    /**
     * Index 0 matches the initial currentPosition, which onPageSelected would ignore, so that page
     * plays directly. Any other index jumps without animation and lets onPageSelected start
     * playback.
     */
    private void scrollToStartIndex() {
        if (startIndex == 0) {
            playVideoAt(0);
        } else {
            viewPager.setCurrentItem(startIndex, false);
        }
    }

    /**
     * A looping player with the provided render factory and an XVideoController, built once and
     * moved between pages.
     */
    private void initVideoView() {
        videoView = new VideoView(activity);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(RenderFactoryProvider.create());
        xVideoController = new XVideoController(activity);
        videoView.setVideoController(xVideoController);
    }


    private void playCurrent() {
        playVideoAt(currentPosition);
    }

    /**
     * Only attached item views are searched, and each one's tag must be its adapter ViewHolder,
     * because the cast expects it. If the target page is not attached, nothing plays. On a match
     * the player is released and reset, given the cache proxy URL for that video, and the page's
     * own view is added as a controller component. The player is inserted at index 0 of the page
     * container, which puts it beneath the page's other children, and is then started.
     */
    private void playVideoAt(int position) {
        if (isViewDestroyed() || videoView == null) return;
        if (recyclerView == null) return;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = recyclerView.getChildAt(i);
            ToolVideoDetailsAdapter.ViewHolder holder = (ToolVideoDetailsAdapter.ViewHolder) itemView.getTag();
            if (holder.position == position) {
                mViewModel.getFlagLiveData().setValue(true);
                mDatabind.playImage.setImageResource(muted ?
                        R.mipmap.details_icon_voice_close : R.mipmap.details_icon_voice_open);
                videoView.release();
                VideoViewUtils.reset(videoView);
                String url = videoCacheManager.getProxyUrl(videoList.get(position).getUrl());
                AppLogger.logInfo(tag, "startPlay: position: " + position + "  url: " + url);
                videoView.setUrl(url);
                xVideoController.addControlComponent(holder.videoView, true);
                holder.containerLayout.addView(videoView, 0);
                videoView.start();
                currentPosition = position;
                return;
            }
        }
    }
}
