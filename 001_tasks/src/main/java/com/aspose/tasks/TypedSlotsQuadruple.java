/*
 * Holds four TypedSlots values that are set once in the constructor; the setters are private, so
 * the values cannot change after construction.
 */
package com.aspose.tasks;

final class TypedSlotsQuadruple {
    private TypedSlots first;
    private TypedSlots second;
    private TypedSlots third;
    private TypedSlots fourth;

    /**
     * The arguments come in the order fourth, third, first, second, so new TypedSlotsQuadruple(a,
     * b, c, d) gives getFirst() == c and getSecond() == d.
     */
    public TypedSlotsQuadruple(TypedSlots fourth, TypedSlots third, TypedSlots first, TypedSlots second) {
        setFourth(fourth);
        setThird(third);
        setFirst(first);
        setSecond(second);
    }

    public final TypedSlots getFirst() {
        return first;
    }

    private void setFirst(TypedSlots value) {
        first = value;
    }

    public final TypedSlots getSecond() {
        return second;
    }

    private void setSecond(TypedSlots value) {
        second = value;
    }

    public final TypedSlots getThird() {
        return third;
    }

    private void setThird(TypedSlots value) {
        third = value;
    }

    public final TypedSlots getFourth() {
        return fourth;
    }

    private void setFourth(TypedSlots value) {
        fourth = value;
    }
}
