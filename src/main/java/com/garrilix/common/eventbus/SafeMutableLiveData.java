package com.garrilix.common.eventbus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * LiveData with public setters whose new observers do not receive the value already held when they
 * subscribe; only values set afterwards reach them.
 */
public class SafeMutableLiveData<T> extends LiveData<T> {

    /**
     * Creates a LiveData initialized with the given {@code value}.
     *
     * @param value initial value.
     */
    public SafeMutableLiveData(T value) {
        super(value);
    }

    public SafeMutableLiveData() {
        super();
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    /**
     * Sets the wrapper's last version of the given observer to the current version,
     * so that a newly registered observer does not receive the value set before it.
     */
    @SuppressWarnings({"unchecked","rawtypes" })
    private void hook(Observer<? super T> observer) {
        try {
            // This works only while LiveData keeps the fields and methods named here. Any
            // reflection failure is caught and printed.
            Field mObservers = LiveData.class.getDeclaredField("mObservers");
            mObservers.setAccessible(true);
            Object observers = mObservers.get(this);
            if (observers == null) {
                return;
            }
            Class observersClass = observers.getClass();
            Method get = observersClass.getDeclaredMethod("get", Object.class);
            get.setAccessible(true);
            // The observer map returns an entry for a registered observer; anything else means the
            // observer is not registered, so nothing is changed.
            Object objectWrapperEntry = get.invoke(observers, observer);
            if (!(objectWrapperEntry instanceof Map.Entry)) {
                return;
            }
            Object objectWrapper = ((Map.Entry) objectWrapperEntry).getValue();
            Class objectWrapperClass = objectWrapper.getClass();
            // mLastVersion is declared on the wrapper's superclass, not on the concrete lifecycle
            // wrapper class.
            Class objectWrapperSuperClass = objectWrapperClass.getSuperclass();
            if (objectWrapperSuperClass == null) {
                return;
            }
            Field mLastVersion = objectWrapperSuperClass.getDeclaredField("mLastVersion");
            mLastVersion.setAccessible(true);
            Method getVersion = LiveData.class.getDeclaredMethod("getVersion");
            getVersion.setAccessible(true);
            // Making the wrapper's last version equal to the current version makes the pending
            // value look already delivered.
            mLastVersion.set(objectWrapper, getVersion.invoke(this));
            mObservers.setAccessible(false);
            get.setAccessible(false);
            mLastVersion.setAccessible(false);
            getVersion.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void observe(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<? super T> observer) {
        // Marking a dispatch as in progress defers the delivery that registration with an already
        // started owner would otherwise make before the hook below runs.
        Field dispatching = null;
        boolean wasDispatching = false;
        try {
            dispatching = LiveData.class.getDeclaredField("mDispatchingValue");
            dispatching.setAccessible(true);
            wasDispatching = dispatching.getBoolean(this);
            dispatching.setBoolean(this, true);
        } catch (Exception e) {
            e.printStackTrace();
            dispatching = null;
        }
        try {
            super.observe(lifecycleOwner, observer);
            // Must run after super.observe, because the wrapper to patch exists only once the observer
            // is registered.
            hook(observer);
        } finally {
            if (dispatching != null) {
                try {
                    dispatching.setBoolean(this, wasDispatching);
                    dispatching.setAccessible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
