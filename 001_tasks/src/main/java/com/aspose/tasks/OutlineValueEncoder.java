/*
 * Turns an outline value into bytes according to its numeric type. encode looks up a per-type
 * encoder in a table built once when the class loads, and each encoder delegates to one private
 * helper. Type 2 is refused with UnsupportedOperationException, and a null lookup result yields an
 * empty array.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueBase;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class OutlineValueEncoder 
{
	private abstract static class ValueEncoder extends ValueBase {
		public abstract byte[] encode(OutlineValue value);
	}

	private static final GenericDictionary<Integer, ValueEncoder> converters=createConverters();

	public static byte[] encode(OutlineValue value) {
		if (value.getType() == 2){
			throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
		}
		
		ValueEncoder encoder = DictionaryHelper.get(converters, value.getType());
		// When no encoder is found for the type, the result is a zero-length array rather than an
		// exception.
		return encoder != null?encoder.encode(value):new byte[0];
	}

	private static byte [] encodeScaled(OutlineValue value) {
		byte[] bytes;
		try
		{
			// Multiplies the number by 100 before converting, so 0.25 is stored as the raw bytes
			// of 25.0; a FormatException yields eight zero bytes.
			bytes = ByteWriter.doubleToRawBytes((CostValue.multiply(value.getNumber(), TypeUtil.toDecimal(Integer.valueOf(100), 9)).getValue()).toDouble());

		}
		catch (FormatException e)
		{
			bytes = new byte[8];
		}
		return bytes;
	}
	private static byte[] encodeNullableInt(OutlineValue value) {
		// A null or empty value encodes as 0; otherwise the text must parse as an int.
		return ByteWriter.intToShortBytes(StringUtil.isNullOrEmpty(value.getValue())?0:IntParser.toInt(value.getValue()));
	}

	private static byte[] encodeDouble(OutlineValue value) {
		byte[] bytes;
		try {
			bytes = ByteWriter.doubleToRawBytes(value.getNumber().getValue().toDouble());
		} catch (FormatException e) {
			bytes = new byte[8];
		}
		return bytes;
	}
	private static byte [] encodeInteger(OutlineValue value) {
		byte[] bytes = new byte[4];
		try {
			ByteWriter.writeInt32(IntParser.toInt(value.getValue()), bytes, 0);
		} catch (FormatException e) {
			// On a parse failure this returns null, which encode hands straight to its caller.
			bytes = null;
		}
		return bytes;
	}

	private static byte[] encodeString(OutlineValue value) {
		byte[] bytes = ByteWriter.stringToUtf16Bytes(value.getValue());
		// When the conversion yields null, two zero bytes are returned instead.
		if (bytes == null) {
			bytes = new byte[2];
		}
		return bytes;
	}

	private static GenericDictionary<Integer, ValueEncoder> createConverters(){
		GenericDictionary<Integer, ValueEncoder> dictionary = new Dictionary<Integer, ValueEncoder>();
		int OV_TYPE_NUMBER = 1;
		int OV_TYPE_PERCENTAGE = 3;
		int OV_TYPE_CURRENCY = 4;
		int OV_TYPE_DATE = 5;
		int OV_TYPE_STRING = 6;
		int OV_TYPE_BINARY = 7;
		// Types 1 and 7 share encodeInteger, 3 uses the scaled double, 4 the plain double, 5
		// encodeNullableInt and 6 the UTF-16 string; type 2 gets no entry because encode rejects
		// it earlier.
		dictionary.addItem(OV_TYPE_NUMBER, new ValueEncoder() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(OutlineValue value) {
				return encodeInteger(value);
			}
		});
		dictionary.addItem(OV_TYPE_PERCENTAGE, new ValueEncoder() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(OutlineValue value) {
				return encodeScaled(value);
			}
		});
		dictionary.addItem(OV_TYPE_STRING, new ValueEncoder() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(OutlineValue value) {
				return encodeString(value);
			}
		});
		dictionary.addItem(OV_TYPE_CURRENCY, new ValueEncoder() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(OutlineValue value) {
				return encodeDouble(value);
			}
		});
		dictionary.addItem(OV_TYPE_BINARY, new ValueEncoder() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(OutlineValue value) {
				return encodeInteger(value);
			}
		});
		dictionary.addItem(OV_TYPE_DATE, new ValueEncoder() {
			@Override
			public String getDelegateId() {
				return StringDecoder.decode(new byte[]{});
			}

			@Override
			public byte[] encode(OutlineValue value) {
				return encodeNullableInt(value);
			}
		});

		return dictionary;
	}
}
