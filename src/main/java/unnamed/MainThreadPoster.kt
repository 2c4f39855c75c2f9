package unnamed

import android.os.Handler
import android.os.Looper

/** Runs blocks on the main thread. */
object MainThreadPoster {
    private val handler = Handler(Looper.getMainLooper())

    fun post(block: () -> Unit) {
        handler.post(block)
    }
}
