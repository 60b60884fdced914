package ads.recycler.Animation.callback;

/**
 * 回调接口类
 */
public interface Animation {
    /**
     * Each call passes an item position and the isSp flag.
     */
    void Animation(int position, boolean isSp);
}
