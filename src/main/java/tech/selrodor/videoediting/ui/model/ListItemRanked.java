/*
 * Ranked entry row (type code 9) with a name, description, image url, label and int rank. All
 * fields start null or 0 and are filled through setters. Getters return them unchanged, and no
 * ranking or ordering is computed here.
 */
package tech.selrodor.videoediting.ui.model;

public class ListItemRanked implements ListItemType {
    private String name;
    private String description;
    private String imageUrl;
    private String label;
    private int rank;

    public String getDescription() {
        return description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public int getType() {
        return 9;
    }

    public String getLabel() {
        return label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
