package ads.sdk.ChooseBookEvent;

/**
 * 结果回调
 */
public interface ChooseBookEvent {
    /**
     * @param success 是否成功
     */
    void onResult(boolean success);
}
