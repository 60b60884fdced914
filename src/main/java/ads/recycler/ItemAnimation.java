package ads.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 的动画效果接口类
 */
public interface ItemAnimation <T> {

    /**
     * 动画执行
     * @param holder Item Holder
     * @param item Item 数据
     * @param position item position
     */
    void animate(RecyclerView.ViewHolder holder,T item, int position);

    /**
     * 重置
     */
    void reset();

    /**
     * Gets the holder with its adapter position and a float ratio; nothing here fixes the ratio's
     * range.
     */
    void onUpdate(RecyclerView.ViewHolder holder, float ratio, int position);
}
