/*
 * Contract for a view that names its layout resource and can start and stop its own animation.
 */
package ads.base.lib.ui.anim;

import androidx.annotation.LayoutRes;

public interface AnimatedLayout {
    /**
     * Must be a layout resource id; the annotation lets lint check callers.
     */
    @LayoutRes
    int getLayoutId();
    /**
     * 开始动画
     */
    void startAnimation();

    /**
     * 结束动画
     */
    void stopAnimation();
}
