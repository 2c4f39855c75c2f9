/*
 * Hands MessagePayload objects from any thread to one Listener on the main thread: dispatch wraps
 * the payload in a message with code 111, the handler built on the main looper passes it back to
 * a, and a forwards it to whatever listener is set at that moment.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.utils.ud8b;

/**
 * Delivers payloads to the listener on the main thread.
 */
public final class CallbackDispatcher implements ud8b.u1219 {

    private Listener listener;

    public interface Listener {
        void onResult(MessagePayload message);
    }

    private final ud8b handler;

    private CallbackDispatcher() {
        this.handler = new ud8b(Looper.getMainLooper(), this);
    }

    public static CallbackDispatcher create() {
        CallbackDispatcher dispatcher = new CallbackDispatcher();
        return dispatcher;
    }

    @Override
    public void a(Message msg) {
        // Messages that arrive with no listener set, with another code, or with another object
        // type are dropped silently.
        if (listener != null && msg.what == 111 && msg.obj instanceof MessagePayload) {
            listener.onResult((MessagePayload) msg.obj);
        }
    }

    /**
     * 二次分发消息给 listener
     */
    public void dispatch(MessagePayload payload) {
        handler.sendMessage(handler.obtainMessage(111, payload));
    }

    /**
     * 设置回调监听器
     */
    public void setListener(@NonNull Listener listener) {
        this.listener = listener;
    }

}
