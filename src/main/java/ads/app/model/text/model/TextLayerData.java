/*
 * Holds one text layer's content, colours, font key, measured width and height, and text size, and
 * moves them through Android's Parcel. The Parcel constructor and writeToParcel must keep the same
 * field order, and copy reuses that pair to clone an instance through a temporary parcel.
 */
package ads.app.model.text.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A text layer's data: text, colours, font key and measured size.
 */
public class TextLayerData implements Parcelable {

    /**
     * Public and not final; it is converted from 44 dp to pixels once, when the class loads.
     * Reassigning it affects only instances built afterwards.
     */
    public static float defaultTextSize = SizeUtils.dp2px(44f);

    private String text;
    private int textColor;
    private int bgColor;
    private String fontName;
    private int textWidth;
    private int height;
    /**
     * Starts at the default value. There is no setter, so only the Parcel constructor can give it
     * another value.
     */
    private float textSize = defaultTextSize;

    public TextLayerData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same position in both methods.
     */
    protected TextLayerData(Parcel in) {
        text = in.readString();
        textColor = in.readInt();
        bgColor = in.readInt();
        fontName = in.readString();
        textWidth = in.readInt();
        height = in.readInt();
        textSize = in.readFloat();
    }

    public static final Creator<TextLayerData> CREATOR = new Creator<TextLayerData>() {
        @Override
        public TextLayerData createFromParcel(Parcel in) {
            return new TextLayerData(in);
        }

        @Override
        public TextLayerData[] newArray(int size) {
            return new TextLayerData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(textColor);
        dest.writeInt(bgColor);
        dest.writeString(fontName);
        dest.writeInt(textWidth);
        dest.writeInt(height);
        dest.writeFloat(textSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getTextSize() {
        return textSize;
    }

    public TextLayerData copy() {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        // Rewinds the parcel after writing, so the constructor reads from the first field rather
        // than past the end of the data.
        parcel.setDataPosition(0);
        TextLayerData copy = new TextLayerData(parcel);
        // The copy is fully built before the parcel goes back to the pool.
        parcel.recycle();
        return copy;
    }

    @Override
    public String toString() {
        return "TextLayerData{text='" + text + "', textColor=" + textColor + ", bgColor=" + bgColor
                + ", fontName='" + fontName + "', textWidth=" + textWidth + ", height=" + height + '}';
    }
}
