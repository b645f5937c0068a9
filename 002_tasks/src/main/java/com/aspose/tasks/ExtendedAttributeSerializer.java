/*
 * Serializes a set of extended attributes into one binary block appended to a writer.
 * writeExtendedAttributes writes a leading Int32 placeholder, a fixed Int32 and the calendar GUID
 * bytes. It then sorts each attribute by custom field type into three lists: flags, attributes
 * holding a set value, and attributes whose value is empty or default. Flags are written as a
 * length array plus a packed bitmap, empty ones as a length array only, and valued ones as
 * length-then-value records. The static routing and value helpers share no state; the instance
 * methods only pass the writer and the lists along.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final class ExtendedAttributeSerializer {
	/**
	 * Distributes an extended attribute to the appropriate output collections based on its custom field type.
	 *
	 * @param bootCount       List for attributes that hold a value.
	 * @param newA            List for flag attributes.
	 * @param newB            List for attributes without a value.
	 * @param newA_           The attribute to route.
	 */
	private static void distributeAttribute(ItemList<ExtendedAttribute> bootCount, ItemList<ExtendedAttribute> newA,
			ItemList<ExtendedAttribute> newB, ExtendedAttribute newA_) {
		// Types 1 and 6 split on a zero numeric store, 2, 4 and 7 on the epoch date, 3 on an unset
		// time unit (-1), 8 on null or empty text and 9 on a nil GUID. In each split the first
		// list gets set values and the third list gets empty ones. Type 5 always goes to the flag
		// list, and any other type is dropped and never written.
		switch (newA_.getAttributeDefinition().getCfType()) {
		case 1:
		case 6:
			routeByCustomValue(newA_, bootCount, newB);
			break;
		case 2:
		case 4:
		case 7:
			routeByGuidMatch(newA_, bootCount, newB);
			break;
		case 3:
			routeByDurationUnit(newA_, bootCount, newB);
			break;
		case 5:
			newA.addItem(newA_);
			break;
		case 8:
			routeByTextValue(newA_, bootCount, newB);
			break;
		case 9:
			routeByEmptyGuid(newA_, bootCount, newB);
			break;
		default:
			break;
		}
	}

	/**
	 * For object type 4, a positive integer parsed from the secondary PID overrides the field
	 * number. An unparsable, zero or negative PID, or any other object type, falls back to the
	 * definition's field number. Example: type 4 with a PID parsing to 12 yields 12, while a PID
	 * parsing to 0 yields the field number.
	 */
	static int resolveLength(int objectTypeId, ExtendedAttributeDefinition attributeDefinition) {
		if (objectTypeId == 4) {
			int[] overrideLength = { 0 };
			if (IntParser.tryParse(attributeDefinition.getSecondaryPid(), overrideLength)
					&& overrideLength[0] > 0) {
				return overrideLength[0];
			}
		}

		return attributeDefinition.getFieldNumber();
	}

	private static int resolveAttributeLength(int objectTypeId, ExtendedAttribute attribute) {
		ExtendedAttributeDefinition ead = attribute.getAttributeDefinition();
		// Keeps only the low 16 bits, so a resolved value of 70000 is written as 4464; the second
		// mask changes nothing further.
		return (int) 65535 & resolveLength(objectTypeId, ead) & (int) 65535;
	}

	private static void routeByGuidMatch(ExtendedAttribute candidate, ItemList<ExtendedAttribute> primary,
			ItemList<ExtendedAttribute> alternate) {
		// The check compares the date store with the converter's epoch date, and a date equal to
		// it is routed as empty.
		if (DateTimeValue.sameDate(candidate.getDateStore(), BinaryConverter.getEpochDate())) {
			alternate.addItem(candidate);
		} else {
			primary.addItem(candidate);
		}
	}

	private static void routeByDurationUnit(ExtendedAttribute candidate, ItemList<ExtendedAttribute> primary,
			ItemList<ExtendedAttribute> alternate) {
		// A time unit of -1 marks an unset duration; writeValue tests the same sentinel when it
		// picks the unit byte.
		if (candidate.getDurationValue().getTimeUnit() == (byte) -1) {
			alternate.addItem(candidate);
		} else {
			primary.addItem(candidate);
		}
	}

	private static void routeByCustomValue(ExtendedAttribute candidate, ItemList<ExtendedAttribute> segregated,
			ItemList<ExtendedAttribute> deduplicated) {
		// A zero cost value goes to the empty list, which is the caller's third list; any other
		// value goes to the valued list.
		if (CostValue.areEqual(candidate.getNumericStore(), CostValue.ZERO)) {
			deduplicated.addItem(candidate);
		} else {
			segregated.addItem(candidate);
		}
	}

	private static void routeByEmptyGuid(ExtendedAttribute candidate, ItemList<ExtendedAttribute> primary,
			ItemList<ExtendedAttribute> alternate) {
		if (GuidUtil.isNilGuid(candidate.getValueGuid())) {
			alternate.addItem(candidate);
		} else {
			primary.addItem(candidate);
		}
	}

	private static void routeByTextValue(ExtendedAttribute candidate, ItemList<ExtendedAttribute> segregated,
			ItemList<ExtendedAttribute> deduplicated) {
		if (StringUtil.isNullOrEmpty(candidate.getTextValue())) {
			deduplicated.addItem(candidate);
		} else {
			segregated.addItem(candidate);
		}
	}

	private void distributeAll(AssignmentList<ExtendedAttribute> resourceAttributes,
			ItemList<ExtendedAttribute> assignmentAttributes, ItemList<ExtendedAttribute> resourceAttributes1,
			ItemList<ExtendedAttribute> resourceAttributes2) {
		// A null collection leaves all three lists empty, so each section writer still runs, on an
		// empty list.
		if (resourceAttributes == null) {
			return;
		}

		Iterator iterator = resourceAttributes.iterator();
		try {
			while (iterator.hasNext()) {
				distributeAttribute(assignmentAttributes, resourceAttributes1, resourceAttributes2,
						(ExtendedAttribute) iterator.next());
			}
		} finally {
			// Disposes iterators that need it even when routing throws partway through.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private void writeFlagBitmap(int objectTypeId, ItemList<ExtendedAttribute> booleanAttributes, BinaryWriter out) {
		// The flag section first lists each flag attribute's length, in the same order as the bits
		// that follow.
		writeAttributeArray(objectTypeId, out, booleanAttributes);
		int byteCount = IntHelper.bitsToBytes(booleanAttributes.size());
		// When the computed byte count is zero or less, only the length array is written.
		if (byteCount <= 0) {
			return;
		}

		byte[] rawBytes = new byte[byteCount];
		for (int fillIndex = 0; fillIndex < byteCount; ++fillIndex) {
			rawBytes[fillIndex] = 0;
		}

		// flags are packed most significant bit first, eight per byte
		int scanIndex = 0;
		byte bitMask = (byte) (1 << 7);
		for (scanIndex = 0; scanIndex < booleanAttributes.size(); ++scanIndex) {
			int reading = scanIndex / 8;

			// The mask restarts at 0x80 on every index divisible by 8 and otherwise shifts right
			// one bit. Masking with 255 before the shift stops the sign bit of (byte) 0x80 from
			// being copied in, which would set two bits (0xC0). Example: flags true, false, true
			// set 0x80 and 0x20, giving byte 0 = 0xA0; a ninth flag starts byte 1 at 0x80.
			bitMask = (scanIndex % 8) != 0 ? (byte) (((int) bitMask & 255) >> 1) : (byte) (1 << 7);

			if (booleanAttributes.get(scanIndex).getFlagValue()) {
				rawBytes[reading] = (byte) ((int) rawBytes[reading] & 255 | (int) bitMask & 255);
			}
		}

		out.seek(0, 2);
		out.write(rawBytes);
	}

	final void writeExtendedAttributes(int objectTypeId, CalendarUid guid,
			AssignmentList<ExtendedAttribute> attributes, BinaryWriter out) {
		out.seek(0, 2);
		int value = (int) out.getBaseStream().getPosition();
		int markerPosition = value;

		// The first Int32 is a placeholder that is overwritten at the end of this method; 20 and
		// the GUID bytes follow it unchanged.
		out.writeInt32(0);
		out.writeInt32(20);
		out.write(guid.toByteArray());

		ItemList<ExtendedAttribute> boolAttributes = new ItemList<ExtendedAttribute>();
		ItemList<ExtendedAttribute> arrayAttributes = new ItemList<ExtendedAttribute>();
		ItemList<ExtendedAttribute> listAttributes = new ItemList<ExtendedAttribute>();
		// Argument order matters: distributeAttribute's first list receives valued attributes, its
		// second flags, and its third empty ones.
		distributeAll(attributes, listAttributes, boolAttributes, arrayAttributes);

		// Section order fixes the byte layout: an Int32 zero, the flag lengths and bitmap, the
		// empty-attribute lengths, then the valued records.
		writePadding(out);
		writeFlagBitmap(objectTypeId, boolAttributes, out);
		writeAttributeArray(objectTypeId, out, arrayAttributes);
		writeAttributeList(objectTypeId, listAttributes, out);

		// Returns to the recorded start and overwrites the placeholder with the stream position,
		// read after this seek, minus that start.
		out.seek(markerPosition, 0);
		out.writeInt32((int) (out.getBaseStream().getPosition() - markerPosition));
	}

	private void writePadding(BinaryWriter out) {
		out.writeInt32(0);
	}

	private void writeAttributeList(int objectTypeId, AssignmentList<ExtendedAttribute> attributes,
			BinaryWriter streamWriter) {
		streamWriter.seek(0, 2);
		Iterator iterator = attributes.iterator();
		try {
			while (iterator.hasNext()) {
				writeAttribute(objectTypeId, streamWriter, (ExtendedAttribute) iterator.next());
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private static void writeAttribute(int objectTypeId, BinaryWriter streamWriter, ExtendedAttribute attribute) {
		// Every record begins with the 16-bit-masked length. Lookup fields with calculation type 1
		// then store a GUID instead of the typed value.
		streamWriter.writeInt32(resolveAttributeLength(objectTypeId, attribute));
		if (attribute.getAttributeDefinition().hasLookup()
				&& attribute.getAttributeDefinition().getCalculationType() == (byte) 1) {
			writeValueGuid(streamWriter, attribute);
		} else {
			writeValue(streamWriter, attribute);
		}
	}

	private static void writeValueGuid(BinaryWriter streamWriter, ExtendedAttribute attribute) {
		// A nil GUID is written as a lone Int16 0. Otherwise an Int16 1 precedes the GUID bytes.
		if (!GuidUtil.isNilGuid(attribute.getValueGuid())) {
			streamWriter.writeInt16((short) 1);
			streamWriter.write(new CalendarUid(attribute.getValueGuid()).toByteArray());
		} else {
			streamWriter.writeInt16((short) 0);
		}
	}

	private static void writeAttributeArray(int objectTypeId, BinaryWriter streamWriter,
			ItemList<ExtendedAttribute> attributes) {
		streamWriter.seek(0, 2);

		// Null and empty lists both produce a single Int32 0 with no lengths after it.
		if (attributes == null || attributes.size() == 0) {
			streamWriter.writeInt32(0);
			return;
		}

		int attributeCount = attributes.size() & 65535;
		// After the count comes one Int32 length per attribute, in list order.
		streamWriter.writeInt32(attributeCount);

		for (int idx = 0; idx < attributes.size(); ++idx) {
			streamWriter.writeInt32(resolveAttributeLength(objectTypeId, attributes.get(idx)));
		}
	}

	private static void writeValue(BinaryWriter streamWriter, ExtendedAttribute attribute) {
		ExtendedAttributeDefinition attributeDefinition = attribute.getAttributeDefinition();
		switch (attributeDefinition.getCfType()) {
		case 1:
			// Type 1 adds a CostValue built from a decoded string constant to the stored number
			// before scaling it to a long; type 6 scales the stored number as is.
			streamWriter.writeInt64(CostValue.toScaledLong(CostValue
					.add(attribute.getNumericStore(), new CostValue(StringDecoder.decode(new byte[] {})))
					.copy()));
			break;
		case 4:
		case 2:
		case 7:
			// Dates are written through a fixed 4-byte record buffer.
			byte[] rawBytes = new byte[4];
			BinaryConverter.writeDateRecord(attribute.getDateStore(), rawBytes, 0);
			streamWriter.write(rawBytes);
			break;
		// Flags (type 5) and type 9 add no value bytes after the length.
		case 5:
			break;
		case 8:
			byte[] textBytes = Encoding.getUTF8().getBytes(attribute.getTextValue());
			// The UTF-8 byte count, masked to the unsigned 32-bit range, is written as an Int64
			// ahead of the bytes. For example, three ASCII characters write 3, then three bytes.
			streamWriter.writeInt64(textBytes.length & 4294967295L);
			streamWriter.write(textBytes);
			break;
		case 3:
			DurationMinutesWriter.writeMinutes(streamWriter, attribute.getDurationValue().Clone());
			// Type 3 writes the minutes followed by one unit byte. That byte is 7 when the unit is
			// the unset -1 sentinel, and otherwise the code mapped from the unit.
			byte timeUnit = 7;
			if (attribute.getDurationValue().getTimeUnit() != (byte) -1) {
				timeUnit = (byte) ByteConverter.lookupIntCode(attribute.getDurationValue().getTimeUnit());
			}

			streamWriter.write(timeUnit);
			break;
		case 6:
			streamWriter.writeInt64(CostValue.toScaledLong(attribute.getNumericStore().copy()));
			break;
		case 9:
			break;
		default:
			break;
		}
	}
}
