/*
 * Mutable holder of an int id, a name and an int iconRes. The fields are public, so the getters
 * are only a convenience.
 */
package ads.app.model.menu.item;

public class MenuItem {
    public int id;
    public String name;
    public int iconRes;
    public MenuItem(int id , String name , int iconRes){
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }

    public int getId(){
        return id;
    }

    public String getName(){
        return name;
    }

    public int getIconRes(){
        return iconRes;
    }
}
