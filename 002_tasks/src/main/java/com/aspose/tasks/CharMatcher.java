/*
 * Holds a single character fixed at construction and tests other characters against it by exact
 * equality.
 */
package com.aspose.tasks;

final class CharMatcher
{
    private final char ch;

    public CharMatcher(char c)
    {
        this.ch = c;
    }

    public final char getChar()
    {
        return this.ch;
    }

    public final boolean matchesChar(char c)
    {
        return c == this.ch;
    }

}
