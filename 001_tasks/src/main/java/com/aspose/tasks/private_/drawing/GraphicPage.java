/*
 * A Surface of a fixed width and height, sized to hold a group of elements that is exported
 * separately.
 */
package com.aspose.tasks.private_.drawing;

/**
 * A page of a given size that a group of page elements is placed on to be exported on its own.
 */
public class GraphicPage extends Surface {
    public GraphicPage(float width, float height) {
        super(width, height);
    }
}
