/*
 * Immutable holder that keeps four TypedSlots tables in fixed positions. The constructor takes
 * them in read order, and each getter returns its reference exactly as it was passed, with no null
 * checks.
 */
package com.aspose.tasks;

/**
 * The four field tables read from the project's property blocks, in the order they are read.
 */
final class DktQuadruple
{
    private final TypedSlots first;
    private final TypedSlots second;
    private final TypedSlots third;
    private final TypedSlots fourth;

    DktQuadruple(TypedSlots first, TypedSlots second, TypedSlots third, TypedSlots fourth)
    {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    final TypedSlots getFirst()
    {
        return first;
    }

    final TypedSlots getSecond()
    {
        return second;
    }

    final TypedSlots getThird()
    {
        return third;
    }

    final TypedSlots getFourth()
    {
        return fourth;
    }
}
