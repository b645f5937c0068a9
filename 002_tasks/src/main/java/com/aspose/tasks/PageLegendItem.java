/*
 * Immutable pair of a legend entry's caption and its item type code, both fixed in the
 * constructor.
 */
package com.aspose.tasks;

/**
 * One entry of a page legend: its caption and the kind of bar it shows.
 */
final class PageLegendItem {
    private final String title;
    private final int itemType;

    PageLegendItem(String title, int itemType) {
        this.title = title;
        this.itemType = itemType;
    }

    final String getTitle() {
        return title;
    }

    final int getItemType() {
        return itemType;
    }
}
