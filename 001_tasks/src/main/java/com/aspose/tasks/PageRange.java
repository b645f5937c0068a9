/*
 * Hands out view columns over successive passes. Each pass first returns the columns before
 * startIndex, then continues from a cursor that keeps moving forward across passes through the
 * remaining columns. reset starts a new pass and steps that cursor back by one, so the last column
 * handed out from the cursor is returned again in the next pass. ViewColumnPosition is a value
 * copy of the two cursors.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.collections.ItemList;

final class PageRange {
  private int forwardIndex;
  private int backwardIndex;
  private final int startIndex;
  private int lastIndex = -1;
  private final ItemList<ViewColumn> columns;

  public PageRange(int index, ItemList<ViewColumn> columns) {
    // startIndex is clamped to the column count, so an index past the end makes every column a
    // leading one.
    int start = MathHelper.min(index, columns.size());
    startIndex = start;
    this.columns = columns;
    this.backwardIndex = start;
  }

  public final ViewColumnPosition savePosition() {
    return new ViewColumnPosition(forwardIndex, backwardIndex);
  }

  public final int getStartIndex() {
    return startIndex;
  }

  public final ViewColumn nextColumn() {
    if (backwardIndex >= columns.size() && forwardIndex >= startIndex) {
      return null;
    }
    if (forwardIndex < startIndex) {
      return columns.get(forwardIndex++);
    }
    lastIndex = backwardIndex;
    return columns.get(backwardIndex++);
  }

  /**
   * With five columns and index 2, a pass that stops after returning 0, 1, 2, 3 leaves the cursor
   * at 4. reset moves it back to 3, so the next pass returns 0, 1, 3, 4.
   */
  public final void reset() {
    if (lastIndex != -1) {
      // There is no step back when the pass returned nothing from the cursor, or when start equals
      // the column count so that no cursor columns exist.
      if (forwardIndex >= startIndex && startIndex < columns.size()) {
        backwardIndex--;
      }
    }
    forwardIndex = 0;
    lastIndex = -1;
  }

  static class ViewColumnPosition extends StructBase {
    private int forwardIndex = 0;

    private int backwardIndex = 0;

    public ViewColumnPosition() {}

    public ViewColumnPosition(int forwardIndex, int backwardIndex) {
      this();
      this.forwardIndex = forwardIndex;
      this.backwardIndex = backwardIndex;
    }

    public ViewColumnPosition copy() {
      ViewColumnPosition copy = new ViewColumnPosition();
      copyTo(copy);
      return copy;
    }

    public void copyTo(ViewColumnPosition target) {
      target.forwardIndex = this.forwardIndex;
      target.backwardIndex = this.backwardIndex;
    }

    @Override
    public Object clone() {
      return copy();
    }

    public final boolean equalsPosition(ViewColumnPosition other) {
      return forwardIndex == other.forwardIndex && backwardIndex == other.backwardIndex;
    }

    @Override
    public boolean equals(Object obj) {
      if (ObjectEquality.referenceEquals(null, obj)) {
        return false;
      }
      return TypeUtil.isInstance(obj, ViewColumnPosition.class)
          && equalsPosition(TypeUtil.cast(obj, ViewColumnPosition.class).copy());
    }

    @Override
    public int hashCode() {
      // For the position (1, 2) this gives 397 ^ 2 = 399.
      return this.forwardIndex * 397 ^ this.backwardIndex;
    }

    public static boolean areEqual(ViewColumnPosition a, ViewColumnPosition b) {
      return a.equalsPosition(b.copy());
    }

    @Override
    public Object Clone() {
      return copy();
    }

    @Override
    public void CloneTo(Object target) {
      copyTo((ViewColumnPosition) target);
    }
  }
}
