/*
 * A typed value with type code 31 that carries only text: getValue2 always reports -1.0, and copy
 * builds a new instance with the same text.
 */
package com.aspose.tasks;

final class MissingValue extends TypedValue {
    public MissingValue(String text) {
        super(31, text);
    }

    @Override
    public TypedValue copy() {
        return new MissingValue(this.getText());
    }

    @Override
    public Object getValue2() {
        return -1.0D;
    }

    @Override
    protected final void setValue(Object value) {
        super.setValue(value);
    }
}
