/*
 * Infers soft-keyboard visibility from layout changes of a content view and notifies registered
 * listeners when it flips. On each global layout it compares the root view height with the visible
 * window frame. A boolean flag makes only transitions dispatch, not every layout pass.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onShown(int keyboardHeight);

        void onHidden();
    }

    private final View contentView;
    private final List<KeyboardListener> listeners = new LinkedList<>();

    /**
     * Starts from initShowKeyboard so a keyboard that is already open does not fire onShown again.
     */
    private boolean keyboardShowing;

    public KeyboardWatcher(View contentView) {
        this(contentView, false);
    }

    public KeyboardWatcher(View contentView, boolean initShowKeyboard) {
        this.contentView = contentView;
        this.keyboardShowing = initShowKeyboard;
        // Registration happens in the constructor, so callbacks can begin with the next layout
        // pass.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void dispatchShown(int keyboardHeight) {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onShown(keyboardHeight);
            }
        }
    }

    private void dispatchHidden() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onHidden();
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // 根视图高度与可见区域高度之差超过500像素视为软键盘弹出
        int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);
        // Example: a root height of 2000 and a visible height of 1200 give a difference of 800, so
        // onShown(800) fires. A difference of exactly 500 changes nothing in either state.
        if (!keyboardShowing && heightDiff > 500) {
            keyboardShowing = true;
            dispatchShown(heightDiff);
        } else if (keyboardShowing && heightDiff < 500) {
            keyboardShowing = false;
            dispatchHidden();
        }
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }
}
