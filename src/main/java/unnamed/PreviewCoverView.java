/*
 * Contract for a cover view exposing its Android View, with a title, listener-based load, show and
 * release.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public interface PreviewCoverView {

    void setTitle(@NonNull final String title);

    @NonNull View getView();

    void show();

    void release();

    void load(final ValueListener<Void> listener);
}
