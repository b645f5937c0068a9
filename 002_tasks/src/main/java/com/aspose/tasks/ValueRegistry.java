/*
 * Holds four maps keyed by an integer id: plain ints, int overrides, lists of BitFlagMask values
 * and mask overrides. Subclasses fill the maps through the protected setters or the put wrappers.
 * Readers return the stored value; getIntValue throws ArgumentException for an unknown id, while
 * mask lookups fall back to BitFlagMask.empty(). writeValues and writeOverrides apply the stored
 * masks to a caller's byte array and skip empty masks. The byte-data, index and size members
 * return an empty array or zero here, and subclasses can override them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

abstract class ValueRegistry {
   /**
    * Used by getValueOverrides for an id with no override. Its one element is the empty mask,
    * which writeOverrides skips, so such an id writes nothing.
    */
   private static final BitFlagMask[] defaultValues = new BitFlagMask[]{BitFlagMask.empty()};
   private final com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> intValues;
   private final com.aspose.tasks.private_.collections.Dictionary<Integer, BitFlagMask[]> valueLists;
   private final com.aspose.tasks.private_.collections.Dictionary<Integer, Integer> intOverrides;
   private final com.aspose.tasks.private_.collections.Dictionary<Integer, BitFlagMask[]> valueOverrides;

   protected final void setIntOverride(int id, int value) {
      this.intOverrides.set_Item(id, value);
   }

   protected final void setValueOverrides(int id, BitFlagMask[] values) {
      this.valueOverrides.set_Item(id, values);
   }

   protected final void setValueOverride(int id, BitFlagMask valueItem) {
      // A single mask is wrapped in a one-element array, so it is read and written the same way as
      // a list of one.
      this.valueOverrides.set_Item(id, new BitFlagMask[]{valueItem});
   }

   protected final void setIntValue(int id, int value) {
      this.intValues.set_Item(id, value);
   }

   protected final void setValueList(int id, BitFlagMask[] values) {
      this.valueLists.set_Item(id, values);
   }

   final boolean hasIntValue(int id) {
      return this.intValues.containsKey(id);
   }

   final int getIntValue(int id) {
      // The holder receives the value from tryGetValue. When the id is missing, the exception
      // message names the id through its NumericIdRegistry enum name.
      Integer[] holder = new Integer[]{0};
      boolean missing = !this.intValues.tryGetValue(id, holder);
      int value = holder[0];
      if (missing) {
         throw new ArgumentException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.tasks.private_.Exceptions.EnumHelper.getName(NumericIdRegistry.class, id)}), StringDecoder.decode(new byte[]{}));
      } else {
         return value;
      }
   }

   final int getIntOverride(int id) {
      // Reads through get_Item, without the tryGetValue presence check that getIntValue makes.
      return this.intOverrides.get_Item(id);
   }

   // first registered mask, or the empty mask when none is registered
   final BitFlagMask getValueOverride(int id) {
      BitFlagMask[][] holder = new BitFlagMask[][]{null};
      BitFlagMask valueItem = this.valueOverrides.tryGetValue(id, holder) ? holder[0][0] : BitFlagMask.empty();
      BitFlagMask[] valueArray = holder[0];
      return valueItem;
   }

   final BitFlagMask getValueList(int id) {
      BitFlagMask[][] holder = new BitFlagMask[][]{null};
      // Only the first mask of the list is returned; the later masks are used only by writeValues.
      BitFlagMask valueItem = this.valueLists.tryGetValue(id, holder) ? holder[0][0] : BitFlagMask.empty();
      BitFlagMask[] valueArray = holder[0];
      return valueItem;
   }

   byte[] getByteData() {
      return ArrayUtils.emptyBytes();
   }

   private com.aspose.tasks.private_.collection.AssignmentList<BitFlagMask> getValueOverrides(int id) {
      BitFlagMask[] values = this.valueOverrides.get_Item(id);
      // A null result from get_Item counts as having no override.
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

   final boolean isOverrideMatch(int id, ByteSlice segment) {
      // Matching uses only the first override mask, so an id with no override is checked against
      // the empty mask.
      return this.getValueOverride(id).matches(segment.copy());
   }

   final boolean isValueMatch(int id, ByteSlice segment) {
      return this.getValueList(id).matches(segment.copy());
   }

   final void putIntOverride(int id, int value) {
      this.setIntOverride(id, value);
   }

   /**
    * Calls assignBit with flag for each non-empty mask registered under id, and does nothing for
    * an unknown id. For example, a list [m1, empty, m2] with flag true calls assignBit on m1 and
    * then on m2.
    */
   final void writeValues(int id, byte[] bytes, boolean flag) {
      BitFlagMask[][] holder = new BitFlagMask[][]{null};
      boolean missing = !this.valueLists.tryGetValue(id, holder);
      BitFlagMask[] valueArray = holder[0];
      if (!missing) {
         int index = 0;

         while(index < valueArray.length) {
            BitFlagMask valueItem = valueArray[index];
            if (!valueItem.equals(BitFlagMask.empty())) {
               valueItem.assignBit(bytes, flag);
            }

            ++index;
         }

      }
   }

   final void writeOverrides(int id, byte[] bytes) {
      // Unlike writeValues, every non-empty override mask gets setBit, which takes no flag; an id
      // without overrides iterates defaultValues.
      Iterator iterator = this.getValueOverrides(id).iterator();

      try {
         while(iterator.hasNext()) {
            BitFlagMask valueItem = (BitFlagMask)iterator.next();
            if (!valueItem.equals(BitFlagMask.empty())) {
               valueItem.setBit(bytes);
            }
         }
      } finally {
         // The iterator is disposed when it is closable, even if setBit throws.
         if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

   }

   final void putIntValue(int id, int value) {
      this.setIntValue(id, value);
   }

   final void writeValueList(int id, byte[] bytes) {
      // This is writeValues with the flag fixed to true.
      this.writeValues(id, bytes, true);
   }

   ValueRegistry() {
      // All four maps start empty, and because the fields are final, each map lasts as long as the
      // registry.
      this.intValues = new com.aspose.tasks.private_.collections.Dictionary<>();
      this.valueLists = new com.aspose.tasks.private_.collections.Dictionary<>();
      this.intOverrides = new com.aspose.tasks.private_.collections.Dictionary<>();
      this.valueOverrides = new com.aspose.tasks.private_.collections.Dictionary<>();
   }
}
