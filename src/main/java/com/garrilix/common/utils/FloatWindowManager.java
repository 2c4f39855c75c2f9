/*
 * Holds the WindowManager and view of the most recent floating button, which
 * FloatButtonWindow.show registers in the shared static instance. Any code can later call
 * removeFloatView on that instance to take the button off screen.
 */
package com.garrilix.common.utils;

import android.util.Log;
import android.view.View;
import android.view.WindowManager;

public class FloatWindowManager {

    public static FloatWindowManager instance = new FloatWindowManager();
    WindowManager windowManager;
    View floatView;

    public void removeFloatView(){
        if(windowManager!=null && floatView!=null){
            try{
                // The fields are not cleared after removal, so a second call tries again; that
                // exception, like any other here, is caught and logged.
                windowManager.removeViewImmediate(floatView);
            }catch (Exception e){
                e.printStackTrace();
                Log.e("tag","错误"+e.getMessage());
            }

        }

    }



}
