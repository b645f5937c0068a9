/*
 * Rebuilds views from property containers. loadViews picks the containers that hold exactly 12
 * values, and loadView reads a byte array stored under one field id in each, takes its header and
 * embedded record map, and passes them to FixedIndexSheet to build a view. Each view built gets
 * its name and GUID from the container and is added to the project; while the project has no
 * timeline view, a TimelineView is also set as that view.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ViewLoader {
   private final FontTable fontDescriptors;
   private final Project project;

   public ViewLoader(Project project, FontTable fontDescriptors) {
      this.project = project;
      this.fontDescriptors = fontDescriptors;
   }

   /**
    * Keys are cut to their low 16 bits, so 65542 becomes 6, and ids 6 and 20 are then replaced by
    * full field ids before storing. Each value is wrapped over its whole array.
    */
   private static MaskedIdMap<ByteSlice> buildRecordMap(GenericDictionary<Integer, byte[]> dictionaryRecords) {
      MaskedIdMap map = new MaskedIdMap(ByteSlice.class, false, true);
      Iterator iterator = dictionaryRecords.iterator();

      try {
         while(iterator.hasNext()) {
            KeyValuePair kv = (KeyValuePair)iterator.next();
            int byteKey = (Integer)kv.getKey() & '\uffff';
            // Short ids 6 and 20 are mapped to their full field ids
            if(byteKey == 6) {
               byteKey = 541065222;
            } else if(byteKey == 20) {
               byteKey = 574619668;
            }

            map.set(byteKey, new ByteSlice((byte[])kv.getValue(), 0, ((byte[])kv.getValue()).length));
         }
      } finally {
         if(TypeUtil.isInstance(iterator, ClosableIterator.class)) {
            ((ClosableIterator)iterator).dispose();
         }

      }

      return map;
   }

   public final void loadViews(ItemList<FieldValueContainer> propertyContainers) {
      ItemList viewEntries = propertyContainers.findAll(new Predicate<FieldValueContainer>() {
         @Override
         public boolean test(FieldValueContainer c) {
            return c.getCount() == 12;
         }
      });
      // Nothing is done when no container matches.
      if(viewEntries.size() != 0) {
         Iterator iterator = viewEntries.iterator();

         try {
            while(iterator.hasNext()) {
               FieldValueContainer viewEntry = (FieldValueContainer)iterator.next();
               this.loadView(viewEntry);
            }
         } finally {
            if(TypeUtil.isInstance(iterator, ClosableIterator.class)) {
               ((ClosableIterator)iterator).dispose();
            }

         }

      }
   }

   private void loadView(FieldValueContainer viewEntry) {
      Object[] propsOut = new Object[]{null};
      // The entry counts only when it holds a byte array; a value of any other type is skipped
      // like a missing one.
      boolean found = viewEntry.getValueMap().tryGetValue(Integer.valueOf(574624708), propsOut) && TypeUtil.isInstance(propsOut[0], byte[].class);
      Object rawProps = propsOut[0];
      if(found) {
         byte[] props = TypeUtil.cast(rawProps, byte[].class);
         // The record map starts at byte 34; bytes 0 and 8 of the same array hold the unique id
         // and the view type.
         GenericDictionary dictionaryRecords = ValueMapReader.deserializeMapAt(props, 34);
         MaskedIdMap propMap = buildRecordMap(dictionaryRecords);
         byte[][] specOut = new byte[][]{null};
         // Record 6 must be present, otherwise no view is built for this entry.
         boolean missing = !dictionaryRecords.tryGetValue(Integer.valueOf(6), specOut);
         byte[] specData = specOut[0];
         if(!missing) {
            int typeId = ByteWriter.readUInt16FromBytes(props, 8) & '\uffff';
            FixedIndexSheet viewFactory = new FixedIndexSheet(this.project, typeId);
            int uniqueId = ByteWriter.readInt32FromBytes(props, 0);
            View view = viewFactory.buildView(ByteSlice.EMPTY.copy(), ByteSlice.EMPTY.copy(), propMap, this.fontDescriptors, uniqueId);
            // buildView can return null, and then nothing is added.
            if(view != null) {
               String name = ValueMapReader.getStringOrNull(viewEntry, 574619650);
               // A null or empty name keeps whatever name buildView gave the view.
               if(!StringUtil.isNullOrEmpty(name)) {
                  view.setName(name);
               }

               Optional calUid = ValueMapReader.getOptionalSpan(viewEntry, 574619691).copy();
               if(calUid.hasValue()) {
                  view.setGuidValue(((CalendarUid)calUid.getValue()).copy());
               }

               this.project.getViews().add(view);
               // TypeUtil.as yields null for a view that is not a TimelineView, so the timeline
               // stays unset until a TimelineView is loaded.
               if(this.project.getTimelineView() == null) {
                  this.project.setTimelineView(TypeUtil.as(view, TimelineView.class));
               }

            }
         }
      }
   }
}
