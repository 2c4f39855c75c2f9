/*
 * Exposes the application's AppInfo through one accessor, getAppInfo.
 */
package com.bytedance.lynx.webview.internal;

public interface AppInfoProvider {
    AppInfo getAppInfo();
}
