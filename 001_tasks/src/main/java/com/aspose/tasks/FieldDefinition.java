/*
 * Holds a field's alias, position, order, enabled flag, name and value type, all fixed at
 * construction, because every setter is private and is called only from the private constructor.
 */
package com.aspose.tasks;

class FieldDefinition {
    private String name;

    DateFormatter2 getValueType() {
        return valueType;
    }

    private void setValueType(DateFormatter2 value) {
        valueType = value;
    }

    /**
     * Null for definitions built without a rangeHolder.
     */
    private DateFormatter2 valueType;

    int getPosition() {
        return position;
    }

    private void setPosition(int value) {
        position = value;
    }

    private int position;

    String getAlias() {
        return alias;
    }

    private void setAlias(String value) {
        alias = value;
    }

    private String alias;

    int getOrder() {
        return order;
    }

    private void setOrder(int value) {
        order = value;
    }

    private int order;

    boolean isEnabled() {
        return enabled;
    }

    private void setEnabled(boolean value) {
        enabled = value;
    }

    private boolean enabled;

    /**
     * Each shorter constructor forwards to the private one; anything it does not take defaults to
     * order 0, enabled false, and a null name or value type.
     */
    FieldDefinition(String alias, int position) {
        this(alias, position, 0, false, null, null);
    }

    FieldDefinition(String alias, int position, int order) {
        this(alias, position, order, false, null, null);
    }

    FieldDefinition(String alias, int position, String name) {
        this(alias, position, 0, false, name, null);
    }

    FieldDefinition(String alias, int position, DateFormatter2 rangeHolder) {
        this(alias, position, 0, false, null, rangeHolder);
    }

    /**
     * The only overload that can set enabled, taken from isCustom.
     */
    FieldDefinition(String alias, int position, boolean isCustom, DateFormatter2 rangeHolder) {
        this(alias, position, 0, isCustom, null, rangeHolder);
    }

    /**
     * The text argument becomes the name and rangeHolder the value type.
     */
    private FieldDefinition(String alias, int position, int order, boolean isCustom, String text, DateFormatter2 rangeHolder) {
        this.setAlias(alias);
        this.setPosition(position);
        this.setOrder(order);
        this.setEnabled(isCustom);
        this.setName(text);
        this.setValueType(rangeHolder);
    }

    String getName() {
        return name;
    }

    private void setName(String value) {
        name = value;
    }
}
