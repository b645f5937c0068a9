/*
 * Creates an ExtendedAttributeDefinition already linked to the given project; create is the
 * generic entry point that TextValueHelper's value factory interface calls.
 */
package com.aspose.tasks;

class ExtendedAttributeFactory implements TextValueHelper.ValueFactory {
    public final ExtendedAttributeDefinition create2(Project parent) {
        ExtendedAttributeDefinition extendedAttribute = new ExtendedAttributeDefinition();
        extendedAttribute.setParentProject(parent);
        return extendedAttribute;
    }
    
    @Override
    public Object create(Project parent) {
        return create2(parent);
    }    
}
