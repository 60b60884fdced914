package ads.core.EditorContext.brush.path.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChooseBookEvent {

    /**
     * toString prints these fields under other labels: Animation as iconSize,
     * AnimationUpdateListener as iconMargin, animator as points, EditConfig as brushColor.
     */
    @SerializedName("brushColor")
    public int EditConfig;
    @SerializedName("iconMargin")
    public float AnimationUpdateListener;
    @SerializedName("points")
    public List<String> animator;
    @SerializedName("iconSize")
    public int Animation;
    public float brushSize;
    public List<String> icons;
    public boolean enablePathEffect;

    public void setAnimation(int v) {
        this.Animation = v;
    }

    public void setEnablePathEffect(boolean v) {
        this.enablePathEffect = v;
    }

    /**
     * Returns animator, not EditConfig.
     */
    public List<String> EditConfig() {
        return animator;
    }

    /**
     * Returns brushSize, not the field of the same name; getIconMargin reads that field.
     */
    public float AnimationUpdateListener() {
        return brushSize;
    }

    public void ads(List<String> v) {
        this.animator = v;
    }

    /**
     * Returns Animation.
     */
    public int animator() {
        return Animation;
    }

    public void setBrushSize(float v) {
        this.brushSize = v;
    }

    public void setIcons(List<String> v) {
        this.icons = v;
    }

    public void setEditConfig(int v) {
        this.EditConfig = v;
    }

    /**
     * Returns EditConfig.
     */
    public int Animation() {
        return EditConfig;
    }

    public List<String> getIcons() {
        return icons;
    }

    @Override
    public String toString() {
        return "PathLayerData{" +
                "iconSize=" + Animation +
                ", iconMargin=" + AnimationUpdateListener +
                ", icons=" + icons +
                ", points=" + animator +
                ", brushSize=" + brushSize +
                ", brushColor=" + EditConfig +
                ", enablePathEffect=" + enablePathEffect +
                '}';
    }

    public float getIconMargin() {
        return AnimationUpdateListener;
    }

    public boolean isEnablePathEffect() {
        return enablePathEffect;
    }

    public void setAnimationUpdateListener(float v) {
        this.AnimationUpdateListener = v;
    }
}
