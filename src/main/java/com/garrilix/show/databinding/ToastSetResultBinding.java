package com.garrilix.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.R;

/** Binding of toast_set_result: an icon and a message, no variables. */
public class ToastSetResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvMsg;

    protected ToastSetResultBinding(@NonNull View root) {
        super(null, root, 0);
        ivIcon = root.findViewById(R.id.ivIcon);
        tvMsg = root.findViewById(R.id.tvMsg);
    }

    @NonNull
    public static ToastSetResultBinding inflate(@NonNull LayoutInflater inflater) {
        return new ToastSetResultBinding(inflater.inflate(R.layout.toast_set_result, null, false));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
