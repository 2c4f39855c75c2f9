package com.garrilix.mvvm.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base activity without data binding: sets {@link #layoutId()} as content, creates the view model
 * named by the type argument, then calls initView and createObserver.
 */
public abstract class BaseNoDbActivity<VM extends ViewModel> extends AppCompatActivity {

    protected VM mViewModel;

    public abstract int layoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public void createObserver() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout();
        mViewModel = createViewModel(this);
        initView(savedInstanceState);
        createObserver();
        initData();
    }

    protected void setContentLayout() {
        setContentView(layoutId());
    }

    /** The owner's view model, of the type its class gives as the first type argument of its base (activities and fragments alike). */
    @SuppressWarnings("unchecked")
    static <VM extends ViewModel> VM createViewModel(ViewModelStoreOwner owner) {
        Type type = owner.getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Type vm = ((ParameterizedType) type).getActualTypeArguments()[0];
        return (VM) new ViewModelProvider(owner).get((Class<ViewModel>) vm);
    }

    /** True once the activity is finishing or destroyed: late callbacks must not touch it. */
    public boolean isActivityInvalid() {
        return isFinishing() || isDestroyed();
    }

    public boolean isNavigationBlocked() {
        return isActivityInvalid();
    }

    public void addFragment(Fragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }
}
