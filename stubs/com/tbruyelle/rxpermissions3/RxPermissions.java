// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), which no registry serves: the members the app calls.
package com.tbruyelle.rxpermissions3;

import androidx.fragment.app.Fragment;

public class RxPermissions {
    public RxPermissions(Fragment fragment) {
    }
}
