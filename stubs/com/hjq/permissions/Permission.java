// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the members the app calls.
package com.hjq.permissions;

public final class Permission {
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
