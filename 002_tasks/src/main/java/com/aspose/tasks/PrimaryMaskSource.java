package com.aspose.tasks;

/**
 * Supplies the ExtendedFieldTable2 singleton as the mapper for attribute loading.
 */
class PrimaryMaskSource extends ExtendedAttributeLoader {
    @Override
    protected ExtendedAttributeMapper getMapper() {
        return ExtendedFieldTable2.getInstance();
    }
}
