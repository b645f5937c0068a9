/*
 * Timephased node carrying a single double value.
 */
package com.aspose.tasks;

class TimephasedValue extends TimephasedBase {

    private double value;

    /**
     * Returns false if any direct child is above zero; otherwise returns true when this node's own
     * value is zero or negative.
     */
    public final boolean isEmptyTree() {
        if (!isLeaf()) {
            for (int i = 0; i < getOrCreateChildren().size(); i++) {
                if (((TimephasedValue)getOrCreateChildren().get(i)).getValue() > 0.0) {
                    return false;
                }
            }
        }

        return getValue() <= 0.0;
    }

    public final double getValue() {
        return this.value;
    }

    public final void setValue(double value) {
        this.value = value;
    }
}
