/*
 * A mutable holder of three int values, each with a package-private final getter and setter. All
 * three start at zero.
 */
package com.aspose.tasks;

class IntTriple
{
    private int first;

    final int getFirst()
    {
        return first;
    }

    final void setFirst(int value)
    {
        first = value;
    }

    private int second;

    final int getSecond()
    {
        return second;
    }

    final void setSecond(int value)
    {
        second = value;
    }

    private int third;

    final int getThird()
    {
        return third;
    }

    final void setThird(int value)
    {
        third = value;
    }
}
