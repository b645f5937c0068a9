package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ResourceAttributeReader extends EntityAttributeReader {
   public ResourceAttributeReader(Project project) {
      super(project);
   }

   @Override
   protected MPPExtendedAttributeReader createReader() {
      return new MppFieldIdReader(getReaderContext(), 2);
   }

   protected void registerHandlers() {
      this.addLayout(new TaskVarDataLayout());
   }

   public final void readExtendedAttributes(Resource resource, IndexedItems<ByteSlice> table, ByteSlice fixedData, ByteSlice headerData, GenericDictionary<Integer, Calendar> calendars) {
      this.registerHandlers();
      this.setCalendars(calendars);
      this.readHeaderFields(resource, headerData.copy(), fixedData.copy());
      if (resource.get(Rsc.IS_NULL.Clone()).getValue()) {
         return;
      }

      this.readFixedFields(resource, fixedData.copy(), table);
      this.readVarDataFields(resource, table);
      ByteSlice segment = new ByteSlice();
      ByteSlice[] holder = new ByteSlice[]{segment};
      boolean found = table != null && table.readInto(143, holder);
      segment = holder[0];
      if (found) {
         // block 143 optionally holds the created date and the booking type
         VarDataIndex index = new VarDataIndex(segment.copy());
         Integer[] offset = new Integer[]{0};
         boolean hasCreated = index.getOffsets().tryGetValue(Integer.valueOf(205521219), offset)
               && segment.getLength() >= offset[0].intValue() + 4;
         int createdOffset = offset[0];
         if (hasCreated) {
            resource.setValueInternal(Rsc.CREATED.Clone(), BinaryConverter.readDateTime(segment.copy(), createdOffset).unwrap());
         }

         offset[0] = createdOffset;
         boolean hasBookingType = index.getOffsets().tryGetValue(Integer.valueOf(205521221), offset)
               && segment.getLength() >= offset[0].intValue() + 2;
         int bookingTypeOffset = offset[0];
         if (hasBookingType) {
            resource.set(Rsc.BOOKING_TYPE.Clone(), Integer.valueOf(BinaryConverter.readInt16(segment.copy(), bookingTypeOffset) & 0xffff));
         }
      }

      this.readSecondaryFields(resource, headerData.copy(), table);
      this.readOutlineCodes(resource, table);
      this.finishReading(resource);
      this.readCustomFields(resource, table);
      this.readAttributeValues(resource, table);
   }

   private void readOutlineCodes(Resource resource, IndexedItems<ByteSlice> table) {
      if (table != null) {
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
