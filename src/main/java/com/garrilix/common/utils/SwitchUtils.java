package com.garrilix.common.utils;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;

import com.garrilix.common.service.PermissAccessiabilityService;

public class SwitchUtils {
    public static void findById(String id, String text) {
        if(!PermissAccessiabilityService.executeScript){
            return;
        }
        try {
            PermissAccessiabilityService.mService.findID(id, text);
        } catch (Exception e) {
            Log.e("AccessiabilityErr", e.getMessage());
        }
    }

    public static void performBack(){
        if(!PermissAccessiabilityService.executeScript){
            return;
        }
        PermissAccessiabilityService.mService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
    }
}
