/*
 * Turns an extended attribute's value into bytes, choosing the encoding by the custom field type
 * of its attribute definition. encodeByCfType looks up an encoder in a static map that
 * createEncoders builds once: type 3 is duration, 1 is rate, 2, 4 and 7 are date, 6 is double, 8
 * is text and 5 is flag. Each encoder scales or converts the value and hands it to ByteWriter.
 * encodeDurationWithUnit and encodeFieldGuid are not in the map and must be called directly.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueBase;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Exceptions.IntParser;

class ExtendedAttributeEncoder
{

	/**
	 * Each map entry is an anonymous subclass that overrides getDelegateId and forwards encode to
	 * one static helper below.
	 */
	private static abstract class AttributeEncoder
		extends ValueBase
	{

		public abstract byte[] encode(ExtendedAttribute ea);
	}
	// Encoders keyed by the custom field type of the attribute definition
	private static final GenericDictionary<Integer, AttributeEncoder> encoders = createEncoders();

	public static byte[] encodeByCfType(ExtendedAttribute ea)
	{
		// A type with no registered encoder comes back null and falls through to an empty array
		// rather than an exception.
		AttributeEncoder encoder = DictionaryHelper.get(encoders, ea.getAttributeDefinition().getCfType());
		return (encoder != null ? encoder.encode(ea) : ArrayUtils.emptyBytes());
	}

	static byte[] encodeDurationValue(ExtendedAttribute ea)
	{
		byte[] result = new byte[4];
		
		final double D = 10.0;
		int idx = 0;
		// The duration is stored in tenths, so a value of 2.5 becomes 25 before it is converted to
		// an int and written as four bytes at offset 0.
		double val = D * ea.getDurationValue().toDouble();
		int value = TypeUtil.toInt(val, 14);
		ByteWriter.writeInt32(value, result, idx);

		return result;
	}

	public static byte[] encodeDurationWithUnit(ExtendedAttribute ea)
	{
		// Layout: an Int32 of tenths of minutes at bytes 0 to 3, then an Int16 unit code at bytes
		// 4 and 5.
		byte[] result = new byte[6];
		final double D = 10.0;
		int idx = 0;
		// Minutes are scaled by 10, so a one hour span gives 60 minutes and is written as 600.
		double val = D * ea.getDurationValue().getTimeSpanValue().getTotalMinutes();
		int value = TypeUtil.toInt(val, 14);
		// -1 means no time unit is set; 2 is used instead
		short unit
			= (short) ByteConverter.lookupIntCode(ea.getDurationValue().getTimeUnit() != -1 ? ea.getDurationValue().getTimeUnit() : (byte) 2);
		// The unit goes at offset 4 and the value at offset 0, so the two writes never overlap and
		// their order does not matter.
		ByteWriter.writeInt16(unit, result, idx + 4);
		ByteWriter.writeInt32(value, result, idx);

		return result;
	}

	static byte[] encodeFieldGuid(ExtendedAttribute ea)
	{
		// Both the value GUID and the field id must be set; either one missing throws before any
		// bytes are written.
		if (ea.getValueGuid() == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		if (ea.getFieldId() == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		// Layout: a two byte pair at 0, the parsed field id as Int32 at 2, and the GUID bytes
		// copied from offset 6 on.
		byte[] result = new byte[26];

		int idx = 0;

		ByteWriter.writePair((byte) 1, (byte) 7, result, idx);
		idx += 2;

		int i = IntParser.parse(ea.getFieldId());
		ByteWriter.writeInt32(i, result, idx);
		idx += 4;

		byte[] guidBytes = new CalendarUid(ea.getValueGuid()).toByteArray();
		ByteWriter.copyBytes(guidBytes, result, idx);

		return result;
	}

	private static byte[] encodeRateValue(ExtendedAttribute ea)
	{
		// Rates are stored times 100, so 12.5 is written as the raw bytes of the double 1250.0.
		final double D = 100.0;
		return ByteWriter.doubleToRawBytes(D * TypeUtil.toDouble(ea.getNumericStore(), 15));
	}

	private static byte[] encodeDateTimeValue(ExtendedAttribute ea)
	{
		return ByteWriter.dateToIntBytes(ea.getDateStore().getDate());
	}

	private static byte[] encodeFlagValue(ExtendedAttribute ea)
	{
		// True becomes 1 and false becomes 0, written in short form.
		return ByteWriter.intToShortBytes((ea.getFlagValue() ? 1 : 0));
	}

	private static byte[] encodeDoubleValue(ExtendedAttribute ea)
	{
		return ByteWriter.doubleToRawBytes(TypeUtil.toDouble(ea.getNumericStore(), 15));
	}

	private static byte[] encodeTextValue(ExtendedAttribute ea)
	{
		byte[] result = ByteWriter.stringToUtf16Bytes(ea.getTextValue());
		// A null result from the UTF-16 conversion is replaced by two zero bytes, so text never
		// encodes to null.
		if (result == null)
		{
			result = new byte[2];
		}
		return result;
	}

	/**
	 * Runs once, from the static initializer of the encoders field; every encoder is stateless and
	 * shared by all callers.
	 */
	private static GenericDictionary<Integer, ExtendedAttributeEncoder.AttributeEncoder> createEncoders()
	{
		GenericDictionary<Integer, ExtendedAttributeEncoder.AttributeEncoder> map
			= new Dictionary<Integer, ExtendedAttributeEncoder.AttributeEncoder>();
		map.addItem(Integer.valueOf(3), new ExtendedAttributeEncoder.AttributeEncoder()
		{

			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(ExtendedAttribute ea)
			{
				return ExtendedAttributeEncoder.encodeDurationValue(ea);
			}
		});

		map.addItem(Integer.valueOf(1), new ExtendedAttributeEncoder.AttributeEncoder()
		{

			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(ExtendedAttribute ea)
			{
				return ExtendedAttributeEncoder.encodeRateValue(ea);
			}
		});

		map.addItem(Integer.valueOf(2), new ExtendedAttributeEncoder.AttributeEncoder()
		{

			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(ExtendedAttribute ea)
			{
				return ExtendedAttributeEncoder.encodeDateTimeValue(ea);
			}
		});

		// Types 7 and 4 reuse the same date encoder as type 2.
		map.addItem(Integer.valueOf(7), new ExtendedAttributeEncoder.AttributeEncoder()
		{

			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(ExtendedAttribute ea)
			{
				return ExtendedAttributeEncoder.encodeDateTimeValue(ea);
			}
		});

		map.addItem(Integer.valueOf(4), new ExtendedAttributeEncoder.AttributeEncoder()
		{

			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(ExtendedAttribute ea)
			{
				return ExtendedAttributeEncoder.encodeDateTimeValue(ea);
			}
		});

		map.addItem(Integer.valueOf(6), new ExtendedAttributeEncoder.AttributeEncoder()
		{

			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(ExtendedAttribute ea)
			{
				return ExtendedAttributeEncoder.encodeDoubleValue(ea);
			}
		});

		map.addItem(Integer.valueOf(8), new ExtendedAttributeEncoder.AttributeEncoder()
		{

			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(ExtendedAttribute ea)
			{
				return ExtendedAttributeEncoder.encodeTextValue(ea);
			}
		});

		map.addItem(Integer.valueOf(5), new ExtendedAttributeEncoder.AttributeEncoder()
		{

			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(ExtendedAttribute ea)
			{
				return ExtendedAttributeEncoder.encodeFlagValue(ea);
			}
		});

		return map;
	}
}
