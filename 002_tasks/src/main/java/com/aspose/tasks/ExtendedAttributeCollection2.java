package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collections.Dictionary2;

final class ExtendedAttributeCollection2 extends ExtendedAttributeStore {
   private OutRef attributeDefinition = new OutRef();
   private boolean enabled;

   private ExtendedAttributeCollection2(int fieldId, Dictionary2<Integer, Object> values, Dictionary<Short, Dictionary<Integer, Object>> groupedValues, OutRef definitionRef) {
      super(new ExtendedDataBlock(FieldTypeRegistry.getInstance().getFieldType(fieldId)), values, groupedValues);
      this.setAttributeDefinition(definitionRef.copy());
      this.setEnabled(groupedValues == null);
   }

   private ExtendedAttributeCollection2(int fieldId, OutRef definitionRef, Collection2<ExtendedAttribute> attributes) {
      super(new ExtendedDataBlock(FieldTypeRegistry.getInstance().getFieldType(fieldId)), new Dictionary2<Integer, Object>(), attributes);
      this.setAttributeDefinition(definitionRef.copy());
      this.setEnabled(attributes == null);
   }

   public static ExtendedAttributeCollection2 create(int fieldId, OutRef definitionRef, Collection2<ExtendedAttribute> attributes) {
      if (OutRef.areEqual(definitionRef, OutRef.EMPTY)) {
         throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      } else {
         return new ExtendedAttributeCollection2(fieldId, definitionRef.copy(), attributes);
      }
   }

   public static ExtendedAttributeCollection2 createEmpty(int fieldId) {
      return new ExtendedAttributeCollection2(fieldId, new Dictionary2<Integer, Object>(), null, OutRef.EMPTY.copy());
   }

   public static ExtendedAttributeCollection2 createFromMap(int fieldId, Dictionary2<Integer, Object> values) {
      if (values == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         return new ExtendedAttributeCollection2(fieldId, values, null, OutRef.EMPTY.copy());
      }
   }

   public final OutRef getAttributeDefinition() {
      return this.attributeDefinition.copy();
   }

   private void setAttributeDefinition(OutRef definitionRef) {
      this.attributeDefinition = definitionRef.copy();
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   private void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
