/*
 * Decodes custom field values from raw byte blocks into ExtendedAttribute objects, choosing a
 * reader by the definition's cfType: number, date-like, duration, flag, float or text.
 * Outline-code fields go through readOutlineCode. It either reads a value id and GUID straight
 * from a lookup-shaped block or matches the block against the values of the outline code
 * definition whose GUID equals the attribute's lookup uid. Text held in an OutlineValue is parsed
 * by type in applyValue. Duration units come from the block itself or else from a value index
 * keyed by field code, remapped through codeMap, with the version deciding whether a second lookup
 * by public code is made.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class CustomFieldValueReader
{
	/**
	 * Format version; resolveDurationUnit tries the public field code after the internal one only
	 * when this is 4, or when the internal code is 0.
	 */
	private final int version;
	/**
	 * Optional remapping of field codes to the keys used in the value index; when null, codes are
	 * looked up unchanged.
	 */
	private final Converter3<Integer, Integer> codeMap;

	public CustomFieldValueReader(int version)
	{
		// Without a code map, field codes reach the value index unmapped.
		this(version, null);
	}

	public CustomFieldValueReader(int version, Converter3<Integer, Integer> codeMap)
	{
		this.codeMap = codeMap;
		this.version = version;
	}

	/**
	 * Text is parsed by type through applyValue first. For duration fields (cfType 3) the outline
	 * value's own duration, when present, then replaces whatever the parsed text produced. Value
	 * id and normalized GUID are written last.
	 */
	final void applyOutlineValue(ExtendedAttribute extendedAttribute, OutlineValue value, IndexedItems<ByteSlice> table)
	{
		applyValue(extendedAttribute, value, table);
		final boolean valuePresent = value.getDurationValue() != null;
		if (extendedAttribute.getAttributeDefinition().getCfType() == 3 && valuePresent)
		{
			extendedAttribute.setDurationValue(value.getDurationValue().Clone());
		}
		extendedAttribute.setIndex(value.getValueId());
		extendedAttribute.setValueGuid(StringUtil.normalize(value.getGuid().copy()));
	}

	private static int getAttributeBaseCode(ExtendedAttribute extendedAttribute)
	{
		return IdMapping.getMappedId(extendedAttribute.getAttributeDefinition().getFieldNumber());
	}

	private static int getAttributeCode(ExtendedAttribute extendedAttribute)
	{
		return IdMapping.getMappedId(FieldIdMapping.getInstance().getIndexById(extendedAttribute.getAttributeDefinition().getFieldNumber()));
	}

	/**
	 * Lookup blocks carry a marker byte of 1 at offset 0, a 32-bit value id at offset 2 and a
	 * 16-byte GUID at offset 6, so they need at least 6 + 16 = 22 bytes.
	 */
	private static boolean isOutlineCodeBlock(ByteSlice block)
	{
		return block.getLength() >= 22 && (0xFF & block.byteAt(0)) == 1;
	}

	/**
	 * Each reader receives its own copy of the block, and a cfType with no case leaves the
	 * attribute unchanged.
	 */
	final void readValue(ExtendedAttribute extendedAttribute, ByteSlice block, IndexedItems<ByteSlice> valueIndex)
	{
		switch (extendedAttribute.getAttributeDefinition().getCfType())
		{
			case 1:
				readNumber(extendedAttribute, block.copy());
				break;

			case 2:
			case 4:
			case 7:
				readObject(extendedAttribute, block.copy());
				break;

			case 3:
				readDuration(extendedAttribute, block.copy(), valueIndex);
				break;

			case 5:
				readFlag(extendedAttribute, block.copy());
				break;

			case 6:
				readFloat(extendedAttribute, block.copy());
				break;

			case 8:
				readText(extendedAttribute, block.copy());
				break;

			default:
				break;
		}
	}

	private static void readFlag(ExtendedAttribute extendedAttribute, ByteSlice block)
	{
		// Only a 16-bit value of exactly 1 gives true; 0, 2 or any other value gives false.
		final int val = 0xFFFF & BinaryConverter.readUInt16(block.copy(), 0);
		extendedAttribute.setFlagValue(val == 1);
	}

	private static void readNumber(ExtendedAttribute extendedAttribute, ByteSlice block)
	{
		// Requires exactly 8 bytes. The raw double is converted to a decimal with precision
		// argument 14 and divided by a fixed CostValue before being stored.
		if (block.getLength() != 8)
		{
			throw new InvalidOperationException(StringUtil.concat(new String[]{}));
		}
		final double value = BinaryConverter.readRawDouble(block.copy(), 0);
		extendedAttribute.setNumericStore(CostValue.divide(TypeUtil.toDecimal(value, 14), new CostValue(StringDecoder.decode(new byte[]{}))).copy());
	}

	private static void readObject(ExtendedAttribute extendedAttribute, ByteSlice block)
	{
		if (extendedAttribute == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (block.getLength() == 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// When the reader reports no date, the date store keeps its previous value.
		final Optional result = BinaryConverter.readOptionalDateReader(block.copy(), 0).copy();
		if (result.hasValue())
		{
			extendedAttribute.setDateStore(((DateTimeValue) result.getValue()).getDate());
		}
	}

	private static void readFloat(ExtendedAttribute extendedAttribute, ByteSlice block)
	{
		// Blocks shorter than 8 bytes are ignored silently while longer ones throw; doubles
		// outside BinaryConverter's lower and upper limits are also dropped without error.
		if (block.getLength() < 8)
		{
			return;
		}
		if (block.getLength() != 8)
		{
			throw new InvalidOperationException(StringUtil.concat(new String[]{}));
		}
		final double value = BinaryConverter.readRawDouble(block.copy(), 0);
		if (value < BinaryConverter.lowerLimit || value > BinaryConverter.upperLimit)
		{
			return;
		}
		extendedAttribute.setNumericStore(TypeUtil.toDecimal(value, 14).copy());
	}

	private void readDuration(ExtendedAttribute extendedAttribute, ByteSlice block, IndexedItems<ByteSlice> valueIndex)
	{
		if (extendedAttribute == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (block.getLength() == 0)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// A 6-byte block carries a 16-bit unit code at offset 4, mapped through ByteConverter,
		// where -1 means unknown; any other length starts from unit 2 marked as not found.
		byte unit;
		boolean unitFound;
		if (block.getLength() == 6)
		{
			unit = ByteConverter.lookupByteCode(0xFFFF & BinaryConverter.readUInt16(block.copy(), 4));
			unitFound = unit != -1;
		}
		else
		{
			unit = 2;
			unitFound = false;
		}
		// fall back to the unit stored with the field's value entry
		if (unitFound == false)
		{
			final byte[] unitHolder = {unit};
			unitFound = resolveDurationUnit(extendedAttribute, valueIndex, unitHolder);
			unit = unitHolder[0];
		}
		if (unitFound == false)
		{
			// Example: a 4-byte block whose field has no entry in the value index makes tryGetUnit
			// leave -1 and return false, so the unit ends up as 2 here.
			unit = 2;
		}
		final ValueAccumulator value = BinaryConverter.readDuration(block.copy(), 0).copy();
		// Durations under one minute are skipped, so any duration already on the attribute stays.
		if (value.getTotalMinutes() < 1.0)
		{
			return;
		}
		extendedAttribute.setDurationValue(new Duration(extendedAttribute.getAttributeDefinition().getParentProject(), value.copy(), unit));
	}
	
	/**
	 * A lookup field whose block has the lookup layout is read directly into index and GUID.
	 * Otherwise only the first outline code definition whose GUID equals the lookup uid, compared
	 * case-insensitively, is searched; true means the attribute was filled.
	 */
	final boolean readOutlineCode(OutlineCodeDefinitionCollection outLineCodeCollection, ExtendedAttribute extendedAttribute, ByteSlice valueData, IndexedItems<ByteSlice> valueIndex)
	{
		if (extendedAttribute.getAttributeDefinition().hasLookup() && isOutlineCodeBlock(valueData.copy()))
		{
			extendedAttribute.setIndex(BinaryConverter.readInt32Reader(valueData.copy(), 2));
			extendedAttribute.setValueGuid(StringUtil.normalize(BinaryConverter.readGuid(valueData.copy(), 6).copy()));
			return true;
		}
		for (int idx = 0; idx < outLineCodeCollection.size(); idx++)
		{
			final OutlineCodeDefinition entry = outLineCodeCollection.get(idx);
			if (StringUtil.equalsIgnoreCase(entry.getGuid(), extendedAttribute.getAttributeDefinition().getLookupUid()))
			{
				return matchOutlineCode(entry, extendedAttribute, valueData.copy(), valueIndex);
			}
		}
		return false;
	}

	private boolean matchOutlineCode(OutlineCodeDefinition entry, ExtendedAttribute extendedAttribute, ByteSlice valueData, IndexedItems<ByteSlice> valueIndex)
	{
		if (isOutlineCodeBlock(valueData.copy()))
		{
			final int valueId = BinaryConverter.readInt32Reader(valueData.copy(), 2);
			final String valueGuid = StringUtil.normalize(BinaryConverter.readGuid(valueData.copy(), 6).copy());
			for (int index = 0; index < entry.getValues().size(); index++)
			{
				final OutlineValue value = entry.getValues().get(index);
				// Matches by value id, or, when the block's id is -1, by a non-nil GUID; the
				// block's GUID then overwrites the one applyOutlineValue wrote.
				if (value.getValueId() == valueId || valueId == -1 && !StringUtil.isNilGuid(valueGuid) && CalendarUid.areEqual(value.getGuid(), new CalendarUid(valueGuid)))
				{
					applyOutlineValue(extendedAttribute, value, valueIndex);
					extendedAttribute.setValueGuid(valueGuid);
					return true;
				}
			}
		}
		else
		{
			// A plain block is decoded into the attribute first and its formatted text becomes the
			// key. Each outline value is applied to a scratch attribute of the same definition and
			// compared case-insensitively, and the first match is applied to the real attribute.
			readValue(extendedAttribute, valueData.copy(), valueIndex);
			final String expected = extendedAttribute.getFormattedText();
			final ExtendedAttribute current = extendedAttribute.getAttributeDefinition().createExtendedAttribute();
			for (int index = 0; index < entry.getValues().size(); index++)
			{
				final OutlineValue value = entry.getValues().get(index);
				applyValue(current, value, valueIndex);
				if (StringUtil.equalsIgnoreCase(current.getFormattedText(), expected))
				{
					applyValue(extendedAttribute, value, valueIndex);
					extendedAttribute.setValueGuid(StringUtil.normalize(value.getGuid().copy()));
					extendedAttribute.setIndex(value.getValueId());
					return true;
				}
			}
		}
		return false;
	}

	private static void readText(ExtendedAttribute extendedAttribute, ByteSlice block)
	{
		extendedAttribute.setTextValue(BinaryConverter.readStringFromReader(block.copy()));
	}

	/**
	 * Treats the bytes of an integer parsed from outline text as an optional date, the byte-array
	 * counterpart of readObject.
	 */
	private static void readCodedValue(ExtendedAttribute extendedAttribute, byte[] block)
	{
		if (extendedAttribute == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (block == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		final Optional result = ByteWriter.readOptionalDate(block, 0).copy();
		if (result.hasValue())
		{
			extendedAttribute.setDateStore(((DateTimeValue) result.getValue()).getDate());
		}
	}

	private void applyValue(ExtendedAttribute extendedAttribute, OutlineValue value, IndexedItems<ByteSlice> valueIndex)
	{
		final String text = value.getValue();
		switch (extendedAttribute.getAttributeDefinition().getCfType())
		{
			case 1:
			case 6:
				try
				{
					// Text that fails to parse is ignored, keeping the previous numeric store.
					extendedAttribute.setNumericStore(NumberParsing.parseValue(text));
				}
				catch (FormatException ex1)
				{
				}
				break;

			case 2:
			case 4:
			case 7:
				try
				{
					// The parsed integer is turned into bytes and read as an optional date;
					// unparseable text changes nothing.
					readCodedValue(extendedAttribute, ByteWriter.intToBytes(IntParser.parse(text)));
				}
				catch (FormatException ex2)
				{
				}
				break;

			case 3:
			{
				final int[] parsed = {0};
				final boolean isParsed = IntParser.tryParse(text, parsed);
				final int number = parsed[0];
				if (isParsed)
				{
					final byte[] data = ByteWriter.intToBytes(number);
					// The four bytes of the parsed number form the block, so its length is never 6
					// and the unit always comes from resolveDurationUnit or the default 2.
					readDuration(extendedAttribute, new ByteSlice(data), valueIndex);
				}
				break;
			}

			default:
				// Flag, text and any other type keep the raw outline text.
				extendedAttribute.setCachedText(text);
				break;
		}
	}

	/**
	 * Writes the unit into unit[0] and reports whether one was found. The internal code, remapped
	 * when a code map exists and the code is nonzero, is tried first, and for any version other
	 * than 4 its result is final. Version 4, or an internal code of 0, falls through to the public
	 * code from FieldIdMapping, also remapped.
	 */
	private boolean resolveDurationUnit(ExtendedAttribute extendedAttribute, IndexedItems<ByteSlice> valueIndex, byte[] unit)
	{
		int internalCode = getAttributeBaseCode(extendedAttribute);
		if (this.codeMap != null && internalCode != 0)
		{
			final Integer mapped = this.codeMap.convert(internalCode);
			internalCode = mapped;
		}
		if (internalCode != 0)
		{
			final boolean unitFound = tryGetUnit(valueIndex, internalCode, unit);
			if (this.version != 4)
			{
				return unitFound;
			}
		}
		int publicCode = getAttributeCode(extendedAttribute);
		if (this.codeMap != null)
		{
			final Integer mapped2 = this.codeMap.convert(publicCode);
			publicCode = mapped2;
		}
		return tryGetUnit(valueIndex, publicCode, unit);
	}

	private static boolean tryGetUnit(IndexedItems<ByteSlice> valueIndex, int internalCode, byte[] unit)
	{
		// Reset first so callers see -1 on every failure path, including a null index.
		unit[0] = -1;
		if (valueIndex == null)
		{
			return false;
		}
		boolean unitFound = false;
		final ByteSlice entry = new ByteSlice();
		final ByteSlice[] entryHolder = {entry};
		// Non-positive codes are never looked up.
		final boolean result = internalCode > 0 && valueIndex.readInto(internalCode, entryHolder);
		entryHolder[0].copyTo(entry);
		if (result)
		{
			// The entry's first 16 bits hold the unit code; -1 is returned for codes ByteConverter
			// does not know.
			unit[0] = ByteConverter.lookupByteCode(0xFFFF & BinaryConverter.readUInt16(entry.copy(), 0), (byte) -1);
			unitFound = unit[0] != -1;
		}
		return unitFound;
	}
}
