/*
 * Screens implement this; event bus use is opt-in, since the default method returns false.
 */
package support.ui.page.base.contract;

/**
 * What a screen hands its base class: its layout and its setup steps.
 */
public interface PageContract {
    int getLayoutId();

    void initView();

    void initData();

    default boolean isEventBusEnabled() {
        return false;
    }
}
