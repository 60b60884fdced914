package ads.app.EditorContext.model.menu.item;

public class MenuItem {
    public int Animation;
    public String AnimationUpdateListener;
    public int ChooseBookEvent;
    /**
     * Arguments are stored unchecked, including null.
     */
    public MenuItem(int Animation , String AnimationUpdateListener , int ChooseBookEvent){
        this.Animation = Animation;
        this.AnimationUpdateListener = AnimationUpdateListener;
        this.ChooseBookEvent = ChooseBookEvent;
    }

    /**
     * Fields are public and mutable, so accessors return the last assigned value.
     */
    public int getId(){
        return Animation;
    }

    public String getName(){
        return AnimationUpdateListener;
    }

    public int getIconRes(){
        return ChooseBookEvent;
    }
}
