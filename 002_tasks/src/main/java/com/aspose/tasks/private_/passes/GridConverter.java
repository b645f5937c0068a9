/*
 * Copies a container body's children into a new one-column grid, child i in row i. For example, a
 * body with three children gives a 3 × 1 grid, and an empty body gives a grid of zero rows.
 */
package com.aspose.tasks.private_.passes;

import com.aspose.tasks.private_.elements.BlockElement;
import com.aspose.tasks.private_.elements.ContainerElement;
import com.aspose.tasks.private_.elements.GridElement;

/**
 * Turns the body of a container into a grid, so it can be laid out as a table.
 */
public final class GridConverter {
    private GridConverter() {
    }

    /** A grid of one column with a row for each child of the container's body, one below the other. */
    public static GridElement toGrid(ContainerElement container) {
        BlockElement body = container.getBody();
        GridElement grid = new GridElement(body.count(), 1, 0);
        for (int i = 0; i < body.count(); i++) {
            grid.setCell(i, 0, body.get(i));
        }
        return grid;
    }
}
