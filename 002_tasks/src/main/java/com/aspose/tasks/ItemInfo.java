/*
 * Plain mutable holder for a name, title, label, order and count, each behind a final getter and
 * setter with no checks; ints start at 0 and strings at null until set.
 */
package com.aspose.tasks;

class ItemInfo {
    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    private String name;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String value) {
        title = value;
    }

    private String title;

    public final int getOrder() {
        return order;
    }

    public final void setOrder(int value) {
        order = value;
    }

    private int order;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    private String label;

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    private int count;

}
