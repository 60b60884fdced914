/*
 * Lists the selectable themes and persists the chosen theme id through the default MMKV instance,
 * so the choice survives restarts. saveTheme and getTheme take and return a plain int, with no
 * check that it matches an entry.
 */
package ads.app.theme;

import com.ddjs.ddsz.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * THEMES list positions and ThemeItem ids coincide (0 and 1), so either can index the list while
 * entries keep their order.
 */
public class ThemeStore {
    public static class ThemeItem {
        public int id;
        public String name;
        public int icon;

        public ThemeItem(int id, int icon, String name) {
            this.id = id;
            this.icon = icon;
            this.name = name;
        }
    }

    /**
     * Public and mutable. The static block fills it once, when the class loads, in id order.
     */
    public static final List<ThemeItem> THEMES = new ArrayList<>();

    static {
        THEMES.add(new ThemeItem(0, R.mipmap.icon_theme1, "春日漫步"));
        THEMES.add(new ThemeItem(1, R.mipmap.icon_theme2, "绿野仙踪"));
    }

    /**
     * 保存主题
     */
    public static void saveTheme(int type) {
        // Stored under "key_theme". getTheme reads the same key, so renaming one without the other
        // loses the saved choice.
        MMKV.defaultMMKV()
                .encode("key_theme", type);
    }

    /**
     * 获取主题
     */
    public static int getTheme() {
        // The 0 passed with the key matches the first theme's id.
        return MMKV.defaultMMKV()
                .decodeInt("key_theme", 0);
    }

}
