/*
 * Builds a ResourceDraft from one row of a FieldValueReader, using the column names given at
 * construction. Each column name is looked up in a five-entry name table. Its position there picks
 * the draft setter that receives the reader's value from the same column index. convert lets the
 * class serve as a Converter2 by returning that draft.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class FieldValueExtractor2 implements Converter2 {
   private final String[] fieldNames;
   private static final NameTable fieldSwitch = new NameTable(
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{}),
      StringDecoder.decode(new byte[]{})
   );

   FieldValueExtractor2(String[] fieldNames) {
      this.fieldNames = fieldNames;
   }

   public final ResourceDraft extract(FieldValueReader reader) {
      ResourceDraft draft = new ResourceDraft();

      // Starts at 1, so column 0 is never read whatever its name. A name whose table position
      // matches no case leaves the draft unchanged.
      for (int i = 1; i < this.fieldNames.length; i++) {
         switch (fieldSwitch.indexOf(this.fieldNames[i])) {
            case 0:
               draft.setUid(reader.getInteger(i));
               break;
            case 1:
               draft.setName(reader.getString(i));
               break;
            case 2:
               draft.setInitials(reader.getString(i));
               break;
            case 3:
               draft.setStandardRateFormat(ConstantMapper.mapAccrualCode(reader.getString(i)));
               break;
            case 4:
               draft.setNotes(reader.getString(i));
         }
      }

      return draft;
   }

   @Override
   public Object convert(FieldValueReader reader) {
      return this.extract(reader);
   }
}
