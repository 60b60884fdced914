/*
 * Loads one asset font in the background through ThreadHelper and hands it to listeners. Until a
 * load succeeds, listeners wait in a list, and onSuccess then calls them all; after that,
 * addListener calls new listeners directly. The single shared instance comes from getInstance.
 */
package ads.core.common.font;

import android.graphics.Typeface;
import android.util.Log;

import ads.core.common.init.AppInitializer;
import ads.utils.thread.executor.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 字体管理类
 */
public class FontManager {

    /**
     * Listeners stay in this list after onSuccess notifies them; only removeListener takes them
     * out.
     */
    public final List<Listener<Typeface>> listeners = new ArrayList<>();
    /**
     * Null until a load succeeds. It is public, so outside code can read or replace it.
     */
    public Typeface typeface;

    public FontManager() {
    }

    /**
     * 更新接口
     */
    public interface Listener<T> {
        void get(T t);
    }

    /**
     * INSTANCE is created when getInstance first loads this holder class.
     */
    public static class Holder {
        public static final FontManager INSTANCE = new FontManager();
    }

    public static FontManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 加载字体
     */
    public void loadFont() {

        //加载字体，使用ThreadHelper
        ThreadHelper.execute(new ThreadHelper.Task<Typeface>(){
            @Override
            public Typeface doInBackground() throws Throwable {
                Log.d("Hand=ResourceManager","doInBackground: "+Thread.currentThread().getName());
                // Needs AppInitializer.init to have run first.
                return Typeface.createFromAsset(AppInitializer.getContext().getAssets(),
                        "fonts/account_font.ttf");
            }

            @Override
            public void onSuccess(Typeface result) {
                // Set before notifying, so listeners added from here on are called directly.
                FontManager.this.typeface = result;
                // Every successful call to loadFont notifies each listener still in the list, so a
                // second load calls them all again.
                for (Listener<Typeface> listener : listeners) {
                    listener.get(FontManager.this.typeface);
                }
                Log.d("Hand=ResourceManager","onSuccess: "+Thread.currentThread().getName());

            }

            @Override
            public void onFail(Throwable t) {
                // On failure the font stays null, and queued listeners are not called unless
                // loadFont later succeeds.
                Log.d("Hand=ResourceManager","onFail: "+t);
            }
        });
    }

    public void addListener(Listener<Typeface> listener) {
        if (listener != null) {
            // A listener added after the font loads is called at once and never queued; before
            // that it is queued, ignoring duplicates.
            if (typeface != null) {
                listener.get(typeface);
            } else {
                // contains uses equals, so a listener equal to a queued one counts as already
                // queued.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    public void removeListener(Listener<Typeface> listener) {
        // Removing a listener that is not in the list leaves the list unchanged.
        listeners.remove(listener);
    }
}
