/*
 * Points ExtendedAttributeIdMapper at ExtendedFieldTable2 for mapping and at FieldMaskCatalog for
 * lookups.
 */
package com.aspose.tasks;

class MaskTableSource extends ExtendedAttributeIdMapper {
    @Override
    protected MappingLookup getMapper() {
        return ExtendedFieldTable2.getInstance();
    }

    @Override
    protected MappingLookup getLookup() {
        return FieldMaskCatalog.getInstance();
    }
}
