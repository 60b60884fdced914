/*
 * Single-method callback taking an int position and a boolean isSp flag.
 */
package ads.recycler.callback;

/**
 * 回调接口类
 */
public interface PositionCallback {
    void onCallback(int position, boolean isSp);
}
