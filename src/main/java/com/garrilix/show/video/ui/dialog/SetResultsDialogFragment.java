/*
 * Shows a result dialog after a setting action. The caller passes a result type to showWithType,
 * which stores it before showing, and initView uses it to choose the icon, the message and the
 * adSlotId. A tap on the close icon or on the dialog layout reports the same type to the inherited
 * callback and then dismisses through dismissAd(false).
 */
package com.garrilix.show.video.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.show.R;

public class SetResultsDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {


    /**
     * Set only by showWithType. It stays 0 when the dialog is opened with plain show(), so that
     * path shows the type-0 content.
     */
    private int resultType;

    public static SetResultsDialogFragment newInstance() {
        SetResultsDialogFragment fragment = new SetResultsDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onClick(View v) {
        // The whole dialog layout works as a close target along with the icon. The callback may be
        // null and is skipped then, but the dismissal still happens.
        if (v.getId() == R.id.closeIv || v.getId() == R.id.dialogLay) {
            if (callback != null) {
                callback.onResult(resultType);
            }
            dismissAd(false);
        }
    }

    @Override
    protected void initView(View view) {
        View dialogLay = view.findViewById(R.id.dialogLay);
        ImageView tipsIv = view.findViewById(R.id.tipsIv);
        TextView tipsTv = view.findViewById(R.id.tipsTv);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        dialogLay.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        // Types 0 and 3 share the img_ldxszcg image but differ in text and slot. Any value outside
        // 0 to 3 keeps the layout's own image and text, and leaves adSlotId as it was.
        if (resultType == 0) {
            tipsIv.setImageResource(R.mipmap.img_ldxszcg);
            tipsTv.setText("来电秀设置成功,快去体验吧~");
            adSlotId = "来电秀设置成功";
        } else if (resultType == 1) {
            tipsIv.setImageResource(R.mipmap.img_bzszcg);
            tipsTv.setText("壁纸设置成功！");
            adSlotId = "壁纸设置成功";
        } else if (resultType == 2) {
            tipsIv.setImageResource(R.mipmap.icon_lsszcg);
            tipsTv.setText("铃声设置成功！");
            adSlotId = "铃声设置成功";
        } else if (resultType == 3) {
            tipsIv.setImageResource(R.mipmap.img_ldxszcg);
            tipsTv.setText("权限开启不全\n暂不能正常使用来电秀~");
            adSlotId = "权限开启不全";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_results;
    }


    /**
     * The type has to be stored before show, because view setup reads it. For example,
     * showWithType(fm, tag, 2) shows icon_lsszcg with the type-2 text.
     */
    public void showWithType(FragmentManager fragmentManager, String tag, int type) {
        resultType = type;
        this.show(fragmentManager, tag);
    }


}
