/*
 * Rewrites a property-set stream from a project's values. The existing bytes are parsed into
 * property sets. The first set gives the predefined properties and their code page; the second, or
 * the first again if there is only one, gives the user set's code page and language id. Each set
 * is rebuilt as a list of tagged byte records and packed by encodeSortedList, and the stream is
 * replaced by the original 64-byte prefix, an offset, and the two packed records. As a side
 * effect, the project's custom property collection may gain one entry.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import java.util.Map;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ProjectPropertyWriter
{
	private static final String customPropName = StringDecoder.decode(new byte[] {});

	/**
	 * Packs tagged records as follows: an int32 total size, an int32 count, then for each record
	 * an int32 tag and an int32 offset from the start of this buffer, then the record bytes back
	 * to back in list order.
	 */
	private byte[] encodeSortedList(SortedList<java.lang.Integer, byte[]> list)
	{
		int headerSize = 8 + 8 * list.size();
		int dataSize = 0;
		for (int i = 0; i < list.size(); i++)
		{
			dataSize += ((byte[]) list.getValues().get(i)).length;
		}

		int size = headerSize + dataSize;
		// always padded up to the next multiple of four
		size = (size / 4 + 1) * 4;

		byte[] outBuffer = new byte[size];
		// The size written here is the padded length, not the sum of header and data.
		BinaryConverter.writeInt32(size, outBuffer, 0);

		BinaryConverter.writeInt32(list.size(), outBuffer, 4);
		int headerOfs = 8;
		// Data starts right after the header table, and listPos advances by each record's length.
		int listPos = 8 + 8 * list.size();
		for (int i = 0; i < list.size(); i++)
		{
			byte[] recordData = (byte[]) list.getValues().get(i);
			int recordLength = recordData.length;
			int tag = (Integer) list.getKeys().get(i);
			BinaryConverter.writeInt32(tag, outBuffer, headerOfs);
			headerOfs += 4;
			BinaryConverter.writeInt32(listPos, outBuffer, headerOfs);
			headerOfs += 4;
			ArrayHelper.copy(ArrayHelper.wrap(recordData), 0, ArrayHelper.wrap(outBuffer), listPos, recordLength);
			listPos += recordLength;
		}

		return outBuffer;
	}

	private byte[] encodeValue(Object obj, Encoding encDescr)
	{
		// Types not listed below leave buff null, and writeProperties drops custom properties
		// whose value encodes to null.
		byte[] buff = null;
		String stringValue = TypeUtil.as(obj, String.class);
		if (stringValue != null)
		{
			buff = BinaryConverter.encodeStringWithEncoding((String) stringValue, encDescr);
		}
		else if (TypeUtil.isInstance(obj, Boolean.class))
		{
			boolean flagValue = TypeUtil.cast(obj, boolean.class);
			buff = BinaryConverter.encodeBoolRecord(flagValue);
		}
		else if (TypeUtil.isInstance(obj, Double.class))
		{
			double doubleVal = TypeUtil.cast(obj, double.class);
			buff = BinaryConverter.encodeDoubleRecord(doubleVal);
		}
		else if (TypeUtil.isInstance(obj, Float.class))
		{
			// Floats are widened and stored as double records.
			float floatVal = (Float) obj;
			buff = BinaryConverter.encodeDoubleRecord(floatVal);
		}
		else if (TypeUtil.isInstance(obj, Short.class))
		{
			short shortVal = (Short) obj;
			// Negative shorts and ints go to double records; only non-negative values use the
			// integer record types.
			if (shortVal >= 0)
			{
				buff = BinaryConverter.encodeIntRecordOfType2(shortVal);
			}
			else
			{
				buff = BinaryConverter.encodeDoubleRecord(shortVal);
			}
		}
		else if (TypeUtil.isInstance(obj, Integer.class) || TypeUtil.isInstance(obj, Long.class))
		{
			int intVal = TypeUtil.cast(obj, int.class);
			if (intVal >= 0)
			{
				buff = BinaryConverter.encodeIntRecordOfType3(intVal);
			}
			else
			{
				buff = BinaryConverter.encodeDoubleRecord(intVal);
			}
		}
		else if (TypeUtil.isInstance(obj, DateTimeValue.class))
		{
			DateTimeValue dateTimeValue = TypeUtil.cast(obj, DateTimeValue.class);
			buff = BinaryConverter.encodeDateRecord(dateTimeValue);
		}

		return buff;
	}

	public final void writeProperties(Project proj, DynamicByteBlob streamData)
	{
		ItemListParser propertyParser = new ItemListParser();
		byte[] streamBuff = streamData.getData();
		propertyParser.loadItems(streamBuff);

		// GET COMMON PROPERTIES
		TiffPropertyParser specPropSet = (TiffPropertyParser) propertyParser.getItems().get(0);
		// Item 0 must be present. Its code page chooses the encoding for the predefined strings
		// here and also for the custom property values and names below.
		int specCodePage = specPropSet.getCodePage();
		Encoding specCE = Encoding.getEncoding(specCodePage);
		Map<java.lang.Integer, Object> predefVals = specPropSet.getProperties();
		SortedList<java.lang.Integer, byte[]> recList =
			new SortedList<java.lang.Integer, byte[]>();

		// Tag 1 always holds the code page, which is why key 1 from the parsed set is skipped in
		// the loop.
		recList.addItem(1,
			BinaryConverter.encodeIntRecordOfType2(specCodePage));
		Iterator iterator = predefVals.keySet().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int key = TypeUtil.cast(iterator.next(), int.class);
				if (key == 1)
				{
					continue;
				}

				// Tags 2, 14 and 15 take the project's current category, manager and company
				// instead of the parsed values, and are left out when encoding yields null.
				if (key == 2)
				{
					byte[] cat = BinaryConverter.encodeStringWithEncoding(proj.get(Prj.CATEGORY.Clone()), specCE);
					if (cat != null)
					{
						recList.addItem(key, cat);
					}
				}
				else if (key == 14)
				{
					byte[] manager = BinaryConverter.encodeStringWithEncoding(proj.get(Prj.MANAGER.Clone()), specCE);
					if (manager != null)
					{
						recList.addItem(key, manager);
					}
				}
				else if (key == 15)
				{
					byte[] company = BinaryConverter.encodeStringWithEncoding(proj.get(Prj.COMPANY.Clone()), specCE);
					if (company != null)
					{
						recList.addItem(key, company);
					}
				}
				else if (TypeUtil.isInstance(predefVals.get(key), String.class))
				{
					byte[] entryData = BinaryConverter.encodeStringWithEncoding(
						(String) predefVals.get(key),
						specCE);
					recList.addItem(key, entryData);
				}
				else if (TypeUtil.isInstance(predefVals.get(key), Boolean.class))
				{
					byte[] entryData = BinaryConverter.encodeBoolRecord(
						TypeUtil.cast(predefVals.get(key), boolean.class));
					recList.addItem(key, entryData);
				}
				else if (TypeUtil.isInstance(predefVals.get(key), Integer.class))
				{
					byte[] entryData = BinaryConverter.encodeIntRecordOfType3(
						TypeUtil.cast(predefVals.get(key), int.class));
					recList.addItem(key, entryData);
				}
				else if (TypeUtil.isInstance(predefVals.get(key), byte[].class))
				{
					byte[] entryData = (byte[]) TypeUtil.cast(
						predefVals.get(key),
						byte[].class);
					recList.addItem(key, entryData);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		byte[] specificPropsRec = encodeSortedList(recList);
		int specificPropsSize = specificPropsRec.length;

		// GET USER PROPERTIES
		TiffPropertyParser userPropSet;
		// A stream with only one property set reuses that set for the user set's code page and
		// language id.
		if (propertyParser.getItems().size() > 1)
		{
			userPropSet = (TiffPropertyParser) propertyParser.getItems().get(1);
		}
		else
		{
			userPropSet = (TiffPropertyParser) propertyParser.getItems().get(0);
		}

		int userCodePage = userPropSet.getCodePage();
		recList = new SortedList<java.lang.Integer, byte[]>();
		recList.addItem(1,
			BinaryConverter.encodeIntRecordOfType2(userCodePage));
		CustomProjectPropertyCollection customProjectPropertyCollection = proj.getCustomProps();
		// If the collection lacks the special entry and the project has a non-empty hyperlink
		// base, the entry is added to the project's own collection. Later calls find it and do not
		// add it again.
		if (customProjectPropertyCollection != null && !customProjectPropertyCollection
			.contains(customPropName) && !StringUtil.isNullOrEmpty(proj.get(Prj.HYPERLINK_BASE.Clone())))
		{
			// This stored byte array is never encoded; the loop below writes the hyperlink base as
			// a Unicode string for this name instead.
			customProjectPropertyCollection.add(customPropName, new byte[]
				{
					0x1e, 0x00, 0x00, 0x00, 0, 0, 0, 0
				});
		}

		if (customProjectPropertyCollection != null && customProjectPropertyCollection.size() > 0)
		{

			// Custom values take tags from 2 upward, and tag 0 is kept for the name table.
			// propIdTableSize starts at 4 to hold the name count.
			int id = 2;
			int propIdTableSize = 4;

			GenericDictionary<java.lang.Integer, byte[]> customPropIdMap =
				new Dictionary<java.lang.Integer, byte[]>();

			Iterator namesIterator = customProjectPropertyCollection.getNames().iterator();
			try
			{
				while (namesIterator.hasNext())
				{
					String propName = (String) namesIterator.next();

					byte[] propVal = customPropName.equals(propName)
						? BinaryConverter.encodeUnicodeString(proj.get(Prj.HYPERLINK_BASE.Clone()))
						: encodeValue(customProjectPropertyCollection.get_Item(propName).getValue(), specCE);

					// A value that encodes to null uses no tag and gets no name entry, so the tags
					// stay consecutive. For example, three properties with the second unsupported
					// get tags 2 and 3.
					if (propVal != null)
					{
						recList.addItem(id++, propVal);
						// Names use the predefined set's encoding, not userCodePage, and a null
						// result is stored as zero bytes.
						byte[] propNameBytes = BinaryConverter.encodeStringWithEncoding(propName, specCE);
						if (propNameBytes == null)
						{
							propNameBytes = new byte[0];
						}

						customPropIdMap.addItem(id - 1, propNameBytes);
						// Each name entry costs 4 bytes for its tag plus the name bytes.
						propIdTableSize += 4 + propNameBytes.length;
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(namesIterator, ClosableIterator.class))
				{
					((ClosableIterator) namesIterator).dispose();
				}
			}

			if (customPropIdMap.size() > 0)
			{
				// The name table is laid out as an int32 count, then for each entry an int32 tag
				// followed directly by the name bytes, with no length field.
				byte[] customPropsNamesRec = new byte[propIdTableSize];
				BinaryConverter.writeInt32(customPropIdMap.size(), customPropsNamesRec, 0);
				int ofs = 4;

				Iterator idIterator = customPropIdMap.getKeys().iterator();
				try
				{
					while (idIterator.hasNext())
					{
						int propId = TypeUtil.cast(idIterator.next(), int.class);
						byte[] propNameBytes = (byte[]) customPropIdMap.get_Item(propId);
						BinaryConverter.writeInt32(propId, customPropsNamesRec, ofs);
						ofs += 4;
						ArrayHelper.copy(ArrayHelper.wrap(propNameBytes), 0, ArrayHelper.wrap(customPropsNamesRec), ofs, propNameBytes.length);
						ofs += propNameBytes.length;
					}
				}
				finally
				{
					if (TypeUtil.isInstance(idIterator, ClosableIterator.class))
					{
						((ClosableIterator) idIterator).dispose();
					}
				}

				recList.addItem(0, customPropsNamesRec);
			}
		}

		// The language id is stored only when it is positive, under the tag Integer.MIN_VALUE.
		if (userPropSet.getLanguageId() > 0)
		{
			recList.addItem(Integer.MIN_VALUE,
				BinaryConverter.encodeIntRecordOfType3(userPropSet.getLanguageId()));
		}

		byte[] userPropertiesRec = encodeSortedList(recList);
		int userPropertiesSize = userPropertiesRec.length;

		// WRITE RESULTS TO PROPERTY SET STREAM
		byte[] resultBuff =
			new byte[64 + 4 + specificPropsSize + userPropertiesSize];
		// The first 64 bytes of the original stream are kept as they are, so the input must hold
		// at least 64 bytes.
		ArrayHelper.copy(ArrayHelper.wrap(streamBuff), 0, ArrayHelper.wrap(resultBuff), 0,
			64);
		// The int32 at offset 64 gives where the user record starts. For example, a 40-byte
		// specific record puts it at 108.
		BinaryConverter.writeInt32(64 + 4 + specificPropsSize,
			resultBuff, 64);
		ArrayHelper.copy(ArrayHelper.wrap(specificPropsRec), 0, ArrayHelper.wrap(resultBuff),
			64 + 4, specificPropsSize);
		ArrayHelper.copy(ArrayHelper.wrap(userPropertiesRec), 0, ArrayHelper.wrap(resultBuff),
			64 + 4 + specificPropsSize, userPropertiesSize);
		// The blob's data is replaced as a whole, while streamBuff still holds the old bytes.
		streamData.setData(resultBuff);
	}
}
