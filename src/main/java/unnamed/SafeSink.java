/*
 * Wraps a delegate handed to the u10bd superclass and sets hasError on the first IOException from
 * close, flush or သ. After that, close and flush return at once. သ then calls source.থ(byteCount)
 * instead of forwarding.
 */
package unnamed;

import com.bytedance.sdk.dp.proguard.bt.u10bd;
import com.bytedance.sdk.dp.proguard.bt.u13b1;
import com.bytedance.sdk.dp.proguard.bt.u164c;

import java.io.IOException;

// Forwarding sink that stops delegating after the first IOException and reports it
class SafeSink extends u10bd {
    private boolean hasError;

    SafeSink(u13b1 delegate) {
        super(delegate);
    }

    @Override
    public void close() throws IOException {
        if (hasError) return;
        try {
            super.close();
        } catch (IOException e) {
            // The flag is set before onException runs, so later calls take the early-return path
            // even if onException throws.
            hasError = true;
            onException(e);
        }
    }

    @Override
    public void flush() throws IOException {
        if (hasError) return;
        try {
            super.flush();
        } catch (IOException e) {
            hasError = true;
            onException(e);
        }
    }

    @Override
    public void သ(u164c source, long byteCount) throws IOException {
        // The full byteCount is still passed to source.থ, and the method returns normally.
        if (hasError) {
            source.থ(byteCount);
            return;
        }
        try {
            super.သ(source, byteCount);
        } catch (IOException e) {
            hasError = true;
            onException(e);
        }
    }

    protected void onException(IOException e) {
        throw null;
    }
}
