/*
 * Immutable value for one list row: a title, a label and a drawable resource id that
 * MyRecyclerViewAdapter binds into the row's views.
 */
package com.android.lunar.Elements;

public class MyListData {
    private final String title;
    private final String label;
    private final int imgId;

    public MyListData(String title, String label, int imgId) {
        this.title = title;
        this.label = label;
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public int getImgId() {
        return imgId;
    }
}
