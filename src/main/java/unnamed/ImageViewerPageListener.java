/*
 * Single-method callback given an ImageViewerPopupView and an int position, so a lambda can
 * implement it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface ImageViewerPageListener {
    void onImageChanged(@NonNull ImageViewerPopupView popupView, int position);
}
