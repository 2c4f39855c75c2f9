package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 
 * 全屏辅助类
 * 
 */
public class FullScreenUtils {

	/**
	 * 设置全屏; <br>
	 * 如果传入的参数为null, 会直接忽略, 不做业务处理<br>
	 * <b>该方法依赖UI执行线程, 请在UI线程执行</b>
	 * 
	 * @param window
	 *            传入需要设置成全屏的Window, Activity可以通过{@link Activity#getWindow()}方法获得;
	 */
	public static void setFullScreen(final Window window) {
		if (window == null) {
			return;
		}

		// Before 4.1 the SystemUi fullscreen flag does not exist, so the window FLAG_FULLSCREEN is
		// the only way to hide the status bar.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			if (!isFullScreenFlag(window)) {
            	window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// Android 4.1 to 4.3 only hide the status bar; the navigation bar stays visible
			// because mode is 0.
			setSystemUiFlags(window, window.getDecorView(), 0);
		} else {
			// On 4.4 and later the navigation bar is hidden too, and IMMERSIVE_STICKY lets it be
			// swiped back briefly without dropping the mode.
			setSystemUiFlags(window, window.getDecorView(), View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

	/**
	 * 设置全屏; <br>
	 * 如果传入的参数为null, 会直接忽略, 不做业务处理<br>
	 * <b>该方法依赖UI执行线程, 请在UI线程执行</b>
	 * 
	 * @param activity
	 *            需要设置全屏的Activity;
	 */
	public static void setFullScreen(final Activity activity) {
		if (activity == null) {
			return;
		}
		// A null Window from the activity is also ignored by the Window overload.
		setFullScreen(activity.getWindow());
	}

	/**
	 * 判断window是否设置了FULLSCREEN Flag<br>
	 * 如果传入的参数为null或者window的属性为null, 会直接返回false<br>
	 * 
	 * @param window
	 *            传入需要判断的Window, Activity可以通过{@link Activity#getWindow()}方法获得;
	 * @return 如果设置了FULLSCREEN Flag, 则返回true; 否则返回false.
	 */
	private static boolean isFullScreenFlag(final Window window) {
		if (window == null) {
			return false;
		}
		if (window.getAttributes() == null) {
			return false;
		}
		// 1024 is the value of FLAG_FULLSCREEN, so this is true only when that bit is set.
		return 1024 == (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 设置view的SystemUi标记, 该方法仅在Android 4.1及以上版本中有效; 如果window设置了FullScreen
	 * Flag, 会先去除该Flag. 如果传入的参数为null, 会直接忽略, 不做业务处理<br>
	 * 
	 * 始终隐藏状态栏({@link View#SYSTEM_UI_FLAG_FULLSCREEN}); Android 4.4及以上额外启用
	 * {@link View#SYSTEM_UI_FLAG_IMMERSIVE_STICKY}<br>
	 * 仅在标记发生变化时才会调用{@link View#setSystemUiVisibility(int)}<br>
	 * <b>该方法依赖UI执行线程, 请在UI线程执行</b>
	 * 
	 * @param window
	 *            设置到的window;
	 * @param view
	 *            设置到的View;
	 * @param mode
	 *            额外附加的SystemUI标记, 为0时不附加;
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static void setSystemUiFlags(final Window window, final View view, final int mode) {
		if (window == null || view == null) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// 4.1以上改用SystemUi标记隐藏状态栏, 去除FULLSCREEN Flag
			if (isFullScreenFlag(window)) {
				// Both ways of hiding are not kept at once; from 4.1 the window flag is removed
				// and the view flags alone control the bars.
				window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

			// 隐藏StatusBar
			int systemUiFlags = View.SYSTEM_UI_FLAG_FULLSCREEN;

			// 4.4以上启用粘性沉浸模式
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				systemUiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			}

			if (mode != 0) {
				systemUiFlags |= mode;
			}

			// The call is skipped when the flags already match, so calling this repeatedly does
			// not keep resetting the view.
			if (view.getSystemUiVisibility() != systemUiFlags) {
				view.setSystemUiVisibility(systemUiFlags);
			}
		}
	}

}
