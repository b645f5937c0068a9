/*
 * Resolves the field id stored for an extended attribute by looking up its definition's field
 * number in the project's option map. When that misses, it looks up the index that FieldIdMapping
 * gives for the same number, and it returns 0 when both lookups fail.
 */
package com.aspose.tasks;

final class AttributeCodeReader extends AttributeWriterBase {
    AttributeCodeReader(final Project project) {
        super(project);
    }

    @Override
    protected int getFieldId(final ExtendedAttribute extendedAttribute) {
        final int c = extendedAttribute.getAttributeDefinition().getFieldNumber();
        final IntKeyMap map = this.project.getExtraSettings().getThird().getOptions();
        final Integer[] value = {0};
        final boolean found = map.tryGetValue(c, value);
        final int result = value[0];
        if (found) {
            return result;
        }
        // fall back to the id mapped from the attribute's own field id
        final int indexById = FieldIdMapping.getInstance().getIndexById(c);
        final Integer[] mappedValue = {result};
        // A non-positive index skips the second lookup, and the short-circuit keeps the map from
        // being queried. For example, field number 5 missing from the map, index 12 present with
        // value 7, returns 7.
        final int n2 = indexById > 0 && map.tryGetValue(indexById, mappedValue) ? 1 : 0;
        final int mappedResult = mappedValue[0];
        if (n2 != 0) {
            return mappedResult;
        }
        return 0;
    }
}
