/*
 * Holds a group entry with display text, an int value, an int image resource id, a list of
 * ItemDisplay children and a home-page flag. The constructors fill more of these in turn. Unlike
 * the other types here, it does not implement Serializable.
 */
package garnofen.com.dido.entities;

import java.util.ArrayList;

public class ItemExpend {

    private String display;
    private int value;
    /**
     * Only the four-argument constructor or setImgResouceid sets this. Otherwise it stays 0.
     */
    private int imgResouceid;
    /**
     * Stays null when the two-argument or no-argument constructor is used, so callers must check
     * for null before iterating.
     */
    private ArrayList<ItemDisplay> children;
    /**
     * No constructor sets this. It starts false and changes only through setHomePage.
     */
    private boolean isHomePage;

    public ItemExpend() {
    }

    /**
     * Sets only the text and value. children stays null and the image id stays 0.
     */
    public ItemExpend(String display, int value) {
        super();
        this.display = display;
        this.value = value;
    }

    public ItemExpend(String display, int value,
                      ArrayList<ItemDisplay> children) {
        super();
        this.display = display;
        this.value = value;
        this.children = children;
    }

    public ItemExpend(String display, int value, int imgResouceid,
                      ArrayList<ItemDisplay> children) {
        super();
        this.display = display;
        this.value = value;
        this.imgResouceid = imgResouceid;
        this.children = children;
    }

    public ArrayList<ItemDisplay> getChildren() {
        return children;
    }

    public String getDisplay() {
        return display;
    }

    public int getImgResouceid() {
        return imgResouceid;
    }

    public int getValue() {
        return value;
    }

    public boolean isHomePage() {
        return isHomePage;
    }

    public void setChildren(ArrayList<ItemDisplay> children) {
        this.children = children;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
    
    public void setHomePage(boolean isHomePage) {
		this.isHomePage = isHomePage;
	}

    public void setImgResouceid(int imgResouceid) {
        this.imgResouceid = imgResouceid;
    }


    public void setValue(int value) {
        this.value = value;
    }

}
