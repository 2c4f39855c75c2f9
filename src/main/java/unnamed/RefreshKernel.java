/*
 * Contract a refresh layout offers its parts for binding content, moving and animating the
 * spinner, and changing refresh state; most methods return the kernel for chaining.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/** 刷新控制核心 */
public interface RefreshKernel {

    RefreshKernel bindContent(@NonNull ContentView scrollContent, int fixedHeaderViewId);

    ValueAnimator animateSpinner(int velocity);

    @NonNull
    RefreshLayout getRefreshContent();

    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    RefreshKernel resetState();

    RefreshKernel setState(@NonNull RefreshState state);
}
