/*
 * Hosts the full-screen video player as a single VideoDetailsFragment, which reads its index, page
 * and JSON-encoded video list from the launching intent's extras. Callers either pass a list
 * directly or give a label, which is searched first and opens the player on the first result. A
 * GuideVisibilityEvent from EventBus toggles a flag that makes back presses do nothing while it is
 * set.
 */
package com.garrilix.show.video.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.gson.Gson;
import com.garrilix.common.app.CommonApp;
import com.garrilix.common.event.GuideVisibilityEvent;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment;
import com.garrilix.show.feed.network.request.HttpRequest;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import unnamed.ResultHandler;
import unnamed.RouteHelper;

@Route(path = "/library_mvvm/VideoPlayActivity")
public class VideoPlayActivity extends BaseNoDbActivity<VideoPlayViewModel>{

    private VideoDetailsFragment detailsFragment;
    private boolean isGuideEnable = false;

    /**
     * The fragment is built once and takes the activity's own extras as its arguments.
     */
    private void addDetailsFragment() {
        if (detailsFragment == null) {
            detailsFragment = new VideoDetailsFragment();
            detailsFragment.setArguments(getIntent().getExtras());
        }
        addFragment(detailsFragment, R.id.content);
    }

    /** Opens the player on the videos that a search for the label finds (a label tapped in the feed). */
    public static void start(Context context, String label) {
        // The context must be a ViewModelStoreOwner, such as an activity, or this cast fails. The
        // view model is used here only to issue the search request.
        VideoPlayViewModel owner = new ViewModelProvider((ViewModelStoreOwner) context).get(VideoPlayViewModel.class);
        HttpRequest.of(owner).searchVideo(label, new ResultHandler<>(data -> {
            // A missing or empty result opens nothing. Otherwise playback starts at position 0 on
            // page 0.
            if (data != null && !data.getData().isEmpty()) {
                start(context, 0, data.getData(), 0);
            }
            return Unit.INSTANCE;
        }));
    }

    public static void start(Context activity, int pos, List<VideoTypeListBean.Result.Data.Data_2> beans, int currentPage) {
        try {
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("index", pos);
            intent.putExtra("currentPage", currentPage);
            // The whole list travels as one Gson JSON string under the "bean" extra.
            intent.putExtra("bean", new Gson().toJson(beans));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        addDetailsFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void onBackPressed() {
        // While the guide flag is set, back is swallowed completely.
        if (isGuideEnable) {
            return;
        }
        Activity activity = CommonApp.getInstance().getTopActivity();
        // If there is no top activity, or this player is the top one, the main screen is routed to
        // before the player finishes.
        if (activity == null || activity instanceof VideoPlayActivity) {
            RouteHelper.INSTANCE.navigate("/library_mvvm/MainActivity");
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy, so events update the flag only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Fade animations are applied to the transition away from the player.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEnableEvent(GuideVisibilityEvent event) {
        if (event != null) {
            isGuideEnable = event.isEnabled();
        }
    }
}
