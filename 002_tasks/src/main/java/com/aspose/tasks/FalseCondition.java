/*
 * A FieldHandler whose isEnabled always returns false.
 */
package com.aspose.tasks;

final class FalseCondition extends FieldHandler {
    @Override
    boolean isEnabled() {
        return false;
    }
}
