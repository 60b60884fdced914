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
public class Animation {

    public final List<AnimationUpdateListener<Typeface>> hasOffset = new ArrayList<>();
    public Typeface AnimationUtil;

    public Animation() {
    }

    /**
     * 更新接口
     */
    public interface AnimationUpdateListener<T> {
        void get(T t);
    }

    /**
     * INSTANCE is created when getInstance first loads this holder class.
     */
    public static class ChooseBookEvent {
        public static final Animation INSTANCE = new Animation();
    }

    public static Animation getInstance() {
        return ChooseBookEvent.INSTANCE;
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
                Animation.this.AnimationUtil = result;
                for (AnimationUpdateListener<Typeface> typefaceAnimationUpdateListener : hasOffset) {
                    typefaceAnimationUpdateListener.get(Animation.this.AnimationUtil);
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

    public void addListener(AnimationUpdateListener<Typeface> typefaceAnimationUpdateListener) {
        if (typefaceAnimationUpdateListener != null) {
            // A listener added after the font loads is called at once and never queued; before
            // that it is queued, ignoring duplicates.
            if (AnimationUtil != null) {
                typefaceAnimationUpdateListener.get(AnimationUtil);
            } else {
                if (!hasOffset.contains(typefaceAnimationUpdateListener)) {
                    hasOffset.add(typefaceAnimationUpdateListener);
                }
            }
        }
    }

    public void removeListener(AnimationUpdateListener<Typeface> typefaceAnimationUpdateListener) {
        hasOffset.remove(typefaceAnimationUpdateListener);
    }
}
