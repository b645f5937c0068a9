/*
 * Source of drawing surfaces, exposing a count, index bounds, a size and flush.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.SizeF;

interface ProjectDataSource {
    void flush();

    IndexedSource<AbstractDrawingSurface> getPendingItems();

    int getCount();

    SizeF getStream();

    int getMaxIndex();

    int getMinIndex();
}
