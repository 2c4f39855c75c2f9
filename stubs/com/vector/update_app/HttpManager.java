// Stand-in for UpdateAppUtils' HttpManager (com.vector.update_app), which no registry serves: the download callback the app implements.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {
    interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
