/*
 * Holds one FieldIdSet built once from three fixed ids and two empty arrays; every call returns
 * that same instance.
 */
package com.aspose.tasks;

class AssignmentFieldIds {
    private static final FieldIdSet fieldIds = new FieldIdSet(new int[]{255853180, 255853182, 255853181}, new int[0], new int[0]);

    public static FieldIdSet getFieldIds() {
        return fieldIds;
    }
}
