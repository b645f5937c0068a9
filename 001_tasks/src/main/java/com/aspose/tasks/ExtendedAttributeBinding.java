/*
 * Pairs a TaskFieldInfo owner with an ExtendedAttributeDefinition. Both are set once in the
 * constructor through private setters and are only read after that.
 */
package com.aspose.tasks;

final class ExtendedAttributeBinding {
    private ExtendedAttributeDefinition definition;
    private TaskFieldInfo owner;

    public ExtendedAttributeBinding(final TaskFieldInfo owner, final ExtendedAttributeDefinition definition) {
        this.setOwner(owner);
        this.setDefinition(definition);
    }

    public final ExtendedAttributeDefinition getDefinition() {
        return definition;
    }

    private void setDefinition(ExtendedAttributeDefinition value) {
        definition = value;
    }

    public final TaskFieldInfo getOwner() {
        return owner;
    }

    private void setOwner(TaskFieldInfo value) {
        owner = value;
    }
}
