package ads.core.brush.path.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PathLayerData {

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

    public List<String> getPoints() {
        return points;
    }

    public float getBrushSize() {
        return brushSize;
    }

    public void setPoints(List<String> v) {
        this.points = v;
    }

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
