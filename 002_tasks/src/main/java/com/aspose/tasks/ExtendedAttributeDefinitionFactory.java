package com.aspose.tasks;

class ExtendedAttributeDefinitionFactory implements ProjectAttributeHelper.Factory {
    public final ExtendedAttributeDefinition createDefinition() {
        return new ExtendedAttributeDefinition();
    }

    @Override
    public Object create() {
        return this.createDefinition();
    }
}
