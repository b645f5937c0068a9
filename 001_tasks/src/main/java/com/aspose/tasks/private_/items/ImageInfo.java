/*
 * Adds horizontal and vertical resolution to the type code an item reports.
 */
package com.aspose.tasks.private_.items;

/**
 * The information of an image item: its resolution.
 */
public interface ImageInfo extends ItemInfo {
    float getDpiX();

    float getDpiY();
}
