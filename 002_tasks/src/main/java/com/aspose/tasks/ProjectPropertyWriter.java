package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.encoding.TextEncoding;

import java.util.Iterator;
import java.util.Map;

class ProjectPropertyWriter
{
	private static final String customPropName = StringDecoder.decode(new byte[] {});

	private byte[] encodeSortedList(SortedList<java.lang.Integer, byte[]> list)
	{
		int headerSize = 8 + 8 * list.size();
		int dataSize = 0;
		for (int i = 0; i < list.size(); i++)
		{
			dataSize += ((byte[]) list.getValueList().itemAt(i)).length;
		}

		int size = headerSize + dataSize;
		// always padded up to the next multiple of four
		size = (size / 4 + 1) * 4;

		byte[] outBuffer = new byte[size];
		BinaryConverter.writeInt4(size, outBuffer, 0);

		BinaryConverter.writeInt4(list.size(), outBuffer, 4);
		int headerOfs = 8;
		int listPos = 8 + 8 * list.size();
		for (int i = 0; i < list.size(); i++)
		{
			byte[] recordData = (byte[]) list.getValueList().itemAt(i);
			int recordLength = recordData.length;
			int tag = (Integer) list.getKeyList().itemAt(i);
			BinaryConverter.writeInt4(tag, outBuffer, headerOfs);
			headerOfs += 4;
			BinaryConverter.writeInt4(listPos, outBuffer, headerOfs);
			headerOfs += 4;
			ArrayUtil.copy(ArrayUtil.wrap(recordData), 0, ArrayUtil.wrap(outBuffer), listPos, recordLength);
			listPos += recordLength;
		}

		return outBuffer;
	}

	private byte[] encodeValue(Object obj, TextEncoding encDescr)
	{
		byte[] buff = null;
		String stringValue = BitOps.asType(obj, String.class);
		if (stringValue != null)
		{
			buff = BinaryConverter.encodeStringWithEncoding((String) stringValue, encDescr);
		}
		else if (BitOps.isType(obj, Boolean.class))
		{
			boolean flagValue = BitOps.unboxTo(obj, boolean.class);
			buff = BinaryConverter.encodeFlagRecord(flagValue);
		}
		else if (BitOps.isType(obj, Double.class))
		{
			double doubleVal = BitOps.unboxTo(obj, double.class);
			buff = BinaryConverter.encodeDoubleRecord(doubleVal);
		}
		else if (BitOps.isType(obj, Float.class))
		{
			float floatVal = (Float) obj;
			buff = BinaryConverter.encodeDoubleRecord(floatVal);
		}
		else if (BitOps.isType(obj, Short.class))
		{
			short shortVal = (Short) obj;
			if (shortVal >= 0)
			{
				buff = BinaryConverter.encodeIntRecord2(shortVal);
			}
			else
			{
				buff = BinaryConverter.encodeDoubleRecord(shortVal);
			}
		}
		else if (BitOps.isType(obj, Integer.class) || BitOps.isType(obj, Long.class))
		{
			int intVal = BitOps.unboxTo(obj, int.class);
			if (intVal >= 0)
			{
				buff = BinaryConverter.encodeTypedInt(intVal);
			}
			else
			{
				buff = BinaryConverter.encodeDoubleRecord(intVal);
			}
		}
		else if (BitOps.isType(obj, DateTicks.class))
		{
			DateTicks dateTimeValue = BitOps.unboxTo(obj, DateTicks.class);
			buff = BinaryConverter.encodeDateTime(dateTimeValue.getTicks());
		}

		return buff;
	}

	public final void writeProperties(Project proj, StreamData streamData)
	{
		ItemListParser propertyParser = new ItemListParser();
		byte[] streamBuff = streamData.getData();
		propertyParser.loadItems(streamBuff);

		// GET COMMON PROPERTIES
		TiffPropertyParser specPropSet = (TiffPropertyParser) propertyParser.getItems().itemAt(0);
		int specCodePage = specPropSet.getCodePage();
		TextEncoding specCE = TextEncoding.fromCodePage(specCodePage);
		Map<java.lang.Integer, Object> predefVals = specPropSet.getProperties();
		SortedList<java.lang.Integer, byte[]> recList =
			new SortedList<java.lang.Integer, byte[]>();

		recList.addItem(1,
			BinaryConverter.encodeIntRecord2(specCodePage));
		Iterator iterator = predefVals.keySet().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int key = BitOps.unboxTo(iterator.next(), int.class);
				if (key == 1)
				{
					continue;
				}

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
				else if (BitOps.isType(predefVals.get(key), String.class))
				{
					byte[] entryData = BinaryConverter.encodeStringWithEncoding(
						(String) predefVals.get(key),
						specCE);
					recList.addItem(key, entryData);
				}
				else if (BitOps.isType(predefVals.get(key), Boolean.class))
				{
					byte[] entryData = BinaryConverter.encodeFlagRecord(
						BitOps.unboxTo(predefVals.get(key), boolean.class));
					recList.addItem(key, entryData);
				}
				else if (BitOps.isType(predefVals.get(key), Integer.class))
				{
					byte[] entryData = BinaryConverter.encodeTypedInt(
						BitOps.unboxTo(predefVals.get(key), int.class));
					recList.addItem(key, entryData);
				}
				else if (BitOps.isType(predefVals.get(key), byte[].class))
				{
					byte[] entryData = (byte[]) BitOps.castTo(
						predefVals.get(key),
						byte[].class);
					recList.addItem(key, entryData);
				}
			}
		}
		finally
		{
			if (BitOps.implementsType(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		byte[] specificPropsRec = encodeSortedList(recList);
		int specificPropsSize = specificPropsRec.length;

		// GET USER PROPERTIES
		TiffPropertyParser userPropSet;
		if (propertyParser.getItems().size() > 1)
		{
			userPropSet = (TiffPropertyParser) propertyParser.getItems().itemAt(1);
		}
		else
		{
			userPropSet = (TiffPropertyParser) propertyParser.getItems().itemAt(0);
		}

		int userCodePage = userPropSet.getCodePage();
		recList = new SortedList<java.lang.Integer, byte[]>();
		recList.addItem(1,
			BinaryConverter.encodeIntRecord2(userCodePage));
		CustomProjectPropertyCollection customProjectPropertyCollection = proj.getCustomProps();
		if (customProjectPropertyCollection != null && !customProjectPropertyCollection
			.contains(customPropName) && !StringHelper.isNullOrEmpty(proj.get(Prj.HYPERLINK_BASE.Clone())))
		{
			customProjectPropertyCollection.addBinary(customPropName, new byte[]
				{
					0x1e, 0x00, 0x00, 0x00, 0, 0, 0, 0
				});
		}

		if (customProjectPropertyCollection != null && customProjectPropertyCollection.size() > 0)
		{

			int id = 2;
			int propIdTableSize = 4;

			IGenericDictionary<java.lang.Integer, byte[]> customPropIdMap =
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

					if (propVal != null)
					{
						recList.addItem(id++, propVal);
						byte[] propNameBytes = BinaryConverter
							.encodeStringWithLength(propName, specCE);
						if (propNameBytes == null)
						{
							propNameBytes = new byte[0];
						}

						customPropIdMap.addItem(id - 1, propNameBytes);
						propIdTableSize += 4 + propNameBytes.length;
					}
				}
			}
			finally
			{
				if (BitOps.implementsType(namesIterator, Disposable.class))
				{
					((Disposable) namesIterator).dispose();
				}
			}

			if (customPropIdMap.size() > 0)
			{
				byte[] customPropsNamesRec = new byte[propIdTableSize];
				BinaryConverter.writeInt4(customPropIdMap.size(), customPropsNamesRec, 0);
				int ofs = 4;

				Iterator idIterator = customPropIdMap.getKeys().iterator();
				try
				{
					while (idIterator.hasNext())
					{
						int propId = BitOps.unboxTo(idIterator.next(), int.class);
						byte[] propNameBytes = (byte[]) customPropIdMap.get_Item(propId);
						BinaryConverter.writeInt4(propId, customPropsNamesRec, ofs);
						ofs += 4;
						ArrayUtil.copy(ArrayUtil.wrap(propNameBytes), 0, ArrayUtil.wrap(customPropsNamesRec), ofs, propNameBytes.length);
						ofs += propNameBytes.length;
					}
				}
				finally
				{
					if (BitOps.implementsType(idIterator, Disposable.class))
					{
						((Disposable) idIterator).dispose();
					}
				}

				recList.addItem(0, customPropsNamesRec);
			}
		}

		if (userPropSet.getLanguageId() > 0)
		{
			recList.addItem(Integer.MIN_VALUE,
				BinaryConverter.encodeTypedInt(userPropSet.getLanguageId()));
		}

		byte[] userPropertiesRec = encodeSortedList(recList);
		int userPropertiesSize = userPropertiesRec.length;

		// WRITE RESULTS TO PROPERTY SET STREAM
		byte[] resultBuff =
			new byte[64 + 4 + specificPropsSize + userPropertiesSize];
		ArrayUtil.copy(ArrayUtil.wrap(streamBuff), 0, ArrayUtil.wrap(resultBuff), 0,
			64);
		BinaryConverter.writeInt4(64 + 4 + specificPropsSize,
			resultBuff, 64);
		ArrayUtil.copy(ArrayUtil.wrap(specificPropsRec), 0, ArrayUtil.wrap(resultBuff),
			64 + 4, specificPropsSize);
		ArrayUtil.copy(ArrayUtil.wrap(userPropertiesRec), 0, ArrayUtil.wrap(resultBuff),
			64 + 4 + specificPropsSize, userPropertiesSize);
		streamData.setData(resultBuff);
	}
}
