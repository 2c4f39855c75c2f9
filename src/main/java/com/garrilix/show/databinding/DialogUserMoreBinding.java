package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.network.Resource;
import com.garrilix.common.network.RetryListener;
import com.garrilix.common.network.Status;
import com.garrilix.show.BR;
import com.garrilix.show.R;
import com.garrilix.show.feed.bean.UserMoreBean;

/** Binding of dialog_user_more: the list of entries, and a retry line shown while loading it failed. */
public class DialogUserMoreBinding extends PlainBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View tvRetry;
    @Nullable
    private Resource<UserMoreBean> data;
    @Nullable
    private RetryListener click;

    public DialogUserMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvRetry = root.findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(v -> {
            if (click != null) click.retry();
        });
        invalidateAll();
    }

    @Nullable
    public Resource<UserMoreBean> getData() {
        return data;
    }

    public void setData(@Nullable Resource<UserMoreBean> data) {
        this.data = data;
        changed(BR._all);
    }

    @Nullable
    public RetryListener getClick() {
        return click;
    }

    public void setClick(@Nullable RetryListener click) {
        this.click = click;
        changed(BR.click);
    }

    @Override
    protected void bind() {
        tvRetry.setVisibility(data != null && data.getStatus() == Status.FAIL ? View.VISIBLE : View.GONE);
    }
}
