/*
 * Copies the row structure of a PageNodeSet into a new set, one PageRow per row with the same
 * pieces in the same order. The source set is only read, and the pieces are shared between the two
 * sets.
 */
package com.aspose.tasks.private_.pagefit;

import com.aspose.tasks.private_.layout.NodeRow;
import com.aspose.tasks.private_.layout.PageNodeSet;
import com.aspose.tasks.private_.layout.PageRow;

/**
 * Builds the rows of a page again: one block per line of its pieces.
 */
public class PageBuilder {
    private final PageNodeSet pageNodeSet;

    public PageBuilder(PageNodeSet pageNodeSet) {
        this.pageNodeSet = pageNodeSet;
    }

    public final PageNodeSet build() {
        PageNodeSet rows = new PageNodeSet();
        for (int i = 0; i < pageNodeSet.rowCount(); i++) {
            NodeRow line = pageNodeSet.getRow(i);
            PageRow row = new PageRow();
            for (int j = 0; j < line.size(); j++) {
                row.add(line.get(j));
            }
            rows.add(row);
        }
        return rows;
    }
}
