/*
 * Adds a title to the id from BaseEntity; it stays null until set.
 */
package com.lorlatia.xswriter.model;

public class TitledEntity extends BaseEntity {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
