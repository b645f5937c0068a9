package com.aspose.tasks;

class FieldIdGroups {
    private static final FieldIdSet fieldIds = new FieldIdSet(new int[] { 239075349, 239075350, 239075351 }, new int[] { 239075336 }, new int[] { });

    /**
     * Returns the shared field id set.
     *
     * @return returns FieldIdSet.
     */
    public static FieldIdSet getFieldIds() {
        return fieldIds;
    }
}
