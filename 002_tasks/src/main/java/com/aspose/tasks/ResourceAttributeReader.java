/*
 * Reads one resource's stored fields from its header and fixed data and from a table of
 * variable-length blocks keyed by number. readExtendedAttributes fixes the call order: the
 * handlers and calendar map are set up first, then the base record is read, and a resource marked
 * null stops there. Otherwise it goes on to baselines, plain fields, the optional created date and
 * booking type, extended attributes, outline codes, finish handling, rates and availability.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ResourceAttributeReader extends ResourceReaderBase {
   public ResourceAttributeReader(Project project) {
      super(project);
   }

   @Override
   protected MPPExtendedAttributeReader createExtendedAttributeReader() {
      return new ExtendedAttributeIdReader(getProject(), 2);
   }

   protected void registerHandlers() {
      this.setSchedule(new TaskVarDataLayout());
   }

   public final void readExtendedAttributes(Resource resource, IndexedItems<ByteSlice> table, ByteSlice fixedData, ByteSlice headerData, GenericDictionary<Integer, Calendar> calendars) {
      // The schedule layout and calendar map are set before any record data is read.
      this.registerHandlers();
      this.setCalendarsById(calendars);
      this.readResource(resource, headerData.copy(), fixedData.copy());
      if (resource.get(Rsc.IS_NULL.Clone()).getValue()) {
         return;
      }

      this.readBaselines(resource, fixedData.copy(), table);
      this.readResourceFields(resource, table);
      ByteSlice segment = new ByteSlice();
      ByteSlice[] holder = new ByteSlice[]{segment};
      // A null table skips this block. readInto returns the block through holder[0], so segment is
      // taken back from the array after the call.
      boolean found = table != null && table.readInto(143, holder);
      segment = holder[0];
      if (found) {
         // block 143 optionally holds the created date and the booking type
         IntPairTableReader index = new IntPairTableReader(segment.copy());
         Integer[] offset = new Integer[]{0};
         // The entry's offset is used only if the segment holds at least four bytes from it, so a
         // short block leaves the created date unset instead of reading past the end.
         boolean hasCreated = index.getEntries().tryGetValue(Integer.valueOf(205521219), offset)
               && segment.getLength() >= offset[0].intValue() + 4;
         int createdOffset = offset[0];
         if (hasCreated) {
            resource.setDateAttribute(Rsc.CREATED.Clone(), ByteWriter.readDateIfPresent(segment.copy(), createdOffset).copy());
         }

         offset[0] = createdOffset;
         boolean hasBookingType = index.getEntries().tryGetValue(Integer.valueOf(205521221), offset)
               && segment.getLength() >= offset[0].intValue() + 2;
         int bookingTypeOffset = offset[0];
         if (hasBookingType) {
            // Two bytes are read and masked with 0xffff, so a stored value such as -1 becomes
            // 65535 instead of staying negative.
            resource.set(Rsc.BOOKING_TYPE.Clone(), Integer.valueOf(BinaryConverter.readInt16(segment.copy(), bookingTypeOffset) & 0xffff));
         }
      }

      this.readExtendedAttributes(resource, headerData.copy(), table);
      this.readOutlineCodes(resource, table);
      this.readFinishResource(resource);
      this.readRates(resource, table);
      this.readAvailability(resource, table);
   }

   private void readOutlineCodes(Resource resource, IndexedItems<ByteSlice> table) {
      if (table != null) {
         // Maps each block number from 113 to 122 to the field id recorded on the outline code,
         // stored as its decimal text.
         Dictionary fieldIds = new Dictionary();
         fieldIds.addItem(Integer.valueOf(113), Integer.valueOf(205521174));
         fieldIds.addItem(Integer.valueOf(114), Integer.valueOf(205521176));
         fieldIds.addItem(Integer.valueOf(115), Integer.valueOf(205521178));
         fieldIds.addItem(Integer.valueOf(116), Integer.valueOf(205521180));
         fieldIds.addItem(Integer.valueOf(117), Integer.valueOf(205521182));
         fieldIds.addItem(Integer.valueOf(118), Integer.valueOf(205521184));
         fieldIds.addItem(Integer.valueOf(119), Integer.valueOf(205521186));
         fieldIds.addItem(Integer.valueOf(120), Integer.valueOf(205521188));
         fieldIds.addItem(Integer.valueOf(121), Integer.valueOf(205521190));
         fieldIds.addItem(Integer.valueOf(122), Integer.valueOf(205521192));

         // Missing blocks are skipped, so a resource gets one outline code per block present, with
         // the value id taken from the block's first four bytes.
         for(int key = 113; key < 123; ++key) {
            ByteSlice segment = new ByteSlice();
            ByteSlice[] holder = new ByteSlice[]{segment};
            boolean found = table.readInto(key, holder);
            segment = holder[0];
            if (found) {
               OutlineCode code = new OutlineCode();
               code.setFieldId(IntParser.format(((Integer)fieldIds.get_Item(Integer.valueOf(key))).intValue()));
               code.setValueId(BinaryConverter.readInt32Reader(segment.copy(), 0));
               resource.getOutlineCode().add(code);
            }
         }
      }

   }
}
