/*
 * Layout handler for grids: the content of each non-empty cell goes down the handler chain in
 * row-major order, and any other element is passed on unchanged.
 */
package com.aspose.tasks.private_.layout;

import com.aspose.tasks.private_.elements.GridElement;
import com.aspose.tasks.private_.runtime.TypeUtil;

/// <summary>
/// Handler of tables: hands the content of each cell of a grid down the chain, row by row.
/// </summary>
class OwnerTable extends LayoutHandler {

    public OwnerTable(LayoutHandler next, LayoutState state) {
        super(next, state);
    }

    /// <summary>
    /// True when the content of any cell was handled; an element that is no grid goes down the
    /// chain as it is.
    /// </summary>
    @Override
    public boolean handle(com.aspose.tasks.private_.elements.Element element) {
        GridElement grid = TypeUtil.as((Object) element, GridElement.class);
        if (grid == null) {
            return super.handle(element);
        }
        // The |= operator does not short-circuit, so every cell is still handed down after one
        // returns true; the result is true if any did.
        boolean handled = false;
        for (int row = 0; row < grid.getRowCount(); row++) {
            for (int column = 0; column < grid.getColumnCount(); column++) {
                GridElement.Cell cell = grid.getCell(row, column);
                // Missing cells and cells without content are skipped rather than passed on.
                if (cell != null && cell.getContent() != null) {
                    handled |= super.handle(cell.getContent());
                }
            }
        }
        return handled;
    }
}
