/*
 * Builds outline code definitions from raw byte blocks. readOutlineValues turns numbered records
 * into OutlineValue nodes, fills each node's value, number and description from its property map,
 * and groups the nodes by parent GUID. readOutlineCodes parses the mask block into one entry per
 * GUID and pairs each entry with the values grouped under that same GUID, so it expects a values
 * map shaped like readOutlineValues' result. The project is held only to build Duration values.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

final class OutlineCodeLoader {
   private final Project project;

   public OutlineCodeLoader(Project project) {
      this.project = project;
   }

   public final ItemList<OutlineCodeDefinition> readOutlineCodes(ByteSlice dataSet, GenericDictionary<Integer, MaskedIdMap<ByteSlice>> fieldMapRef, GenericDictionary<CalendarUid, SortedList<IntPairKey, OutlineValue>> allOutlineData) {
      // Empty data or a null field map yields an empty list rather than an error; fieldMapRef is
      // not otherwise used in this method.
      if(dataSet.isNotEmpty() && fieldMapRef != null) {
         GenericDictionary outlineMasksIter = this.readOutlineMasks(dataSet.copy());
         ItemList result = new ItemList();
         Iterator outlineValueList = outlineMasksIter.getKeys().iterator();

         try {
            while(outlineValueList.hasNext()) {
               CalendarUid currentKey = (CalendarUid)outlineValueList.next();
               SortedList[] valuesOut = new SortedList[]{null};
               // A GUID that has masks but no grouped values still gets a definition, with an
               // empty value collection.
               ItemList values = allOutlineData.tryGetValue(currentKey.copy(), valuesOut)?new ItemList(valuesOut[0].getValues()):new ItemList();
               SortedList outlineValueListKv = valuesOut[0];
               OutlineCodeDefinition definition = new OutlineCodeDefinition();
               definition.setGuid(GuidUtil.formatGuid(currentKey.copy()));
               definition.setValues(new OutlineValueCollection(values));
               definition.setMasks(new OutlineMaskCollection((com.aspose.tasks.private_.collections.ItemList)((KeyValuePair)outlineMasksIter.get_Item(currentKey.copy())).getKey()));
               // Only bit 0 of the flag byte stored after the masks counts: 0x03 gives true and
               // 0x02 gives false.
               definition.setOnlyTableValuesAllowed((((Byte)((KeyValuePair)outlineMasksIter.get_Item(currentKey.copy())).getValue()).byteValue() & 255 & 1) == 1);
               result.addItem(definition);
            }
         } finally {
            // An iterator that holds resources is disposed even when building a definition throws.
            if(TypeUtil.isInstance(outlineValueList, ClosableIterator.class)) {
               ((ClosableIterator)outlineValueList).dispose();
            }

         }

         return result;
      } else {
         return new ItemList();
      }
   }

   /**
    * Decodes the value by the node's type, so the type must be set before this runs. Types 1 and 7
    * are 32-bit integers kept as text, 3 and 4 are decimals read in two different ways, and any
    * other type is read as a string.
    */
   private void readOutlineValue(OutlineValue outlineValue, ByteSlice rawData) {
      switch(outlineValue.getType()) {
      case 1:
      case 7:
         outlineValue.setValue(IntParser.format(ByteWriter.readInt32At(rawData.copy(), 0)));
         break;
      case 2:
         int timeMins = ByteWriter.readInt32At(rawData.copy(), 0);
         outlineValue.setValue(IntParser.format(timeMins));
         // The unit code needs two more bytes after the four-byte count, so a shorter slice keeps
         // only the text value.
         if(rawData.getLength() >= 6) {
            int durFmt = ByteWriter.readUInt16At(rawData.copy(), 4) & '\uffff';
            // A format code with no entry in the map falls back to unit 4.
            byte durUnit = DictionaryUtils.getByteValue(ByteConverter.getIntToByteMap(), Integer.valueOf(durFmt), (byte)4);
            // The stored count is in tenths of a minute, so a stored 4800 becomes 480 minutes.
            outlineValue.setDurationValue(new Duration(this.project, ValueAccumulator.fromMinutes((double)timeMins / 10.0D).getTotalMinutes(), durUnit));
         }
         break;
      case 3:
         outlineValue.setNumericValue(ByteWriter.readDecimalFromDouble(rawData.copy(), 0).toDouble());
         break;
      case 4:
         outlineValue.setNumericValue(ByteWriter.readDecimalChecked(rawData.copy(), 0).toDouble());
         break;
      default:
         outlineValue.setValue(ByteWriter.readString(rawData.copy()));
      }

   }

   /**
    * The block holds a 4-byte GUID count, then for each GUID a 16-byte GUID, a 4-byte mask count,
    * 12 bytes per mask (type, length and an 8-byte separator area), one flag byte and five skipped
    * bytes. Each GUID maps to its masks and that flag byte.
    */
   private GenericDictionary<CalendarUid, KeyValuePair<com.aspose.tasks.private_.collections.ItemList<OutlineMask>, Byte>> readOutlineMasks(ByteSlice rawMasks) {
      GenericDictionary result = new Dictionary();
      int offset = 0;
      int count = ByteWriter.readInt32At(rawMasks.copy(), offset);
      offset += 4;

      for(int i = 0; i < count; ++i) {
         CalendarUid cuid = ByteWriter.readGuid(rawMasks.copy(), offset).copy();
         offset += 16;
         int maskCount = ByteWriter.readInt32At(rawMasks.copy(), offset);
         offset += 4;
         // A GUID with no masks is left out of the result, and the offset moves past only its GUID
         // and count.
         if(maskCount > 0) {
            ItemList masks = new ItemList();

            for(int j = 0; j < maskCount; ++j) {
               OutlineMask om = new OutlineMask();
               // Levels are numbered from 1 in the order the masks are stored.
               om.setLevel(j + 1);
               int typeCode = ByteWriter.readUInt16At(rawMasks.copy(), offset) & '\uffff';
               // A type code with no entry in the table becomes type 0.
               om.setType(DictionaryUtils.getIntValue(CodeMapper.getTable(), Integer.valueOf(typeCode), 0));
               offset += 2;
               om.setLength(ByteWriter.readUInt16At(rawMasks.copy(), offset) & '\uffff');
               offset += 2;
               om.setSeparator(ByteWriter.readStringToEnd(rawMasks.copy(), offset));
               // The separator is read from the start of its 8-byte area, and the offset always
               // advances past the whole area.
               offset += 8;
               masks.addItem(om);
            }

            byte outlineValueList = rawMasks.byteAt(offset);
            offset += 6;
            // When a GUID repeats, the first entry is kept and later ones are parsed only to
            // advance the offset.
            if(!result.containsKey(cuid.copy())) {
               result.addItem(cuid.copy(), new KeyValuePair(masks, Byte.valueOf(outlineValueList)));
            }
         }
      }

      return result;
   }

   /**
    * Walks record numbers 0 to size-1 of rawData, so records keyed outside that range are not
    * read. Each record with a positive count becomes one node: its id, parent id and index come
    * from the record, while its GUID, parent GUID and type come from the entry with the same
    * number in rawItemLengths.
    */
   final GenericDictionary<CalendarUid, SortedList<IntPairKey, OutlineValue>> readOutlineValues(GenericDictionary<Integer, MaskedIdMap<ByteSlice>> fieldMapRef, GenericDictionary<Integer, ByteSlice> rawData, GenericDictionary<Integer, IndexedTableReader.EntryPair> rawItemLengths) {
      GenericDictionary result = new Dictionary();

      for(int i = 0; i < rawData.size(); ++i) {
         ByteSlice[] rawSubDataNew = new ByteSlice[1];
         ByteSlice slice = new ByteSlice();
         rawSubDataNew[0] = slice;
         boolean missing = !rawData.tryGetValue(Integer.valueOf(i), rawSubDataNew);
         rawSubDataNew[0].copyTo(slice);
         if(!missing) {
            int offset = 0;
            int count = ByteWriter.readInt32At(slice.copy(), offset);
            offset += 4;
            if(count > 0) {
               // rawItemLengths needs an entry for each record read here; in it the GUID is at
               // byte 0, the parent GUID at byte 32 and the type code at byte 48.
               ByteSlice itemData = rawItemLengths.get_Item(i).getKey().copy();
               CalendarUid uid = ByteWriter.readGuid(itemData.copy(), 0).copy();
               CalendarUid parentUid = ByteWriter.readGuid(itemData.copy(), 32).copy();
               OutlineValue newNode = new OutlineValue();
               newNode.setValueId(ByteWriter.readInt32At(slice.copy(), offset));
               newNode.copyGuid(uid.copy());
               offset += 4;
               newNode.setParentValueId(ByteWriter.readInt32At(slice.copy(), offset));
               offset += 4;
               int typeCode = ByteWriter.readUInt16At(slice.copy(), offset) & '\uffff';
               newNode.setIndex(typeCode);
               newNode.setType(TypeCodes.codeOf(ByteWriter.readInt16At(itemData.copy(), 48)));
               // Properties are applied only after the type is set, because readOutlineValue
               // chooses its decoding by type.
               this.applyValueProperties(newNode, fieldMapRef);
               SortedList outlineValueList = (SortedList)DictionaryHelper.get(result, parentUid.copy());
               if(outlineValueList == null) {
                  outlineValueList = new SortedList();
                  result.addItem(parentUid.copy(), outlineValueList);
               }

               // The key pairs the stored index with the list's size before insertion, which
               // differs for each entry, so nodes that share an index are all kept.
               outlineValueList.addItem(new IntPairKey(typeCode, outlineValueList.size()), newNode);
            }
         }
      }

      return result;
   }

   /**
    * Finds the node's property map by its value id; a node without one keeps its defaults.
    * Property 22 is decoded by type, 23 is read as a raw double and 8 as the description.
    */
   private void applyValueProperties(OutlineValue ov, GenericDictionary<Integer, MaskedIdMap<ByteSlice>> fieldMapRef) {
      MaskedIdMap[] mapsOut = new MaskedIdMap[]{null};
      boolean missing = !fieldMapRef.tryGetValue(Integer.valueOf(ov.getValueId()), mapsOut);
      MaskedIdMap propMap = mapsOut[0];
      if(!missing) {
         ByteSlice[] rawSubData = new ByteSlice[1];
         ByteSlice rawData = new ByteSlice();
         rawSubData[0] = rawData;
         boolean hasValue = propMap.readInto(22, rawSubData);
         rawSubData[0].copyTo(rawData);
         if(hasValue) {
            this.readOutlineValue(ov, rawData.copy());
         }

         rawSubData[0] = rawData;
         boolean hasDouble = propMap.readInto(23, rawSubData);
         rawSubData[0].copyTo(rawData);
         // Runs after property 22 is decoded, so a double stored here replaces any number decoded
         // from it.
         if(hasDouble) {
            ov.setNumericValue(Double.valueOf(ByteWriter.readRawDouble(rawData.copy(), 0)));
         }

         rawSubData[0] = rawData;
         boolean hasDescription = propMap.readInto(8, rawSubData);
         rawSubData[0].copyTo(rawData);
         if(hasDescription) {
            ov.setDescription(ByteWriter.readString(rawData.copy()));
         }

      }
   }
}
