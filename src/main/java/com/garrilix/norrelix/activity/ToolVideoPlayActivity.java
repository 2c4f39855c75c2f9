/*
 * Opens a full-screen player page for a list of videos. start() puts the list into the launch
 * intent as a Gson JSON string under "bean", with the starting "index" and "currentPage". initView
 * passes those extras unchanged to a single ToolVideoDetailsFragment placed in R.id.content.
 */
package com.garrilix.norrelix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.garrilix.common.model.callshow.VideoTypeListBean;
import com.garrilix.norrelix.R;
import com.garrilix.norrelix.fragment.ToolVideoDetailsFragment;
import com.garrilix.norrelix.viewModel.VideoPlayViewModel;
import com.garrilix.mvvm.base.BaseNoDbActivity;

import java.util.List;

@Route(path = "/library_mvvm/ToolVideoPlayActivity")
public class ToolVideoPlayActivity extends BaseNoDbActivity<VideoPlayViewModel> {

    /**
     * Created once and reused, so a repeated call adds the same instance rather than building a
     * new one.
     */
    private ToolVideoDetailsFragment detailsFragment;

    private void addDetailsFragment() {
        if (detailsFragment == null) {
            detailsFragment = new ToolVideoDetailsFragment();
            // The fragment reads the same keys start() wrote: "index", "currentPage" and the JSON
            // list "bean".
            detailsFragment.setArguments(getIntent().getExtras());
        }
        addFragment(detailsFragment, R.id.content);
    }

    public static void  start(Context context,int index,List<VideoTypeListBean.Result.Data.Data_2> list, int currentPage){
        Intent intent = new Intent(context, ToolVideoPlayActivity.class);
        intent.putExtra("index",index);
        intent.putExtra("currentPage",currentPage);
        // The list is sent as one JSON string, so the receiver must parse it back into the same
        // bean type.
        intent.putExtra("bean",new Gson().toJson(list));
        context.startActivity(intent);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Stops the screen from dimming or locking while the page is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        addDetailsFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks for the fade-in and fade-out animations for the closing transition.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

}
