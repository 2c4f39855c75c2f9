package com.garrilix.common.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * Accessibility helper that clicks through the system permission screens for the wizard:
 * SwitchUtils asks it to click a node by view id or text while executeScript is on.
 */
public class PermissAccessiabilityService extends AccessibilityService {

    /** The running service, or null while it is not connected. */
    public static PermissAccessiabilityService mService;
    /** True while the wizard wants the service to click through the settings screens. */
    public static boolean executeScript = false;
    /** Raised when a script has run to its end; the wizard then shows its manual-steps tip. */
    public static boolean isOpenFinish = false;

    /** True when the user has turned this service on in the accessibility settings. */
    public static boolean isOpenAccessibi(Context context) {
        if (context == null) return false;
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return !TextUtils.isEmpty(enabled) && enabled.contains(
                context.getPackageName() + "/" + PermissAccessiabilityService.class.getName());
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        mService = this;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mService = null;
        executeScript = false;
    }

    /** Clicks the first node with view id [id] (or, when none, with text [text]) in the active window. */
    public void findID(String id, String text) {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) return;
        List<AccessibilityNodeInfo> nodes = TextUtils.isEmpty(id) ? null : root.findAccessibilityNodeInfosByViewId(id);
        if ((nodes == null || nodes.isEmpty()) && !TextUtils.isEmpty(text)) {
            nodes = root.findAccessibilityNodeInfosByText(text);
        }
        if (nodes == null) return;
        for (AccessibilityNodeInfo node : nodes) {
            // The matched node is often a label inside the clickable row.
            while (node != null && !node.isClickable()) node = node.getParent();
            if (node != null) {
                node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                return;
            }
        }
    }
}
