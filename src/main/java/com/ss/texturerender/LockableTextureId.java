/*
 * Texture id holder whose lock() yields the GL texture id to draw with until unlock(); it is also
 * a CountdownTimer.
 */
package com.ss.texturerender;

public interface LockableTextureId extends CountdownTimer {

    int lock();

    void unlock();
}
