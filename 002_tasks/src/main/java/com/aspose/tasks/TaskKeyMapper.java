/*
 * Writes a text value into a built-in task or resource field when the field id has one, and
 * otherwise passes the item to the inherited applyToTask or applyToResource. Two static maps pair
 * field ids with field keys. They are built once when the class loads and are shared by every
 * instance. Each apply method looks up getFieldId() in its own map.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class TaskKeyMapper extends ExtendedAttributeApplier<String> {
    // Field ids whose text values go straight into built-in resource or task fields.
    private static final GenericDictionary<Integer, Key<String, Byte>> resourceKeys = buildResourceKeys();
    private static final GenericDictionary<Integer, Key<String, Byte>> taskKeys = buildTaskKeys();

    @Override
    protected void applyToTask(Task task) {
        if(task == null)
            return;
        // One-slot array that serves as the out parameter for tryGetValue.
        Key[] keys = new Key[] {
                null
        };
        // Example: field id 188743792 is in taskKeys, so the value goes to Tsk.CONTACT. Field id
        // 205521034 is only in resourceKeys, so for a task it falls through to super.applyToTask.
        boolean exists = taskKeys.tryGetValue(getFieldId(), keys);
        Key field = keys[0];
        // The field is set with a Clone of the stored key rather than the instance held in the
        // shared map.
        if(exists)
            task.set(field.Clone(), getValue());
        else
        super.applyToTask(task);
    }

    @Override
    protected void applyToResource(Resource resource) {
        if(resource == null)
            return;
        Key[] keys = new Key[] {
                null
        };
        boolean exists = resourceKeys.tryGetValue(getFieldId(), keys);
        Key field = keys[0];
        if(exists)
            resource.set(field.Clone(), getValue());
        else
        super.applyToResource(resource);
    }

    @Override
    protected void configure(ExtendedAttribute attribute) {
        // Stores the string value as the attribute's text value without conversion.
        attribute.setTextValue(getValue());
    }

    private static GenericDictionary<Integer, Key<String, Byte>> buildResourceKeys() {
        GenericDictionary keys = new Dictionary<Integer, Key<String, Byte>>();
        keys.addItem(Integer.valueOf(205521034), Rsc.HYPERLINK.Clone());
        keys.addItem(Integer.valueOf(205521035), Rsc.HYPERLINK_ADDRESS.Clone());
        keys.addItem(Integer.valueOf(205520906), Rsc.CODE.Clone());
        keys.addItem(Integer.valueOf(205520899), Rsc.GROUP.Clone());
        keys.addItem(Integer.valueOf(205520931), Rsc.E_MAIL_ADDRESS.Clone());
        keys.addItem(Integer.valueOf(205521207), Rsc.WINDOWS_USER_ACCOUNT.Clone());
        return keys;
    }

    private static GenericDictionary<Integer, Key<String, Byte>> buildTaskKeys() {
        GenericDictionary keys = new Dictionary<Integer, Key<String, Byte>>();
        keys.addItem(Integer.valueOf(188743792), Tsk.CONTACT.Clone());
        keys.addItem(Integer.valueOf(188743897), Tsk.HYPERLINK.Clone());
        keys.addItem(Integer.valueOf(188743898), Tsk.HYPERLINK_ADDRESS.Clone());
        return keys;
    }
}
