/*
 * Holds a fixed rectangular array of cells whose rows all have one length. The mode is only stored
 * and returned, and the bounds come from whatever content the cells hold.
 */
package com.aspose.tasks.private_.elements;

import com.aspose.tasks.RectangleF;

/**
 * Elements set out in rows and columns of cells. Mode 0 stacks the rows one below the other,
 * mode 1 sets the cells side by side.
 */
public class GridElement extends Element {
    private final Cell[][] cells;
    private final int mode;

    /**
     * Every cell starts null, so getCell returns null until setCell fills it; a negative count
     * throws NegativeArraySizeException.
     */
    public GridElement(int rowCount, int columnCount, int mode) {
        this.cells = new Cell[rowCount][columnCount];
        this.mode = mode;
    }

    public int getRowCount() {
        return cells.length;
    }

    public int getColumnCount() {
        // Reads the length of the first row. With no rows it is 0 whatever was asked, so new
        // GridElement(0, 3, 0) reports 0 columns.
        return cells.length == 0 ? 0 : cells[0].length;
    }

    public int getMode() {
        return mode;
    }

    public Cell getCell(int row, int column) {
        return cells[row][column];
    }

    public void setCell(int row, int column, Element content) {
        // Replaces any cell already there; indexes outside the grid throw
        // ArrayIndexOutOfBoundsException.
        cells[row][column] = new Cell(content);
    }

    /** The union of the bounds of the cells' contents; empty for a grid without content. */
    @Override
    public RectangleF getBounds() {
        RectangleF result = null;
        for (Cell[] row : cells) {
            for (Cell cell : row) {
                // Null cells and cells holding null are skipped.
                if (cell != null && cell.getContent() != null) {
                    RectangleF bounds = cell.getContent().getBounds();
                    result = result == null ? bounds.copy() : RectangleF.union(result, bounds);
                }
            }
        }
        return result == null ? new RectangleF() : result;
    }

    /** One cell of the grid: the element it holds. */
    public static class Cell {
        private final Element content;

        public Cell(Element content) {
            this.content = content;
        }

        public Element getContent() {
            return content;
        }
    }
}
