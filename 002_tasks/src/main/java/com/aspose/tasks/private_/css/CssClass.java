/*
 * Holds one mutable class-name string, set at construction and changeable later; no checks are
 * made on its content.
 */
package com.aspose.tasks.private_.css;

/**
 * A CSS class of the exported pages: its name, which may hold several space-separated classes.
 */
public class CssClass {
    private String name;

    public CssClass(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
