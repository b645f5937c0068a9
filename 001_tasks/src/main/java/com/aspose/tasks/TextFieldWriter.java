/*
 * Applies a text value to a task, a resource or an extended attribute. Field ids listed in the two
 * static tables are written straight to the matching Task or Resource property, and any other id
 * is handed to the base class.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


class TextFieldWriter extends ExtendedAttributeApplier<String> {
   /**
    * Both tables are filled once when the class loads and are only read after that.
    */
   private static final GenericDictionary<Integer, Key<String, Byte>> resourceKeys = buildResourceKeys();
   private static final GenericDictionary<Integer, Key<String, Byte>> taskKeys = buildTaskKeys();

   @Override
   protected void applyToTask(Task task) {
      // A null task is ignored and is not passed on to the base class either.
      if(task != null) {
         Key[] keys = new Key[]{null};
         boolean found = taskKeys.tryGetValue(this.getFieldId(), keys);
         Key key = keys[0];
         if(found) {
            task.set(key.Clone(), this.getValue());
         } else {
            super.applyToTask(task);
         }

      }
   }

   @Override
   protected void applyToResource(Resource resource) {
      // A null resource is ignored in the same way.
      if(resource != null) {
         Key[] keys = new Key[]{null};
         boolean found = resourceKeys.tryGetValue(this.getFieldId(), keys);
         Key key = keys[0];
         if(found) {
            resource.set(key.Clone(), this.getValue());
         } else {
            super.applyToResource(resource);
         }

      }
   }

   @Override
   protected void configure(ExtendedAttribute attr) {
      // Stores the string as the attribute's text value.
      attr.setTextValue(this.getValue());
   }

   private static GenericDictionary<Integer, Key<String, Byte>> buildResourceKeys() {
      GenericDictionary keys = new Dictionary();
      keys.addItem(Integer.valueOf(205521034), Rsc.HYPERLINK.Clone());
      keys.addItem(Integer.valueOf(205521035), Rsc.HYPERLINK_ADDRESS.Clone());
      keys.addItem(Integer.valueOf(205520906), Rsc.CODE.Clone());
      keys.addItem(Integer.valueOf(205520899), Rsc.GROUP.Clone());
      keys.addItem(Integer.valueOf(205520931), Rsc.E_MAIL_ADDRESS.Clone());
      keys.addItem(Integer.valueOf(205521207), Rsc.WINDOWS_USER_ACCOUNT.Clone());
      return keys;
   }

   /**
    * Only three task field ids are mapped; every other task id takes the base class path.
    */
   private static GenericDictionary<Integer, Key<String, Byte>> buildTaskKeys() {
      GenericDictionary keys = new Dictionary();
      keys.addItem(Integer.valueOf(188743792), Tsk.CONTACT.Clone());
      keys.addItem(Integer.valueOf(188743897), Tsk.HYPERLINK.Clone());
      keys.addItem(Integer.valueOf(188743898), Tsk.HYPERLINK_ADDRESS.Clone());
      return keys;
   }
}
