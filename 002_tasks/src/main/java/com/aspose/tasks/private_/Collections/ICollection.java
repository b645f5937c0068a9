/*
 * Untyped collection contract: a count, an object to synchronize on, copying into an ArrayHelper
 * from an index, and an ItemIterator.
 */
package com.aspose.tasks.private_.Collections;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collection.ItemIterator;

/**
 * A sized group of items of no fixed type, that can be walked and copied out into an array.
 */
@SuppressWarnings("rawtypes")
public interface ICollection {
    int size();

    Object getSyncRoot();

    void copyTo(ArrayHelper array, int index);

    ItemIterator iterator();
}
