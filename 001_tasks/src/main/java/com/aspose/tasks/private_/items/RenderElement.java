package com.aspose.tasks.private_.items;

/**
 * One element of a renderable item, as its rendering hands it to a visitor.
 */
public interface RenderElement {
}
