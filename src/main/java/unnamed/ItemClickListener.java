package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 条目点击回调
 */
public interface ItemClickListener {

    /**
     * 条目点击回调
     *
     * @param adapter      列表适配器
     * @param view         条目视图
     * @param position     条目位置
     */
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
