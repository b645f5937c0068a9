/*
 * A plain mutable holder for one field's name, data type, formula, width, offset and order, with a
 * package-private getter and setter for each and no checks or derived values; until a setter runs,
 * the int fields read as 0 and the strings as null.
 */
package com.aspose.tasks;

final class FieldInfo {
    private String name;
    private int dataType;
    private String formula;
    private int width;
    private int offset;
    private int order;

    final String getName() {
        return this.name;
    }

    final void setName(String value) {
        this.name = value;
    }

    final int getDataType() {
        return this.dataType;
    }

    final void setDataType(int value) {
        this.dataType = value;
    }

    final String getFormula() {
        return this.formula;
    }

    final void setFormula(String value) {
        this.formula = value;
    }

    final int getWidth() {
        return this.width;
    }

    final void setWidth(int value) {
        this.width = value;
    }

    final int getOffset() {
        return this.offset;
    }

    final void setOffset(int value) {
        this.offset = value;
    }

    final int getOrder() {
        return this.order;
    }

    final void setOrder(int value) {
        this.order = value;
    }
}
