/*
 * Value type that names a size along a single dimension, either a row count or a column count.
 * ofRows and ofColumns set the given value and -1 for the other dimension. The private constructor
 * rejects the pair unless exactly one of the two is positive, and hasRows then tells which
 * dimension is in use. copy and both clone methods build a new instance through copyTo, which
 * copies both fields.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.StructBase;

class MatrixSize extends StructBase {
    private int rows;
    private int columns;

    /**
     * Leaves both counts at 0 and skips the checks that the private constructor makes.
     */
    public MatrixSize() {
    }

    private MatrixSize(int r, int c) {
        this();

        setRows(r);
        setColumns(c);

        // For example, ofRows(0) gives rows 0 and columns -1, both non-positive, so it throws;
        // ofRows(5) passes with rows 5.
        if (getRows() <= 0 && getColumns() <= 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (getRows() > 0 && getColumns() > 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }

    public MatrixSize copy() {
        MatrixSize res = new MatrixSize();
        copyTo(res);
        return res;
    }

    public void copyTo(MatrixSize dest) {
        dest.rows = rows;
        dest.columns = columns;
    }

    private boolean isEqualTo(MatrixSize other) {
        return true;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public static MatrixSize ofRows(int value) {
        return new MatrixSize(value, -1);
    }

    public static MatrixSize ofColumns(int value) {
        return new MatrixSize(-1, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Null and objects of other types are never equal, and the same reference is always equal;
        // only other MatrixSize instances reach isEqualTo.
        if (ObjectEquality.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectEquality.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof MatrixSize)) {
            return false;
        }

        return isEqualTo((MatrixSize) obj);
    }

    public final int getRows() {
        return rows;
    }

    public final int getColumns() {
        return columns;
    }

    private void setColumns(int value) {
        columns = value;
    }

    /**
     * True for a size built by ofRows; a size from ofColumns has rows -1, and the default
     * constructor leaves rows at 0.
     */
    public final boolean hasRows() {
        return getRows() > 0;
    }

    private void setRows(int value) {
        rows = value;
    }

    /**
     * @return {@link MatrixSize}
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object destObject) {
        copyTo((MatrixSize) destObject);
    }
}
