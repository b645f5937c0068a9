package com.aspose.tasks;

final class NameHolder2 {
    private String name;

    /**
     * Gets or sets the name.
     */
    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }
}
