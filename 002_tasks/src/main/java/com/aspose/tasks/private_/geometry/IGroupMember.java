/*
 * Lets an element report the ShapeGroup that holds it and its own translation matrix.
 */
package com.aspose.tasks.private_.geometry;

import com.aspose.tasks.private_.drawing.Matrix;

/**
 * An element that sits in a shape group and may carry its own translation.
 */
public interface IGroupMember {
    ShapeGroup getParent();

    Matrix getTranslation();
}
