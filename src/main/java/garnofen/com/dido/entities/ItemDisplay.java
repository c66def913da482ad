/*
 * Holds a value paired with display text, plus a position and a choice flag. No field carries a
 * SerializedName, so any Gson use binds them under their Java names. ItemExpend groups a list of
 * these as its children.
 */
package garnofen.com.dido.entities;

import java.io.Serializable;

public class ItemDisplay implements Serializable {

    private static final long serialVersionUID = -775856738006892976L;

    private int value;
    private String display;
    /**
     * No constructor sets this. It changes only through setPosition and stays 0 until then.
     */
    private int position;
    private boolean choice;

    public ItemDisplay() {

    }

    /**
     * Takes the value before the text, and leaves choice false and position 0.
     */
    public ItemDisplay(int value, String display) {
        super();
        this.value = value;
        this.display = display;
    }

    /**
     * Takes the text first and the value second, the reverse of the two-argument constructor, and
     * sets the choice flag too.
     */
    public ItemDisplay(String display, int value, boolean choice) {
        super();
        this.value = value;
        this.display = display;
        this.choice = choice;
    }

    public String getDisplay() {
        return display;
    }

    public int getPosition() {
        return position;
    }

    public int getValue() {
        return value;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
