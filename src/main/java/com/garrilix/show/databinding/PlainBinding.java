package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shared plumbing of the item and dialog bindings of this package that bind plain values: setting
 * a variable marks the binding dirty, and the next pass rebinds every view from the variables.
 */
abstract class PlainBinding extends ViewDataBinding {
    private boolean dirty = true;

    PlainBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    /** Records a variable change, tells observers of {@code brId} and schedules a rebind. */
    protected void changed(int brId) {
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(brId);
        requestRebind();
    }

    /** Sets the views from the variables. */
    protected void bind() {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean run;
        synchronized (this) {
            run = dirty;
            dirty = false;
        }
        if (run) bind();
    }
}
