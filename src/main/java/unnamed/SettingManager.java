/*
 * Fetches app settings through SettingsApi and, when the returned version is newer than the one in
 * SettingsStore, saves it there and notifies every registered SettingListener. Calls are throttled
 * by the requesting flag and lastRequestTime. The settings field is separate: only setSettings
 * writes it, and requestSettings never does.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 负责请求和保存Setting信息
 */
public class SettingManager {

  private static volatile SettingManager instance;
  private List<SettingListener> listeners;
  private boolean requesting;
  private long lastRequestTime;
  private boolean loaded;
  private AppSettings settings;

  /**
   * Double-checked locking; instance is volatile so other threads see the fully built object, and
   * the constructor also runs SettingsStore init once.
   */
  public static SettingManager getInstance() {
    if (instance == null) {
      synchronized (SettingManager.class) {
        if (instance == null) {
          instance = new SettingManager();
        }
      }
    }
    return instance;
  }

  private SettingManager() {
    listeners = new ArrayList<>();
    requesting = false;
    lastRequestTime = -1L;
    loaded = false;

    SettingsStore.getInstance().init();
  }

  public AppSettings getSettings() {
    return settings;
  }

  public void requestSettings() {
    if (requesting) {
      return;
    }
    // The wait is 1 second until a response has been received and 20 minutes after. For example,
    // if loaded is true and the last request was 5 minutes ago, the call returns. lastRequestTime
    // starts at -1, so the first call always goes through.
    int duration = 1000;
    if (loaded) {
      duration = 1000 * 60 * 20;
    }
    if (lastRequestTime > 0 && System.currentTimeMillis() - lastRequestTime < duration) {
      return;
    }
    requesting = true;
    lastRequestTime = System.currentTimeMillis();
    SettingsApi.fetchSettings(new ResultCallback<SettingsResponse>() {
      @Override
      public void onError(int code, String message, @Nullable SettingsResponse data) {
        LG.d("SettingPresenter", "setting error: " + code + ", " + message);
        // On error only the flag is cleared, so a retry still has to wait out the interval since
        // lastRequestTime.
        requesting = false;
      }

      @Override
      public void onSuccess(SettingsResponse response) {
        requesting = false;
        if (response == null) {
          LG.d("SettingPresenter", "setting req error1");
          return;
        }
        // loaded turns true for any non-null response, even if its data is null, which switches
        // the throttle to the 20-minute wait.
        loaded = true;
        SettingsData data = response.getData();
        if (data == null) {
          LG.d("SettingPresenter", "setting req error2");
          return;
        }
        // 更新设置，并且通知改版
        if (data.getVersion() > SettingsStore.getInstance().getVersion()) {
          LG.d("SettingPresenter", "setting change then update");
          SettingsStore.getInstance().save(true, data.getAppSettings(), data);
          for (SettingListener listener : listeners) {
            listener.onSettingsChanged(data.getAppSettings());
          }
        } else {
          LG.d("SettingPresenter", "setting unchanged no need to update");
        }
      }
    });
  }

  /**
   * A duplicate listener is not added twice, but any listener, new or not, is called right away
   * with the cached settings when the store has some.
   */
  public void addListener(SettingListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
    if (SettingsStore.getInstance().getCachedData() != null) {
      listener.onSettingsChanged(SettingsStore.getInstance().getCachedData().getAppSettings());
    }
  }

  public void setSettings(AppSettings settings) {
    this.settings = settings;
  }
}
