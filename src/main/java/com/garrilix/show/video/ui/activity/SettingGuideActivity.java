/*
 * Shows a tap-to-dismiss guide screen whose headline tells the user to enable call permission for
 * the app, with part of that text drawn in pink. The text and the coloured range come from
 * SpHelper preferences with built-in defaults and are rebuilt on every resume. Destroying the
 * screen sets App.guideFlag to true.
 */
package com.garrilix.show.video.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrilix.common.app.App;
import com.garrilix.mvvm.base.BaseNoDbActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;

import unnamed.SpHelper;

@Route(path = "/library_mvvm/SettingGuideActivity")
public class SettingGuideActivity extends BaseNoDbActivity<VideoPlayViewModel> {

    private RelativeLayout rootLayout;
    private TextView guideText;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        rootLayout = findViewById(R.id.root_lay);
        guideText = findViewById(R.id.openset_top_text);
        // A tap anywhere on the root layout closes the guide.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_tip_openset_startup;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is raised on destroy however the guide was closed.
        App.guideFlag.setFlag(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            SpHelper spHelper = SpHelper.INSTANCE;
            String permissionNotice = spHelper.getString("权限说明", "找到【" + getString(R.string.app_name) + "】，开启通话权限");
            // Stored bounds are cleaned up before use: an index at or past the text length becomes
            // 0, and an end before the start is raised to the start. For a 12-character notice
            // with start 3 and end 20, end first becomes 0 and then 3, which leaves an empty span.
            int permissionNoticeStartIndex = spHelper.getInt("开始颜色位置", 3);
            if (permissionNoticeStartIndex >= permissionNotice.length()) {
                permissionNoticeStartIndex = 0;
            }
            int permissionNoticeEndIndex = spHelper.getInt("结束颜色位置", 9);
            if (permissionNoticeEndIndex >= permissionNotice.length()) {
                permissionNoticeEndIndex = 0;
            }
            if (permissionNoticeEndIndex < permissionNoticeStartIndex) {
                permissionNoticeEndIndex = permissionNoticeStartIndex;
            }
            int endIndex = permissionNoticeEndIndex;
            int startIndex = permissionNoticeStartIndex;
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(permissionNotice);
            // The span only restyles its range in pink without an underline, and its click handler
            // does nothing.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#FF56B5"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {

                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            guideText.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
