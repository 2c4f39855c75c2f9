/*
 * Exposes a user profile that is loaded on demand. Until loadUserProfile succeeds, getUserProfile
 * returns a placeholder whose avatar, cover and name are all null. A successful, valid load swaps
 * in a profile backed by the returned item data and reports the widget to the factory callback,
 * while any failure reports an error instead. The widget has no view of its own.
 */
package com.bytedance.sdk.dp.proguard.likes;

import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPUserProfile;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.core.base.BaseWidget;

import unnamed.ItemData;
import unnamed.ResultCallback;
import unnamed.UserProfileRequester;

public class UserProfileWidget extends BaseWidget {

    /**
     * Replaced only in onSuccess, so a caller that kept the earlier reference keeps seeing nulls.
     */
    private IDPUserProfile userProfile = new IDPUserProfile() {
        @Override
        public String getAvatar() {
            return null;
        }

        @Override
        public String getCover() {
            return null;
        }

        @Override
        public String getName() {
            return null;
        }
    };
    /**
     * Optional; every notification is null-checked.
     */
    private final IDPWidgetFactory.Callback callback;

    public UserProfileWidget(IDPWidgetFactory.Callback callback) {
        this.callback = callback;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public IDPUserProfile getUserProfile() {
        return userProfile;
    }

    public void loadUserProfile() {
        UserProfileRequester.load(new ResultCallback<ItemData>() {
            @Override
            public void onSuccess(final ItemData data) {
                if (data != null && data.isValid()) {
                    // The new profile reads from data on each getter call, mapping path to avatar,
                    // title to cover and tag to name.
                    userProfile = new IDPUserProfile() {
                        @Override
                        public String getAvatar() {
                            return data.getPath();
                        }

                        @Override
                        public String getCover() {
                            return data.getTitle();
                        }

                        @Override
                        public String getName() {
                            return data.getTag();
                        }
                    };
                    if (callback != null) {
                        callback.onSuccess(UserProfileWidget.this);
                    }
                } else {
                    if (callback != null) {
                        // Null or invalid data is reported as code -1 with "parse error", distinct
                        // from request failures, which pass on the requester's own code.
                        callback.onError(-1, "parse error");
                    }
                }
            }

            @Override
            public void onError(int code, String msg, @Nullable ItemData data) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }
}
