/*
 * A field value of kind 31 that keeps its text and copies by text, but whose getValue always
 * returns -1.0.
 */
package com.aspose.tasks;

final class DefaultFieldValue extends FieldValue {
    public DefaultFieldValue(String str) {
        super(31, str);
    }

    @Override
    public FieldValue self() {
        return new DefaultFieldValue(getText());
    }

    @Override
    public Object getValue() {
        return Double.valueOf(-1.0d);
    }

    @Override
    protected final void setValue(Object obj) {
        super.setValue(obj);
    }
}
