/*
 * Writes a string value into a task or resource row. If the current field id has an entry in the
 * static task or resource table, the value is set directly under the matching key. Otherwise the
 * base ExtendedAttributeApplier handling runs instead. Both tables are built once, when the class
 * loads. configure stores the same value as the extended attribute's text value.
 */
package com.aspose.tasks;

class HyperlinkFieldWriter extends ExtendedAttributeApplier<String> {
    /**
     * Maps integer field ids to resource keys; lookups use getFieldId().
     */
    private static final com.aspose.tasks.private_.collection.GenericDictionary<Integer, Key<String, Byte>> resourceKeys = buildResourceKeys();
    private static final com.aspose.tasks.private_.collection.GenericDictionary<Integer, Key<String, Byte>> taskKeys = buildTaskKeys();

    @Override
    protected void applyToTask(Task row) {
        if (row == null) {
            return;
        }

        // A single-element array acts as an out parameter that tryGetValue fills in.
        Key<String, Byte>[] keySlot = new Key[] { null };
        boolean found = taskKeys.tryGetValue(getFieldId(), keySlot);
        Key<String, Byte> key = keySlot[0];
        // The key is read before this check, but it is only used when the lookup succeeded.
        if (found) {
            row.set(key.Clone(), getValue());
        } else {
            // Ids with no direct key fall through to the base class's generic handling.
            super.applyToTask(row);
        }
    }

    @Override
    protected void applyToResource(Resource row) {
        if (row == null) {
            return;
        }

        // Same out-parameter lookup as for tasks, but against the resource table.
        Key<String, Byte>[] keySlot = new Key[] { null };
        boolean found = resourceKeys.tryGetValue(getFieldId(), keySlot);
        Key<String, Byte> key = keySlot[0];
        if (found) {
            row.set(key.Clone(), getValue());
        } else {
            // Resource ids absent from the table are left to the base class, as for tasks.
            super.applyToResource(row);
        }
    }

    @Override
    protected void configure(ExtendedAttribute extendedAttribute) {
        // Every value reaches the attribute as text, with no conversion to another type.
        extendedAttribute.setTextValue(getValue());
    }

    /**
     * Six resource field ids are mapped. A duplicate id here would be a second addItem for the
     * same key.
     */
    private static com.aspose.tasks.private_.collection.GenericDictionary<Integer, Key<String, Byte>> buildResourceKeys() {
        com.aspose.tasks.private_.collection.GenericDictionary<Integer, Key<String, Byte>> ret = new com.aspose.tasks.private_.collections.Dictionary<Integer, Key<String, Byte>>();
        ret.addItem(0x0C40008A, Rsc.HYPERLINK.Clone());
        ret.addItem(0x0C40008B, Rsc.HYPERLINK_ADDRESS.Clone());
        ret.addItem(0x0C40000A, Rsc.CODE.Clone());
        ret.addItem(0x0C400003, Rsc.GROUP.Clone());
        ret.addItem(0x0C400023, Rsc.E_MAIL_ADDRESS.Clone());
        ret.addItem(0x0C400137, Rsc.WINDOWS_USER_ACCOUNT.Clone());
        return ret;
    }

    /**
     * Three task field ids are mapped. Any other id takes the fallback path in applyToTask.
     */
    private static com.aspose.tasks.private_.collection.GenericDictionary<Integer, Key<String, Byte>> buildTaskKeys() {
        com.aspose.tasks.private_.collection.GenericDictionary<Integer, Key<String, Byte>> ret = new com.aspose.tasks.private_.collections.Dictionary<Integer, Key<String, Byte>>();
        ret.addItem(0x0B400070, Tsk.CONTACT.Clone());
        ret.addItem(0x0B4000D9, Tsk.HYPERLINK.Clone());
        ret.addItem(0x0B4000DA, Tsk.HYPERLINK_ADDRESS.Clone());
        return ret;
    }
}
