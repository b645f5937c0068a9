/*
 * The root of the item descriptions: every item reports an integer type code.
 */
package com.aspose.tasks.private_.items;

/**
 * What a renderable item is: its type.
 */
public interface ItemInfo {
    int getType();
}
