package com.aspose.tasks;

final class ExtendedAttributeBinding {
    private ExtendedAttributeDefinition definition;
    private FieldDescriptor owner;

    public ExtendedAttributeBinding(final FieldDescriptor owner, final ExtendedAttributeDefinition definition) {
        this.setOwner(owner);
        this.setDefinition(definition);
    }

    public final ExtendedAttributeDefinition getDefinition() {
        return definition;
    }

    private void setDefinition(ExtendedAttributeDefinition value) {
        definition = value;
    }

    public final FieldDescriptor getOwner() {
        return owner;
    }

    private void setOwner(FieldDescriptor value) {
        owner = value;
    }
}
