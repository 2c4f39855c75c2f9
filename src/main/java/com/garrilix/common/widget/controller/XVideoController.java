/*
 * Supplies a video player controller that extends the library's BaseVideoController, passes each
 * of its three constructors straight to the parent, reports 0 as its layout id and answers false
 * when asked to show a network warning.
 */
package com.garrilix.common.widget.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class XVideoController extends BaseVideoController {
    public XVideoController(@NonNull Context context) {
        super(context);
    }
    public XVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public XVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected int getLayoutId() {
      return 0;
    }

    @Override
    public boolean showNetWarning() {
        //不显示移动网络提示
        return false;
    }
}
