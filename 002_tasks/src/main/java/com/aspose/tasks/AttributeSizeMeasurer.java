/*
 * Overrides AssignmentWriter2's attribute id so that it comes from the lookup mapping for the
 * attribute definition's field number.
 */
package com.aspose.tasks;

class AttributeSizeMeasurer extends AssignmentWriter2
{
    @Override
    protected int getAttributeId(ExtendedAttribute attribute)
    {
        return getLookup()
            .findMapping(
                attribute.getAttributeDefinition().getFieldNumber())
            .getFlags();
    }
}
