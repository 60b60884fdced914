package ads.core.brush.path.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PathLayerData {

    /**
     * toString prints these fields under other labels: Animation as iconSize,
     * AnimationUpdateListener as iconMargin, animator as points, EditConfig as brushColor.
     */
    @SerializedName("brushColor")
    public int brushColor;
    @SerializedName("iconMargin")
    public float iconMargin;
    @SerializedName("points")
    public List<String> points;
    @SerializedName("iconSize")
    public int iconSize;
    public float brushSize;
    public List<String> icons;
    public boolean enablePathEffect;

    public void setIconSize(int v) {
        this.iconSize = v;
    }

    public void setEnablePathEffect(boolean v) {
        this.enablePathEffect = v;
    }

    /**
     * Returns animator, not EditConfig.
     */
    public List<String> getPoints() {
        return points;
    }

    /**
     * Returns brushSize, not the field of the same name; getIconMargin reads that field.
     */
    public float getBrushSize() {
        return brushSize;
    }

    public void setPoints(List<String> v) {
        this.points = v;
    }

    /**
     * Returns Animation.
     */
    public int getIconSize() {
        return iconSize;
    }

    public void setBrushSize(float v) {
        this.brushSize = v;
    }

    public void setIcons(List<String> v) {
        this.icons = v;
    }

    public void setBrushColor(int v) {
        this.brushColor = v;
    }

    /**
     * Returns EditConfig.
     */
    public int getBrushColor() {
        return brushColor;
    }

    public List<String> getIcons() {
        return icons;
    }

    @Override
    public String toString() {
        return "PathLayerData{" +
                "iconSize=" + iconSize +
                ", iconMargin=" + iconMargin +
                ", icons=" + icons +
                ", points=" + points +
                ", brushSize=" + brushSize +
                ", brushColor=" + brushColor +
                ", enablePathEffect=" + enablePathEffect +
                '}';
    }

    public float getIconMargin() {
        return iconMargin;
    }

    public boolean isEnablePathEffect() {
        return enablePathEffect;
    }

    public void setIconMargin(float v) {
        this.iconMargin = v;
    }
}
