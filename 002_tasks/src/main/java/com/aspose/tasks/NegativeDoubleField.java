/*
 * Token whose getValue2 always returns -1.0, ignoring any value set. setValue only passes through
 * to the base and is final.
 */
package com.aspose.tasks;

final class NegativeDoubleField extends TypedValue {

    public NegativeDoubleField(String name) {
        super(31, name);
    }

    @Override
    public TypedValue copy() {
        return new NegativeDoubleField(getText());
    }

    @Override
    public Object getValue2() {
        return -1.d;
    }

    @Override
    protected final void setValue(Object newValue) {
        super.setValue(newValue);
    }
}
