/*
 * A header row of the music list holding a category name that is fixed at construction and
 * reported as the category-item kind.
 */
package com.rd.veuisdk.ui.models;

public class ListItemMusicCategory implements ListItem {

    private final String mCategory;

    public ListItemMusicCategory(String category) {
        mCategory = category;
    }

    public String getCategory() {
        return mCategory;
    }

    @Override
    public int getType() {
        return MUSIC_CATEGORY_ITEM;
    }
}
