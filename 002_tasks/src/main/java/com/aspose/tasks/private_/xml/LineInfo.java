/*
 * Lets a reader say whether it knows a position and, if so, give its line and column.
 */
package com.aspose.tasks.private_.xml;

/**
 * A position in an XML text: line and column, both counted from 1.
 */
public interface LineInfo {

    boolean hasLineInfo();

    int getLineNumber();

    int getLinePosition();
}
