/*
 * Holds one category record from JSON, with a description, creation and update timestamps kept as
 * strings, and two separate identifiers. An isChecked flag that Gson does not rename carries a
 * selection state. Serializable lets it be passed whole.
 */
package garnofen.com.dido.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {
    private static final long serialVersionUID = -2307865300510515270L;
    /**
     * The JSON key "_id" goes here and "id" goes to category_Id, so the two keys fill two
     * different fields.
     */
    @SerializedName("_id")
    private Long id;
    @SerializedName("description")
    private String description;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("updated_at")
    private String updated_at;
    @SerializedName("id")
    private Long category_Id;

    /**
     * Has no SerializedName, so Gson binds it as "isChecked". It starts false and is changed by
     * setChecked.
     */
    private boolean isChecked;

    public Category() {
    }

    public Category(Long id, Long category_Id, String description,
                    String created_at, String updated_at) {
        super();
        this.id = id;
        this.category_Id = category_Id;
        this.description = description;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    /**
     * Sets only the "_id" value. category_Id, description and both timestamps stay null.
     */
    public Category(Long id) {
        super();
        this.id = id;
    }

    public Long getCategory_Id() {
        return category_Id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCategory_Id(Long category_Id) {
        this.category_Id = category_Id;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
