/*
 * Exposes a paginated document's pages, page count, page settings, total height and column count,
 * plus a flush operation.
 */
package com.aspose.tasks;

interface PageSource {

    void flush();

    IndexedList<TextElement> getPages();

    int getPageCount();

    com.aspose.tasks.private_.drawing.SizeF getPageSettings2();

    int getTotalHeight();

    int getColumnCount();
}
