package com.aspose.tasks;

class ExtendedAttributeDefinitionFactory implements FieldStream.Factory {
    public final ExtendedAttributeDefinition createDefinition() {
        return new ExtendedAttributeDefinition();
    }

    @Override
    public Object create() {
        return this.createDefinition();
    }
}
