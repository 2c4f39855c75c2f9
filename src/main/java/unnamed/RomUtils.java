/*
 * Detects the device ROM or vendor. Oppo, Qiku/360 and Huawei are read from Build fields; MIUI is
 * found by looking up the miui.os.Build class once, with the outcome cached in static flags; Vivo
 * is found by reading a system property. That property read first returns any value cached under
 * "rom_info" in the store from u958.ݔ(). Only when that is empty does it run getprop through a
 * task on TaskExecutor2 and wait at most one second. A non-empty result is written back under
 * "rom_info". Errors give "" or false instead of throwing.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.dp.utils.IOUtil;
import com.bytedance.sdk.dp.utils.LG;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class RomUtils {
	
	/**
	 * Set only by isMiui; after its first call these hold the cached answer.
	 */
	public static boolean miuiDetected = false;
	public static boolean miuiChecked = false;
	
	/**
	 * Runs on the executor thread: reads the property, logs the time taken, and caches any
	 * non-empty value under "rom_info", ignoring store errors.
	 */
	public static class PropertyReader implements Callable<String> {
		private String propName;
		
		public PropertyReader(String name) {
			propName = name;
		}
		
		@Override
		public String call() throws Exception {
			long x = System.currentTimeMillis();
			String value = getSystemProperty(propName);
			LG.d("RomUtils", "property:" + value + ",getSystemProperty use time :" + (System.currentTimeMillis() - x));
			if (!TextUtils.isEmpty(value)) {
				try {
					LG.w("RomUtils", "SP-getPropertyFromSP:" + value);
					com.bytedance.sdk.dp.utils.u958.ݔ().put("rom_info", value);
				} catch (Throwable e) { }
			}
			return value;
		}
	}
	
	private static String getPropertyWithTimeout(String key) {
		String result = "";
		try {
			// The cached value is returned whatever key is requested.
			result = getPropertyFromSp();
			
			if (TextUtils.isEmpty(result)) {
				PropertyReader r = new PropertyReader(key);
				// Priority 5 and type 1. task.get waits up to 1 second; on timeout the exception
				// is swallowed and the empty cached value is returned, while the background read
				// may still finish and cache its value for a later call.
				final PriorityFutureTask<String> task = new PriorityFutureTask<>(r, 5, 1);
				TaskExecutor2.getInstance().execute(new TaskRunnable() {
					@Override
					public void run() {
						task.run();
					}
				});
				result = task.get(1, TimeUnit.SECONDS);
			}
		} catch (Throwable ignored) { }
		// A null from getprop output or from the cache becomes "".
		if (result == null) return "";
		return result;
	}
	
	
	public static boolean isQikuDevice() {
		// MANUFACTURER and BRAND are concatenated, so "360" or "qiku" in either one matches.
		String marufactureName = Build.MANUFACTURER + Build.BRAND;
		if (TextUtils.isEmpty(marufactureName)) return false;
		marufactureName = marufactureName.toLowerCase();
		return marufactureName.contains("360") || marufactureName.contains("qiku");
	}
	
	public static boolean isOppo() {
		String marufacturerName = Build.MANUFACTURER;
		if (TextUtils.isEmpty(marufacturerName)) return false;
		return marufacturerName.toLowerCase().contains("oppo");
	}
	
	private static final CharSequence vivoKeyword = "funtouch";
	
	public static boolean isVivo() {
		String result = getPropertyWithTimeout("ro.vivo.os.build.display.id");
		// Vivo matches when the property contains "funtouch", ignoring case.
		return !TextUtils.isEmpty(result) && result.toLowerCase().contains(vivoKeyword);
	}
	
	public static boolean isHuawei() {
		boolean result = false;
		try {
			String marufactureName = Build.BRAND;
			// BRAND is checked before MANUFACTURER; either must start with "huawei", ignoring
			// case.
			if (!TextUtils.isEmpty(marufactureName) && marufactureName.toLowerCase().startsWith("huawei")) {
				result = true;
			} else {
				marufactureName = Build.MANUFACTURER;
				if (!TextUtils.isEmpty(marufactureName) && marufactureName.toLowerCase().startsWith("huawei")) {
					result = true;
				}
			}
		} catch (Throwable e) { }
		return result;
	}
	
	public static boolean isMiui() {
		// Only the first call performs the lookup: ClassNotFoundException means not MIUI, and in
		// both outcomes miuiChecked becomes true.
		if (!miuiChecked) {
			try {
				Class<?> miuiBuild = Class.forName("miui.os.Build");
				if (miuiBuild != null) {
					miuiDetected = true;
					miuiChecked = true;
					return true;
				}
			} catch (Exception e) { }
			miuiChecked = true;
		}
		return miuiDetected;
	}
	
	private static String getPropertyFromSp() {
		try {
			String result = com.bytedance.sdk.dp.utils.u958.ݔ().getString("rom_info", "");
			LG.i("RomUtils", "get Property From SP...=" + result);
			return result;
		} catch (Throwable e) {
			return "";
		}
	}
	
	private static String getSystemProperty(String key) {
		String ret = "";
		BufferedReader input = null;
		try {
			
			// Runs "getprop <key>" as a child process and reads only its first output line;
			// readLine gives null when there is no output.
			Process p = Runtime.getRuntime().exec("getprop " + key);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			ret = input.readLine();
			p.destroy();
		} catch (final Throwable e) {
			try {
				LG.e("RomUtils", "Unable to read sysprop " + key, e);
			} finally {
				IOUtil.closeIOQuietly(input);
			}
			return ret;
		}
		IOUtil.closeIOQuietly(input);
		return ret;
	}
}
