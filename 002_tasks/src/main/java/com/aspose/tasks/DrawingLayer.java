/*
 * Drawable that subclasses extend to render a shape at the moment draw is called.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.Shape;

/**
 * A canvas that draws a shape at once instead of only holding it among its children.
 */
abstract class DrawingLayer extends AbstractDrawable {
    abstract void draw(Shape shape);
}
