/*
 * Minimal untyped iterator: next() returns Object, so callers cast each element.
 */
package com.aspose.tasks.private_.collections;

/**
 * Steps through the elements a renderable item hands out while it renders.
 */
public interface ElementIterator {
    boolean hasNext();

    Object next();
}
