/*
 * Exposes row and column sizes, start and end rows and columns, group and indent levels, sort
 * order, and row, column and cell format masks.
 */
package com.aspose.tasks;

interface DurationInfo
{

    int getRowHeight();

    int getColumnWidth();

    BitMask getRowFormat();

    int getStartRow();

    int getEndRow();

    int getStartColumn();

    int getEndColumn();

    int getGroupLevel();


    BitMask getColumnFormat();

    int getIndentLevel();

    int getSortOrder();

    BitMask getCellFormat();
}
