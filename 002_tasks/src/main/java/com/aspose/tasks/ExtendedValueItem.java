/*
 * Holds one extended value row, with a field type, its text and a sequence number, filled by
 * ExtendedValueLoader.
 */
package com.aspose.tasks;

class ExtendedValueItem {
    public final void setSequence(int value) {
        sequence = value;
    }

    private String text;

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }

    private int fieldType;

    public final int getFieldType() {
        return fieldType;
    }

    public final void setFieldType(int value) {
        fieldType = value;
    }

    private int sequence;
}
