/*
 * Draws video surface textures onto their EGL window surfaces, optionally passing each frame
 * through a super-resolver first. Handler messages set up the resolver (what 12) or add and remove
 * extra output surfaces (what 25). For each frame, renderTexture latches the new image under the
 * texture's lock and may swap the external OES texture for the resolver's 2D output. It then draws
 * to every extra surface, swapping each one, and finally draws to the main surface. One shader
 * program samples OES textures through the stream's transform matrix, and the other samples plain
 * 2D textures. The srInitFailed flag carries a failed resolver init from the config handler to the
 * next frame, where it is reported once.
 */
package com.ss.texturerender;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Message;
import android.view.Surface;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Programs, attribute locations, vertex buffers, the transform matrix, handler and context id are
 * inherited from RenderThreadBase; this subclass builds the programs, draws and handles messages.
 */
@TargetApi(18)
public class  SuperResolutionRenderer extends RenderThreadBase {
    /**
     * Set when resolver init fails in handleSrConfig; processSr reports error 1 for it once and
     * then clears it.
     */
    private boolean srInitFailed = false;
    protected SuperResolver superResolver = null;
    /**
     * Algorithm type of the live resolver; renderTexture only applies super resolution for types 0
     * and 1. It changes only after a successful init, so a failed type is retried when the same
     * config arrives again.
     */
    protected int srAlgType = 3;

    /**
     * Locations are looked up in order and the first missing one is reported through reportGlError
     * with code 0; any later lookups are skipped and keep their previous values.
     */
    private void createOesProgram() {
        oesProgram = GlShaderUtil.createProgram(GlShaderUtil.loadShader(GLES20.GL_VERTEX_SHADER, "uniform mat4 uSTMatrix;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "  gl_Position = aPosition;\n" +
                "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
                "}\n"), GlShaderUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                "}\n"), null);
        GLES20.glUseProgram(oesProgram);
        oesPositionLoc = GLES20.glGetAttribLocation(oesProgram, "aPosition");
        if (oesPositionLoc == -1) {
            this.reportGlError(0, "Could not get attrib location for vPosition");
        } else {
            oesTexCoordLoc = GLES20.glGetAttribLocation(oesProgram, "aTextureCoord");
            if (oesTexCoordLoc == -1) {
                this.reportGlError(0, "Could not get attrib location for aTextureCoord");
            } else {
                oesMatrixLoc = GLES20.glGetUniformLocation(oesProgram, "uSTMatrix");
                if (oesMatrixLoc == -1) {
                    this.reportGlError(0, "Could not get attrib location for uSTMatrix");
                }
            }
        }

    }

    /**
     * Built only when srEnabled, since the 2D program draws resolver output alone. Its coordinates
     * are used unchanged; processSr hands the transform matrix to superResolver.process instead.
     */
    private void createTextureProgram() {
        if (srEnabled) {
            textureProgram = GlShaderUtil.createProgram(GlShaderUtil.loadShader(GLES20.GL_VERTEX_SHADER, "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main() {\n" +
                    "  gl_Position =  aPosition;\n" +
                    "  vTextureCoord = aTextureCoord.xy;\n" +
                    "}\n"), GlShaderUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform sampler2D sTexture;\n" +
                    "void main() {\n" +
                    "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n"), null);
            GLES20.glUseProgram(textureProgram);
            texPositionLoc = GLES20.glGetAttribLocation(textureProgram, "aPosition");
            if (texPositionLoc == -1) {
                this.reportGlError(0, "Could not get attrib location for aPosition");
            } else {
                texTexCoordLoc = GLES20.glGetAttribLocation(textureProgram, "aTextureCoord");
                if (texTexCoordLoc == -1) {
                    this.reportGlError(0, "Could not get attrib location for aTextureCoord");
                }
            }
        }
    }

    @Override
    protected void initPrograms() {
        // No programs are built while contextId is -1.
        if (contextId == -1) {
            return;
        }
        this.createOesProgram();
        this.createTextureProgram();
    }

    @Override
    protected void releaseSr() {
        // Null check makes repeated calls harmless, and clearing the field lets processSr see that
        // no resolver exists.
        if (superResolver != null) {
            Logger.logDebug(TAG, "release video sr");
            superResolver.release();
            superResolver = null;
        }

    }

    /**
     * Ignores the config unless all three path and model strings are non-empty. A resolver is
     * rebuilt only when srAlgType differs from the live type, so a repeat config with the same
     * type does nothing.
     */
    private void handleSrConfig(Message msg) {
        Bundle data = msg.getData();
        if (data == null) {
            Logger.logDebug(TAG, "set super resolution config but missing bundle?");
        } else {
            // Bundle.getInt returns 0 for a missing key, so an absent srAlgType counts as type 0
            // and differs from the initial 3.
            int srAlgType = data.getInt("srAlgType");
            int srMaxSizeWidth = data.getInt("srMaxSizeWidth");
            int srMaxSizeHeight = data.getInt("srMaxSizeHeight");
            String kernelBinPath = (String)data.getSerializable("kernelBinPath");
            String oclModleName = (String)data.getSerializable("oclModleName");
            String dspModleName = (String)data.getSerializable("dspModleName");
            if (kernelBinPath != null && !kernelBinPath.isEmpty()
                    && oclModleName != null && !oclModleName.isEmpty()
                    && dspModleName != null && !dspModleName.isEmpty()) {
                // The previous instance is released before a new one is created, so at most one
                // resolver is held.
                if (this.srAlgType != srAlgType) {
                    if (superResolver != null) {
                        Logger.logDebug(TAG, "release prev SR instance");
                        superResolver.release();
                        superResolver = null;
                    }

                    Logger.logDebug(TAG, "start init sr");
                    superResolver = new SuperResolver();

                    boolean ret;
                    // Example: width 1920 and height 1080 go to initWithMaxSize as (..., true,
                    // 1080, 1920), height first; a zero or negative size in either one uses plain
                    // init.
                    if (srMaxSizeWidth > 0 && srMaxSizeHeight > 0) {
                        ret = superResolver.initWithMaxSize(kernelBinPath, srAlgType, true, srMaxSizeHeight, srMaxSizeWidth);
                        if (!ret) {
                            // The flag survives until the next processSr call, where it becomes
                            // error notice 1 for the texture.
                            srInitFailed = true;
                            Logger.logDebug(TAG, "sr init set max texture size failed");
                            superResolver.release();
                            superResolver = null;
                            return;
                        }
                    } else {
                        ret = superResolver.init(kernelBinPath, srAlgType, true);
                        if (!ret) {
                            srInitFailed = true;
                            Logger.logDebug(TAG, "sr init failed");
                            superResolver.release();
                            superResolver = null;
                            return;
                        }
                    }

                    // Reached only on success, so a failed init leaves the old type and the
                    // resolver field null.
                    this.srAlgType = srAlgType;
                    Logger.logDebug(TAG, "init sr success");
                }

            } else {
                Logger.logDebug(TAG, "sr config is empty");
            }
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Resolver configuration from the bundle.
            case 12:
                this.handleSrConfig(msg);
                break;
            // Extra surface management: the bundle carries the Surface and the
            // VideoSurfaceTexture, and arg1 picks the action.
            case 25:
                Bundle meta = msg.getData();
                Surface surface = (Surface)meta.getParcelable("surface");
                VideoSurfaceTexture vst = (VideoSurfaceTexture)meta.getSerializable("texture");
                int cmd = msg.arg1;
                // arg1 1 adds one extra surface, 2 releases one, 3 releases all of them; any other
                // value does nothing.
                if (cmd == 1) {
                    vst.initExtraSurface(surface);
                } else if (cmd == 2) {
                    vst.releaseExtraSurface(surface);
                } else if (cmd == 3) {
                    vst.releaseAllExtraSurface();
                }
        }

    }

    /**
     * Draws the 2D texture as a four-vertex triangle strip over a viewport of width by height,
     * after clearing to transparent black. Attribute arrays and the texture binding are undone
     * afterwards.
     */
    private void drawFrameTexture(int inputTexId, int width, int height) {
        GLES20.glUseProgram(textureProgram);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, width, height);
        // Buffers are rewound because glVertexAttribPointer reads from the buffer's current
        // position.
        this.vertexBuffer.position(0);
        // Stride is 3 * 32 / 8 = 12 bytes, three floats per vertex; the coordinate stride below is
        // 2 * 32 / 8 = 8.
        GLES20.glVertexAttribPointer(texPositionLoc, 3, GLES20.GL_FLOAT, false, 3 * Float.SIZE / 8, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(texPositionLoc);
        this.texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texTexCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * Float.SIZE / 8, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texTexCoordLoc);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDisableVertexAttribArray(texPositionLoc);
        GLES20.glDisableVertexAttribArray(texTexCoordLoc);
    }

    /**
     * Same quad as drawFrameTexture, but it samples the external OES texture and uploads the
     * texture's current transform matrix to uSTMatrix so stream coordinates are mapped correctly.
     */
    private void drawFrameOes(int inputTexId, VideoSurfaceTexture vst, int width, int height) {
        GLES20.glUseProgram(oesProgram);
        vst.getTransformMatrix(transformMatrix);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, width, height);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(oesPositionLoc, 3, GLES20.GL_FLOAT, false, 3 * Float.SIZE / 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(oesPositionLoc);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(oesTexCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * Float.SIZE / 8, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(oesTexCoordLoc);
        GLES20.glUniformMatrix4fv(oesMatrixLoc, 1, false, transformMatrix, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, inputTexId);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glDisableVertexAttribArray(oesPositionLoc);
        GLES20.glDisableVertexAttribArray(oesTexCoordLoc);
    }

    /**
     * Takes height before width and passes them on as width, height; callers hand in viewport or
     * consumer height first.
     */
    private void drawFrame(int inputTexId, VideoSurfaceTexture vst, boolean is2D, int height, int width) {
        if (is2D) {
            drawFrameTexture(inputTexId, width, height);
        } else {
            drawFrameOes(inputTexId, vst, width, height);
        }
    }

    /**
     * Returns the resolver's output texture id, or -1 so the caller draws the original frame. It
     * gives -1 with no resolver (reporting error 1 once after a failed init), for a size the
     * texture says is unsupported (silently), and when process returns -1 (reporting error 2 each
     * time).
     */
    private int processSr(int inputTexId, VideoSurfaceTexture vst, boolean outputIs2d) {
        int texWidth = vst.getTexWidth();
        int texHeight = vst.getTexHeight();
        if (superResolver == null) {
            if (srInitFailed) {
                vst.notifySRError(1);
                srInitFailed = false;
            }

            return -1;
        } else if (!vst.supportProcessResolution(texWidth, texHeight)) {
            return -1;
        } else {
            // The stream transform is passed to the resolver with outputIs2d, so its output is
            // drawn later with the untransformed 2D program.
            vst.getTransformMatrix(transformMatrix);
            int ret = superResolver.process(inputTexId, texWidth, texHeight, transformMatrix, outputIs2d);
            if (ret == -1) {
                Logger.logDebug(TAG, "process SR failed");
                vst.notifySRError(2);
                return -1;
            } else {
                return superResolver.getOutputTexture();
            }
        }
    }

    /**
     * Returns true only when the frame was drawn to the main surface and glGetError then reports
     * no error; every early exit returns false.
     */
    @Override
    protected boolean renderTexture(VideoSurfaceTexture vst) {
        if (vst == null) {
            Logger.logDebug(TAG, "surface texture is null not draw");
            return false;
        } else {
            boolean released;
            try {
                // The release check and updateTexImage run under the texture's lock, so a frame is
                // latched only while the texture is not released. The finally block unlocks even
                // on the early return.
                vst.lock();
                if (vst.isRelease()) {
                    Logger.logDebug(TAG, "surface texture is released not draw");
                    released = false;
                    return released;
                }

                vst.updateTexImage();
            } finally {
                vst.unlock();
            }

            // A paused texture, or one with no render surface that has never been made current,
            // still has its frame latched above but is not drawn.
            if (vst.isPaused()) {
                Logger.logDebug(TAG, "texture" + vst + " is paused");
                return false;
            } else if (!vst.isMakeCurrent() && vst.getRenderSurface() == null) {
                Logger.logDebug(TAG, "texture : " + vst + " not set surface");
                return false;
            } else {
                // Surface creation is retried only while the handler has no what-4 message queued;
                // if creation fails, the method returns before the texture id is locked.
                if (!vst.isMakeCurrent() && !this.handler.hasMessages(4)) {
                    Logger.logDebug(TAG, "texture : " + vst + ", retry create");
                    if (!vst.createEGLWindowSurface(false, EGL14.EGL_NO_SURFACE)) {
                        Logger.logDebug(TAG, "texture : " + vst + ", retry failed");
                        return false;
                    }
                }

                LockableTextureId textureId = vst.getTexId();
                // The id stays locked through drawing, and both exits from the loop below unlock
                // it.
                int texId = textureId.lock();
                boolean is2D = false;
                // Super resolution needs algorithm type 0 or 1, srEnabled and the texture's useSr
                // set to 1. On success, drawing switches to the 2D program with the resolver's
                // texture; on failure, the OES frame is drawn.
                if (this.srAlgType == 0 || 1 == this.srAlgType) {
                    if (srEnabled && vst.getUseSr() == 1) {
                        int srTextureId = this.processSr(texId, vst, true);
                        if (srTextureId != -1) {
                            Logger.logDebug(TAG, "sr process success");
                            texId = srTextureId;
                            is2D = true;
                        } else {
                            Logger.logDebug(TAG, "ocl sr failed");
                        }
                    }
                }

                // Records whether any extra surface was made current, because the main surface
                // must then be made current again before its own draw.
                boolean hasExtraSurface = false;
                Set<Entry<Surface, EGLSurface>> entries = vst.getExtraRealSurfaces().entrySet();
                Iterator<Entry<Surface, EGLSurface>> iterator = entries.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        // A texture that is not the current object is drawn only if it was made
                        // current before; it then becomes current and its id is stored in
                        // currentObjectId. Otherwise the texture id is unlocked and nothing is
                        // drawn.
                        if (!vst.isCurrentObject(currentObjectId)) {
                            if (!vst.isMakeCurrent()) {
                                boolean drawn = false;
                                Logger.logDebug(TAG, "tex: " + vst + " not current object id " + currentObjectId + ", " + vst.getOjbectId());
                                textureId.unlock();
                                return drawn;
                            }

                            Logger.logDebug(TAG, "not active texture but already make current : " + vst);
                            vst.makeCurrent();
                            currentObjectId = vst.getOjbectId();
                            Logger.logDebug(TAG, "texture switch surface & playing " + currentObjectId);
                        } else if (hasExtraSurface) {
                            vst.makeCurrent();
                        }

                        this.drawFrame(texId, vst, is2D, vst.getViewportHeight(), vst.getViewportWidth());
                        textureId.unlock();
                        // The main surface is not swapped here, unlike the extra surfaces.
                        released = GLES20.glGetError() == 0;
                        return released;
                    }

                    Entry<Surface, EGLSurface> entry = iterator.next();
                    EGLSurface extraRealSurface = entry.getValue();
                    // Each extra surface is drawn at its consumer size and swapped at once, before
                    // the main draw.
                    vst.makeCurrent(extraRealSurface);
                    this.drawFrame(texId, vst, is2D, vst.getConsumerHeight(extraRealSurface), vst.getConsumerWidth(extraRealSurface));
                    vst.eglSwapBuffer(extraRealSurface);
                    hasExtraSurface = true;
                }
            }
        }
    }

    @Override
    protected void deletePrograms() {
        Logger.logDebug(TAG, "delete program");
        // Only positive ids are deleted; the fields keep their old values afterwards.
        if (oesProgram > 0) {
            GLES20.glDeleteProgram(oesProgram);
        }

        if (textureProgram > 0) {
            GLES20.glDeleteProgram(textureProgram);
        }

    }

    public SuperResolutionRenderer(boolean detectThreadDead, int timeout) {
        // Both arguments go unchanged to RenderThreadBase.
        super(detectThreadDead, timeout);
    }

    @Override
    public synchronized void quit() {
        super.quit();
    }
}
