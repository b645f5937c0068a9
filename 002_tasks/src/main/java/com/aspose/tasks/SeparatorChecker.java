/*
 * Only comma and semicolon count as separator characters.
 */
package com.aspose.tasks;

final class SeparatorChecker {
    public final boolean isSeparator(char c) {
        return c == ',' || c == ';';
    }
}
