/*
 * Keeps a map from view column to its text and style, plus an integer level. The map is created
 * empty in the constructor and has a private setter, so callers fill it through getColumnStyles.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


final class ViewColumnStyleSet {
    private Dictionary<ViewColumn, ColumnTextStyle> columnStyles;
    private int level;

    public ViewColumnStyleSet() {
        setColumnStyles(new Dictionary<ViewColumn, ColumnTextStyle>());
    }

    public final Dictionary<ViewColumn, ColumnTextStyle> getColumnStyles() {
        return columnStyles;
    }

    private void setColumnStyles(Dictionary<ViewColumn, ColumnTextStyle> value) {
        columnStyles = value;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int value) {
        level = value;
    }
}
