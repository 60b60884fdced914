/*
 * Lists the prompts that offer a feature in return for watching an ad, such as a new book, a new
 * page, saving to the album, or unlocking tape, sticker and cover materials. Callers read each
 * constant through its getters, and getKey adds a string key for the three material prompts.
 */
package ads.editor;

import com.ddjs.ddsz.R;

/**
 * Each constant bundles an icon resource, an int value, a title, a description and a button label
 * for one prompt; all fields are public and assigned only here.
 */
public enum AdTipsType {

    TYPE_CREATE_ACCOUNT(R.mipmap.icon_ad_tips_bg_create_account,
            230,
            "新建手账本",
            "观看15-30秒广告，可以免费新建更多手账本哦",
            "免费新建"),
    TYPE_SAVE_ALBUM(R.mipmap.icon_ad_tips_bg_save_album,
            189,
            "保存到相册",
            "观看15-30秒广告,可以免费使用保存功能哦",
            "立即保存相册"),
    TYPE_CREATE_PAGE(R.mipmap.icon_ad_tips_bg_create_page,
            189,
            "新建页面",
            "观看15-30秒广告,可以免费解锁哦",
            "免费新建页面"),
    /**
     * The three TYPE_USE_* prompts share the button text 立即使用 and are the only ones getKey maps to
     * a key.
     */
    TYPE_USE_TAPS(R.mipmap.icon_ad_tips_bg_use_taps,
            189,
            "解锁胶带",
            "观看15-30秒广告,可以一次性解锁全部素材哦",
            "立即使用"),
    TYPE_USE_STICKER(R.mipmap.icon_ad_tips_bg_use_sticker,
            189,
            "解锁贴纸",
            "观看15-30秒广告,可以一次性解锁全部素材哦",
            "立即使用"),
    TYPE_USE_COVER(R.mipmap.icon_ad_tips_bg_user_cover,
            189,
            "解锁封面",
            "观看15-30秒广告,可以一次性解锁全部封面哦",
            "立即使用")
    ;


    /**
     * A mipmap resource id from R, not a decoded image.
     */
    public int iconRes;
    /**
     * Set to 230 only for TYPE_CREATE_ACCOUNT and to 189 for every other constant.
     */
    public int titleTopMargin;
    public String title;
    public String description;
    public String buttonText;

    /**
     * Runs once per constant when the enum class initialises; the fields are public and not final,
     * so outside code can still change them for every user of that constant.
     */
    AdTipsType(int iconRes, int titleTopMargin, String title, String description, String buttonText) {
        this.iconRes = iconRes;
        this.titleTopMargin = titleTopMargin;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
    }

    public int getTitleTopMargin() {
        return titleTopMargin;
    }

    /**
     * Returns the last constructor argument, the button label.
     */
    public String getButtonText() {
        return buttonText;
    }

    public String  getDescription() {
        return description;
    }

    public int  getIconRes() {
        return iconRes;
    }

    /**
     * Unlike the other getters, this one has no get prefix.
     */
    public String  title() {
        return title;
    }

    /**
     * Only the three TYPE_USE_* constants get a key; every other constant returns an empty string,
     * so callers must treat "" as no key.
     */
    public String getKey() {
        // == works here because each enum constant is a single instance.
        if (this == TYPE_USE_TAPS) {
            return "taps_today_show";
        } else if (this == TYPE_USE_STICKER) {
            return "sticker_today_show";
        } else if (this == TYPE_USE_COVER) {
            return "cover                                                                                                                                                                                                                                                                                                                                _today_show";
        } else {
            return "";
        }
    }
}
