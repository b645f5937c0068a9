/*
 * Wraps the extended-attribute values for one field id in an ExtendedDataBlock built from the
 * field type that FieldTypeRegistry returns for that id, and keeps a definition reference and an
 * enabled flag next to them. Callers build instances only through the three factories: create
 * needs a non-empty definition reference and passes an attribute collection, while createEmpty and
 * createFromMap use the empty reference and no grouped values. The definition reference goes
 * through copy() when stored and again when read.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.Dictionary;

final class ExtendedAttributeCollection2 extends ExtendedAttributeStore {
   private CalendarUid attributeDefinition = new CalendarUid();
   private boolean enabled;

   private ExtendedAttributeCollection2(int fieldId, Dictionary<Integer, Object> values, Dictionary<Short, Dictionary<Integer, Object>> groupedValues, CalendarUid definitionRef) {
      super(new ExtendedDataBlock(FieldTypeRegistry.getInstance().getFieldType(fieldId)), values, groupedValues);
      this.setAttributeDefinition(definitionRef.copy());
      // Enabled is true only when no grouped values were given, which is always the case for the
      // createEmpty and createFromMap paths.
      this.setEnabled(groupedValues == null);
   }

   private ExtendedAttributeCollection2(int fieldId, CalendarUid definitionRef, Collection2<ExtendedAttribute> attributes) {
      super(new ExtendedDataBlock(FieldTypeRegistry.getInstance().getFieldType(fieldId)), new Dictionary<Integer, Object>(), attributes);
      this.setAttributeDefinition(definitionRef.copy());
      // With a null attribute collection the instance is enabled; any non-null collection, even an
      // empty one, leaves it disabled.
      this.setEnabled(attributes == null);
   }

   public static ExtendedAttributeCollection2 create(int fieldId, CalendarUid definitionRef, Collection2<ExtendedAttribute> attributes) {
      // An empty definition reference is rejected here, so instances from create always carry a
      // real definition.
      if (CalendarUid.areEqual(definitionRef, CalendarUid.EMPTY)) {
         throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      } else {
         return new ExtendedAttributeCollection2(fieldId, definitionRef.copy(), attributes);
      }
   }

   public static ExtendedAttributeCollection2 createEmpty(int fieldId) {
      // Starts with an empty value map, so the instance has no values and is enabled.
      return new ExtendedAttributeCollection2(fieldId, new Dictionary<Integer, Object>(), null, CalendarUid.EMPTY.copy());
   }

   public static ExtendedAttributeCollection2 createFromMap(int fieldId, Dictionary<Integer, Object> values) {
      // A null map is rejected before construction; the map itself is passed on to the base store.
      if (values == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         return new ExtendedAttributeCollection2(fieldId, values, null, CalendarUid.EMPTY.copy());
      }
   }

   public final CalendarUid getAttributeDefinition() {
      return this.attributeDefinition.copy();
   }

   private void setAttributeDefinition(CalendarUid definitionRef) {
      this.attributeDefinition = definitionRef.copy();
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   private void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
