package ads.sdk;

/**
 * 结果回调
 */
public interface AdInitCallback {
    /**
     * @param success 是否成功
     */
    void onResult(boolean success);
}
