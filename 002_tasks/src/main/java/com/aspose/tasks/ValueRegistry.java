package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

abstract class ValueRegistry {
   private static final BitMask[] defaultValues = new BitMask[]{BitMask.empty()};
   private final com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> intValues;
   private final com.aspose.tasks.private_.collections.Dictionary<Integer, BitMask[]> valueLists;
   private final com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> intOverrides;
   private final com.aspose.tasks.private_.collections.Dictionary<Integer, BitMask[]> valueOverrides;

   protected final void setIntOverride(int id, int value) {
      this.intOverrides.set_Item(id, value);
   }

   protected final void setValueOverrides(int id, BitMask[] values) {
      this.valueOverrides.set_Item(id, values);
   }

   protected final void setValueOverride(int id, BitMask valueItem) {
      this.valueOverrides.set_Item(id, new BitMask[]{valueItem});
   }

   protected final void setIntValue(int id, int value) {
      this.intValues.set_Item(id, value);
   }

   protected final void setValueList(int id, BitMask[] values) {
      this.valueLists.set_Item(id, values);
   }

   final boolean hasIntValue(int id) {
      return this.intValues.containsKey(id);
   }

   final int getIntValue(int id) {
      Integer[] holder = new Integer[]{0};
      boolean missing = !this.intValues.tryGetValue(id, holder);
      int value = holder[0];
      if (missing) {
         throw new ArgumentException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.tasks.private_.Exceptions.EnumHelper.getName(Field.class, id)}), StringDecoder.decode(new byte[]{}));
      } else {
         return value;
      }
   }

   final int getIntOverride(int id) {
      return this.intOverrides.get_Item(id);
   }

   // first registered mask, or the empty mask when none is registered
   final BitMask getValueOverride(int id) {
      BitMask[][] holder = new BitMask[][]{null};
      BitMask valueItem = this.valueOverrides.tryGetValue(id, holder) ? holder[0][0] : BitMask.empty();
      BitMask[] valueArray = holder[0];
      return valueItem;
   }

   final BitMask getValueList(int id) {
      BitMask[][] holder = new BitMask[][]{null};
      BitMask valueItem = this.valueLists.tryGetValue(id, holder) ? holder[0][0] : BitMask.empty();
      BitMask[] valueArray = holder[0];
      return valueItem;
   }

   byte[] getByteData() {
      return ArrayUtils.emptyBytes();
   }

   private com.aspose.tasks.private_.collection.AssignmentList<BitMask> getValueOverrides(int id) {
      BitMask[] values = this.valueOverrides.get_Item(id);
      if (values == null) {
         values = defaultValues;
      }

      return com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(values);
   }

   byte[] getByteArray() {
      return ArrayUtils.emptyBytes();
   }

   int getIndex() {
      return 0;
   }

   int getSize() {
      return 0;
   }

   final boolean isOverrideMatch(int id, ByteSegment segment) {
      return this.getValueOverride(id).matches(segment.copy());
   }

   final boolean isValueMatch(int id, ByteSegment segment) {
      return this.getValueList(id).matches(segment.copy());
   }

   final void putIntOverride(int id, int value) {
      this.setIntOverride(id, value);
   }

   final void writeValues(int id, byte[] bytes, boolean flag) {
      BitMask[][] holder = new BitMask[][]{null};
      boolean missing = !this.valueLists.tryGetValue(id, holder);
      BitMask[] valueArray = holder[0];
      if (!missing) {
         int index = 0;

         while(index < valueArray.length) {
            BitMask valueItem = valueArray[index];
            if (!valueItem.equals(BitMask.empty())) {
               valueItem.setBit(bytes, flag);
            }

            ++index;
         }

      }
   }

   final void writeOverrides(int id, byte[] bytes) {
      Iterator iterator = this.getValueOverrides(id).iterator();

      try {
         while(iterator.hasNext()) {
            BitMask valueItem = (BitMask)iterator.next();
            if (!valueItem.equals(BitMask.empty())) {
               valueItem.setBitOn(bytes);
            }
         }
      } finally {
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

   }

   final void putIntValue(int id, int value) {
      this.setIntValue(id, value);
   }

   final void writeValueList(int id, byte[] bytes) {
      this.writeValues(id, bytes, true);
   }

   ValueRegistry() {
      this.intValues = new com.aspose.tasks.private_.collections.Dictionary<>();
      this.valueLists = new com.aspose.tasks.private_.collections.Dictionary<>();
      this.intOverrides = new com.aspose.tasks.private_.collections.Dictionary<>();
      this.valueOverrides = new com.aspose.tasks.private_.collections.Dictionary<>();
   }
}
