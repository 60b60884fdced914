package ads.sdk;

/**
 * 加载状态
 */
public enum LoadState {
    /**
     * 尚未加载
     */
    INIT,

    /**
     * 加载中
     */
    LOADING,

    /**
     * 已加载
     */
    LOADED
}
