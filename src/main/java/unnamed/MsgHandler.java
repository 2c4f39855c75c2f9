package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread handler that hands each message to its owner without keeping the owner alive. */
public class MsgHandler extends Handler {

    public interface Callback2 {
        void handleMsg(Message message);
    }

    private final WeakReference<Callback2> owner;

    public MsgHandler(Callback2 callback) {
        super(Looper.getMainLooper());
        owner = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback2 callback = owner.get();
        if (callback != null) {
            callback.handleMsg(msg);
        }
    }
}
