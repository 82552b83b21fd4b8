/*
 * Root of the model classes, holding a boxed id that stays null until set.
 */
package com.lorlatia.xswriter.model;

public class BaseEntity {
    private Long id;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
