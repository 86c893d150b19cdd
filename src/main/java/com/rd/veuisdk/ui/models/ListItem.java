/*
 * Marks each row of a mixed music list with an integer kind: a track row or a category header row.
 */
package com.rd.veuisdk.ui.models;

public interface ListItem {
     int CLOUD_MUSIC_ITEM = 1;
     int MUSIC_CATEGORY_ITEM = 2;

    public int getType();
}
