package tech.selrodor.videoediting.ui.model;

/**
 * Profile-edit form. The name is edited as first and last name: setName splits it at the first
 * space and getName joins the two parts again. All fields start null.
 */
public class ProfileDetails {
    private String userId;
    private String firstName;
    private String lastName;
    private String description;
    private String imageUrl;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        if (lastName == null || lastName.trim().isEmpty()) {
            return firstName;
        }
        if (firstName == null || firstName.trim().isEmpty()) {
            return lastName;
        }
        return firstName + " " + lastName;
    }

    /**
     * "Ada King Lovelace" gives first name "Ada" and last name "King Lovelace"; a name without a
     * space leaves the last name null.
     */
    public void setName(String name) {
        int space = name == null ? -1 : name.indexOf(' ');
        if (space < 0) {
            this.firstName = name;
            this.lastName = null;
        } else {
            this.firstName = name.substring(0, space);
            this.lastName = name.substring(space + 1);
        }
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
