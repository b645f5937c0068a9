/*
 * Writes a set of extended attributes as one length-prefixed binary block. writeExtendedAttributes
 * writes a header. distributeAll then sorts each attribute by its cfType into three lists:
 * flag-typed attributes, attributes still holding their type's empty sentinel, and attributes with
 * a real value. Next come the flag id list with its packed bits, the id list of sentinel
 * attributes, and id-plus-value records for the rest. Last, the total length is patched into the
 * first int32. The id-list, flag-bit and value-list writers each seek to the stream end first, so
 * the sections follow one another in call order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.io.BinaryWriter;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Distributes and writes extended attributes
 */
final class ExtendedAttributeWriter3
{
	/**
	 * Flag-typed attributes (0x05) always go to flagged. For the other handled types, the route
	 * helpers send an attribute to unflagged when it holds its empty sentinel and to regular
	 * otherwise. A type with no case lands in no list, so nothing at all is written for it.
	 */
	private static void distributeAttribute(ItemList<ExtendedAttribute> regular,
											ItemList<ExtendedAttribute> flagged,
											ItemList<ExtendedAttribute> unflagged,
											ExtendedAttribute attr)
	{
		switch (attr.getAttributeDefinition().getCfType())
		{
			case 0x02:
			case 0x04:
			case 0x07:
				routeByValueType(attr, regular, unflagged);
				break;
			case 0x03:
				routeByDuration(attr, regular, unflagged);
				break;
			case 0x01:
			case 0x06:
				routeByCustomValue(attr, regular, unflagged);
				break;
			case 0x05:
				flagged.addItem(attr);
				break;
			case 0x08:
				routeByText(attr, regular, unflagged);
				break;
			case 0x09:
				routeByGuidValue(attr, regular, unflagged);
				break;
			default:
				break;
		}
	}

	/**
	 * Only for version 0x04, a secondary pid that parses to a positive int replaces the field
	 * number: "205" gives 205, while "0" or a non-numeric pid falls back to getFieldNumber().
	 * Every other version uses the field number directly.
	 */
	static int resolveFieldType(int msProjectVersion, ExtendedAttributeDefinition attrDef)
	{
		if (msProjectVersion != 0x04)
		{
			return attrDef.getFieldNumber();
		}
		int result = 0;
		int[] out = new int[]{result};
		boolean parsed = IntParser.tryParse(attrDef.getSecondaryPid(), out);
		result = out[0];
		if (parsed && result > 0)
		{
			return result;
		}
		return attrDef.getFieldNumber();
	}

	/**
	 * Keeps the low 16 bits of the resolved field type, so 70000 becomes 4464 (70000 - 65536).
	 */
	private static int resolveAttributeId(int msProjectVersion, ExtendedAttribute attr)
	{
		return (int)(((int)(resolveFieldType(msProjectVersion, attr.getAttributeDefinition()) & 0xFFFFFFFF)
				& 65535));
	}

	private static void routeByValueType(ExtendedAttribute attr,
										 ItemList<ExtendedAttribute> regular,
										 ItemList<ExtendedAttribute> unflagged)
	{
		// A date equal to ByteWriter's base date counts as unset.
		if (DateTimeValue.areEqual(attr.getDateStore(), ByteWriter.getBaseDate()))
		{
			unflagged.addItem(attr);
		}
		else
		{
			regular.addItem(attr);
		}
	}

	private static void routeByDuration(ExtendedAttribute attr,
										ItemList<ExtendedAttribute> regular,
										ItemList<ExtendedAttribute> unflagged)
	{
		// Time unit -1 marks a duration that has no value.
		if (attr.getDurationValue().getTimeUnit() == -1)
		{
			unflagged.addItem(attr);
		}
		else
		{
			regular.addItem(attr);
		}
	}

	private static void routeByCustomValue(ExtendedAttribute attr,
										   ItemList<ExtendedAttribute> regular,
										   ItemList<ExtendedAttribute> unflagged)
	{
		// For these types, CostValue.MIN_VALUE is the empty marker.
		if (CostValue.areEqual(attr.getNumericStore(), CostValue.MIN_VALUE))
		{
			unflagged.addItem(attr);
		}
		else
		{
			regular.addItem(attr);
		}
	}

	private static void routeByGuidValue(ExtendedAttribute attr,
										 ItemList<ExtendedAttribute> regular,
										 ItemList<ExtendedAttribute> unflagged)
	{
		if (GuidUtil.isNilGuid(attr.getValueGuid()))
		{
			unflagged.addItem(attr);
		}
		else
		{
			regular.addItem(attr);
		}
	}

	private static void routeByText(ExtendedAttribute attr,
									ItemList<ExtendedAttribute> regular,
									ItemList<ExtendedAttribute> unflagged)
	{
		if (StringUtil.isNullOrEmpty(attr.getTextValue()))
		{
			unflagged.addItem(attr);
		}
		else
		{
			regular.addItem(attr);
		}
	}

	/**
	 * A null source leaves all three lists empty. The finally block disposes a ClosableIterator
	 * even if routing throws.
	 */
	private void distributeAll(AssignmentList<ExtendedAttribute> source,
							   ItemList<ExtendedAttribute> regular,
							   ItemList<ExtendedAttribute> flagged,
							   ItemList<ExtendedAttribute> unflagged)
	{
		if (source == null)
		{
			return;
		}
		Iterator<ExtendedAttribute> iterator = source.iterator();
		try
		{
			while (iterator.hasNext())
			{
				distributeAttribute(regular, flagged, unflagged, iterator.next());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Writes the flagged id list, then one bit per flagged attribute, in the same order as the
	 * ids.
	 */
	private void writeFlagBits(int msProjectVersion, ItemList<ExtendedAttribute> flagged, BinaryWriter w)
	{
		writeAttributeIds(msProjectVersion, w, flagged);
		int needCount = IntegerBits.bytesFromBits(flagged.size());
		// When bytesFromBits reports no bytes are needed, only the id list is written.
		if (needCount <= 0)
		{
			return;
		}
		byte[] bitData = new byte[needCount];
		for (int k = 0; k < needCount; k++)
		{
			bitData[k] = 0;
		}
		// The mask restarts at 0x80 for every eighth attribute (indices 0, 8, 16, ...), so each
		// group of eight shares one byte.
		byte currentBit = (byte)(byte)128;
		for (int i = 0; i < flagged.size(); i++)
		{
			int byteIndex = i / 8;
			if ((i % 8) != 0)
			{
				currentBit = (byte)(byte)(((int)(byte)(currentBit & 0xff) >> 1));
			}
			else
			{
				currentBit = (byte)128;
			}
			ExtendedAttribute flagAttr = flagged.get(i);
			if (flagAttr.getFlagValue())
			{
				bitData[byteIndex] = (byte)(byte)(((int)(byte)(bitData[byteIndex] & 0xff)
						| (int)(byte)(currentBit & 0xff)));
			}
		}
		w.seek(0x0, 0x2);
		w.write(bitData);
	}

	/**
	 * posStart is the stream length after seeking to the end, which is where this block begins.
	 */
	final void writeExtendedAttributes(int msProjectVersion, CalendarUid uid, AssignmentList<ExtendedAttribute> ext, BinaryWriter w)
	{
		w.seek(0x0, 0x2);
		int posStart = (int)(int)w.getBaseStream().getLength();
		// Placeholder for the block length, overwritten once all sections are written.
		w.writeInt32(0);
		w.writeInt32(0x14);
		w.write(uid.toByteArray());
		ItemList<ExtendedAttribute> regular = new ItemList<ExtendedAttribute>();
		ItemList<ExtendedAttribute> flagged = new ItemList<ExtendedAttribute>();
		ItemList<ExtendedAttribute> unflagged = new ItemList<ExtendedAttribute>();
		// All attributes must be distributed before writing, because each section begins with its
		// list's final count.
		distributeAll(ext, regular, flagged, unflagged);
		writeZeroInt(w);
		writeFlagBits(msProjectVersion, flagged, w);
		writeAttributeIds(msProjectVersion, w, unflagged);
		writeAttributeList(msProjectVersion, regular, w);
		// The patched size counts from the placeholder itself: if the data ends 60 bytes after
		// posStart, 60 is written there.
		int posEnd = (int)(int)w.getBaseStream().getLength();
		w.seek(posStart, 0);
		w.writeInt32(posEnd - posStart);
	}

	private void writeZeroInt(BinaryWriter w)
	{
		w.writeInt32(0);
	}

	private void writeAttributeList(int msProjectVersion, AssignmentList<ExtendedAttribute> list, BinaryWriter w)
	{
		w.seek(0x0, 0x2);
		Iterator<ExtendedAttribute> iterator = list.iterator();
		try
		{
			while (iterator.hasNext())
			{
				writeAttribute(msProjectVersion, w, iterator.next());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Writes the attribute's 16-bit id, then either a GUID reference or a typed value.
	 */
	private static void writeAttribute(int msProjectVersion, BinaryWriter w, ExtendedAttribute ea)
	{
		w.write(resolveAttributeId(msProjectVersion, ea));
		// Lookup definitions with calculation type 1 store the chosen value's GUID instead of a
		// typed value.
		if (ea.getAttributeDefinition().hasLookup()
				&& ea.getAttributeDefinition().getCalculationType() == (byte)0x01)
		{
			writeValueGuid(w, ea);
		}
		else
		{
			writeAttributeValue(w, ea);
		}
	}

	/**
	 * A short 1 followed by the GUID bytes marks a set value; a nil GUID writes only a short 0.
	 */
	private static void writeValueGuid(BinaryWriter w, ExtendedAttribute ea)
	{
		if (!GuidUtil.isNilGuid(ea.getValueGuid()))
		{
			w.write((short)0x01);
			CalendarUid guid = new CalendarUid(ea.getValueGuid());
			w.write(guid.toByteArray());
		}
		else
		{
			w.write((short)0x00);
		}
	}

	/**
	 * A null or empty list writes just 0. Otherwise the count, masked to 16 bits, comes first,
	 * then one id per attribute in list order.
	 */
	private static void writeAttributeIds(int msProjectVersion, BinaryWriter w, ItemList<ExtendedAttribute> list)
	{
		w.seek(0x0, 0x2);
		if (list == null || list.size() == 0)
		{
			w.write(0);
			return;
		}
		w.write(list.size() & 0x0FFFF);
		for (int j = 0; j < list.size(); j++)
		{
			ExtendedAttribute ea = list.get(j);
			w.write(resolveAttributeId(msProjectVersion, ea));
		}
	}

	private static void writeAttributeValue(BinaryWriter w, ExtendedAttribute ea)
	{
		switch (ea.getAttributeDefinition().getCfType())
		{
			case 0x02:
			case 0x04:
			case 0x07:
				// Date types take 4 bytes in ByteWriter's date encoding.
				byte[] dateBytes = new byte[4];
				ByteWriter.writeDate(
						ea.getDateStore().copy(),
						dateBytes,
						0
				);
				w.write(dateBytes);
				return;
			case 0x08:
				String str = ea.getTextValue();
				// Text is UTF-16 encoded and prefixed with its byte length, so "abc" writes 6 and
				// then 6 bytes.
				byte[] encoded = Encoding.getUnicode().getBytes(str);
				w.write(
						(long)(encoded.length & 0xFFFFFFFFL)
				);
				w.write(encoded);
				return;
			case 0x03:
				DurationMinutesWriter.writeMinutes(w, ea.getDurationValue().Clone());
				// Unit code 7 is written when the duration has no unit (-1); otherwise the unit
				// goes through ByteConverter.lookupIntCode.
				byte duUnit = 7;
				if (ea.getDurationValue().getTimeUnit() != -1)
				{
					duUnit = (byte)ByteConverter.lookupIntCode(ea.getDurationValue().getTimeUnit());
				}
				w.write(duUnit);
				return;
			case 0x06:
				w.write((ea.getNumericStore()
						.copy()).toDouble());
				return;
			case 0x01:
				// The numeric store is scaled by a fixed CostValue factor before it is converted
				// to a double.
				w.write((CostValue.multiply(
						ea.getNumericStore(),
						new CostValue(StringDecoder.decode(new byte[]{}))
				).copy()).toDouble());
				return;
			// Other types write nothing after the id.
			default:
				return;
		}
	}
}
