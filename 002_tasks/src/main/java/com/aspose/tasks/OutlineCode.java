/*
 * Holds one outline code value as three plain fields: the definition's field id, the value id and
 * the value guid as text. They are filled by the setters or, inside the package, from a definition
 * and value pair.
 */
package com.aspose.tasks;

/**
 * The value of an outline code that a task or resource holds.
 */
public class OutlineCode {
    private String fieldId;
    private int valueId;
    private String valueGuid;

    /**
     * Initializes a new instance of the {@link OutlineCode} class.
     */
    public OutlineCode() {
    }

    OutlineCode(OutlineCodeDefinition definition, OutlineValue value) {
        setFieldId(definition.getFieldId());
        setValueId(value.getValueId());
        // A null guid stays null, so getValueGuid can return null.
        setValueGuid(value.getValueGuid() == null ? null : value.getValueGuid().toString());
    }

    /**
     * The field id of the outline code's definition.
     */
    public final String getFieldId() {
        return fieldId;
    }

    public final void setFieldId(String value) {
        fieldId = value;
    }

    /**
     * The id of the outline value.
     */
    public final int getValueId() {
        return valueId;
    }

    public final void setValueId(int value) {
        valueId = value;
    }

    /**
     * The guid of the outline value.
     */
    public final String getValueGuid() {
        return valueGuid;
    }

    public final void setValueGuid(String value) {
        valueGuid = value;
    }
}
