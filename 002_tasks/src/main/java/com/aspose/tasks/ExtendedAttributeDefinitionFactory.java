/*
 * Supplies new, empty definitions through ProjectAttributeHelper's IFactory, whose untyped create
 * delegates to createDefinition.
 */
package com.aspose.tasks;

class ExtendedAttributeDefinitionFactory implements ProjectAttributeHelper.IFactory {
    public final ExtendedAttributeDefinition createDefinition() {
        return new ExtendedAttributeDefinition();
    }

    @Override
    public Object create() {
        return this.createDefinition();
    }
}
