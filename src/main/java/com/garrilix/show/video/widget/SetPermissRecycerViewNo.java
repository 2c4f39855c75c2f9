package com.garrilix.show.video.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.ccy.ItemStringBean;
import com.garrilix.show.R;

import java.util.List;

/**
 * Same as SetPermissRecycerView except that clicks report through onClickOpenSet2, so a class can
 * implement both listener interfaces at once.
 */
public class SetPermissRecycerViewNo extends RecyclerView {
    List<ItemStringBean> permissItems;
    OnPermissClickListener permissListener;
    String permissMode = "权限无障碍开启";

    public SetPermissRecycerViewNo(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetPermissRecycerViewNo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDate();
        initView();
    }

    private void initDate() {

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);
        setAdapter(new PermissAdapter());
    }

    public void notifyPermiss() {
        getAdapter().notifyDataSetChanged();
    }

    public void setOnClickItemPermissListen(OnPermissClickListener permissListener) {
        this.permissListener = permissListener;
    }


    /**
     * Stores the list by reference and ignores permissMode, so rows always use the "权限无障碍开启"
     * layout.
     */
    public void setPermissLists(List<ItemStringBean> stringList, String permissMode) {
        permissItems = stringList;
        getAdapter().notifyDataSetChanged();
    }

    class PermissAdapter extends Adapter {

        @Override
        public int getItemCount() {
            return permissItems == null ? 0 : permissItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            if (permissItems == null) {
                return;
            }
            // Guards against an index outside the list if it changed since the last notify.
            if (position < 0 || position > (permissItems.size() - 1)) {
                return;
            }

            if (permissMode.equalsIgnoreCase("权限无障碍开启")) {
                NormalViewHolder permissHolder = (NormalViewHolder) holder;
                permissHolder.tipText.setText(permissItems.get(position).getPermissName());
                permissHolder.leftIcon.setImageResource(permissItems.get(position).getImgSrc());

                // getPermissStats() must not be null. Only "true", in any letter case, shows the
                // row as on.
                if (permissItems.get(position).getPermissStats().equalsIgnoreCase("true")) {
                    permissHolder.rightText.setText("已开启");
                    permissHolder.rightText.setTextColor(Color.WHITE);
                    permissHolder.rightText.setBackgroundResource(R.drawable.bg_shape16_white_btn);
                } else {
                    permissHolder.rightText.setText("去开启");
                    permissHolder.rightText.setBackgroundResource(R.drawable.bg_shape16_btn);
                    // Only rows that are off set a listener, but recycled views keep an old one,
                    // so rows that are on may still be clickable. Position is captured at bind
                    // time.
                    holder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //去开启
                            if (permissListener != null) {
                                permissListener.onClickOpenSet2(permissItems.get(position).getPermissName());
                            }

                        }
                    });
                }
            }

            if (permissMode.equalsIgnoreCase("权限手动开启")) {
            }

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (permissMode.equalsIgnoreCase("权限无障碍开启")) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_set_permiss_layout, parent, false);
                view.setPadding(0, 0, 0, 0);
                NormalViewHolder permissNormal = new NormalViewHolder(view);
                return permissNormal;
            }

            if (permissMode.equalsIgnoreCase("权限手动开启")) {
                View view2 = LayoutInflater.from(getContext()).inflate(R.layout.item_set_permiss_layout2, parent, false);
                view2.setPadding(0, 0, 0, 0);
                ManualViewHolder permissNormal2 = new ManualViewHolder(view2);
                return permissNormal2;
            }
            // Only reached when permissMode matches neither mode, which the shown code never
            // allows. RecyclerView fails on a null holder.
            return null;
        }
    }

    class ManualViewHolder extends RecyclerView.ViewHolder {

        public ManualViewHolder(View itemView) {
            super(itemView);
        }
    }


    public interface OnPermissClickListener {
        void onClickOpenSet2(String s);
    }


    /**
     * 通常权限的布局
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView tipText, rightText;

        private ImageView leftIcon;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tipText = itemView.findViewById(R.id.permiss_center_tip);
            rightText = itemView.findViewById(R.id.permiss_right_text);
            leftIcon = itemView.findViewById(R.id.permiss_left_icon);

        }


    }
}
