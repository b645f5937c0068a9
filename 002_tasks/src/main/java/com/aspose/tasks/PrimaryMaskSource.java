/*
 * Overrides only getMapper, so ExtendedAttributeIdMapper maps through ExtendedFieldTable2.
 */
package com.aspose.tasks;

class PrimaryMaskSource extends ExtendedAttributeIdMapper {
    @Override
    protected MappingLookup getMapper() {
        return ExtendedFieldTable2.getInstance();
    }
}
