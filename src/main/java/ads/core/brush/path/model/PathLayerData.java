/*
 * A plain Gson model for a brush path layer: its colour, size, point list, icon list with icon
 * size and spacing, and whether a path effect is on. The fields are public and also exposed
 * through getters and setters, so either route changes the same state.
 */
package ads.core.brush.path.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PathLayerData {

    /**
     * The serialized names equal the field names, so the JSON keys are the same whether or not the
     * annotation is present.
     */
    @SerializedName("brushColor")
    public int brushColor;
    @SerializedName("iconMargin")
    public float iconMargin;
    /**
     * Points are kept as strings; this class does not parse them.
     */
    @SerializedName("points")
    public List<String> points;
    @SerializedName("iconSize")
    public int iconSize;
    /**
     * These three fields have no annotation, so Gson keys them by their own names under its
     * default naming.
     */
    public float brushSize;
    public List<String> icons;
    public boolean enablePathEffect;

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setEnablePathEffect(boolean enablePathEffect) {
        this.enablePathEffect = enablePathEffect;
    }

    public List<String> getPoints() {
        return points;
    }

    public float getBrushSize() {
        return brushSize;
    }

    /**
     * Stores the caller's list reference itself, with no copy.
     */
    public void setPoints(List<String> points) {
        this.points = points;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
    }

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

    public void setIconMargin(float iconMargin) {
        this.iconMargin = iconMargin;
    }
}
