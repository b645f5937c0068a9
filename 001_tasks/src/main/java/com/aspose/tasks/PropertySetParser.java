/*
 * Decodes a binary property set from a byte array. The data holds a section size, a property
 * count, and pairs of property id and offset; each offset is relative to the section start and
 * points at a 4-byte type tag followed by the value. parse indexes the pairs, then reads the code
 * page (id 1), which selects the string decoder. It next reads the name dictionary (id 0) and the
 * locale (id 0x80000000), and last the remaining values. This order matters because name and
 * string decoding depend on the code page already being set. Each value goes into properties, and
 * also into namedProperties when the dictionary names its id.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import java.util.HashMap;
import java.util.Map;
import com.aspose.tasks.private_.collection.GenericDictionary;

/** 
 Parses a serialized property set.
*/
class PropertySetParser
{
	private int codePage;
	private int locale;
	private Map<String, Object> namedProperties;
	private Map<Integer, Object> properties;
	
	/**
	 * Maps property id to name from the id 0 dictionary; it is replaced only when a parsed set
	 * contains id 0.
	 */
	private java.util.Map<Integer, String> propertyNames = new java.util.HashMap<Integer, String>();
	
	/**
	 * Created from the code page in readCodePage; while it is null, readString reads
	 * null-terminated text and ignores the length.
	 */
	private Encoding stringDecoder;
	
	public PropertySetParser() 
	{
		// Starts with empty maps so parse can store values without creating them.
		setProperties(new HashMap<Integer, Object>());
		setNamedProperties(new HashMap<String, Object>());
	}
	
	/** 
	 Gets the encoding code page used to encode string properties.
	*/
	public final int getCodePage()
	{
		return codePage;
	}
	/** 
	 Sets the encoding code page used to encode string properties.
	*/
	private void setCodePage(int value)
	{
		codePage = value;
	}
	
	final int getLocale()
	{
		return locale;
	}
	private void setLocale(int value)
	{
		locale = value;
	}
	
	/** 
	 Gets string-named properties.
	*/
	public final java.util.Map<String, Object> getNamedProperties()
	{
		return namedProperties;
	}
	/** 
	 Sets string-named properties.
	*/
	public final void setNamedProperties(java.util.Map<String, Object> value)
	{
		namedProperties = value;
	}
	
	/** 
	 Gets integer-named properties.
	*/
	public final java.util.Map<Integer, Object> getProperties()
	{
		return properties;
	}
	/** 
	 Sets integer-named properties.
	*/
	public final void setProperties(java.util.Map<Integer,Object> value)
	{
		properties = value;
	}
	
	private static boolean isSupportedType(int type1)
	{
		// A type tag counts as supported when it is a defined IntegerTypeRegistration value;
		// readValue and copyPropertySetValidated both reject any other tag.
		return com.aspose.tasks.private_.Exceptions.EnumHelper.isDefined(TypeUtil.typeOf(com.aspose.tasks.IntegerTypeRegistration.class), (int)type1);
	}
	
	public final void parse(byte[] source, int offset)
	{
		int offsetBase = offset;
		
		// The first int is the section size; a size of 0 returns at once, so earlier contents of
		// properties remain.
		int sz = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
		if (sz == 0)
		{
			return;
		}
		
		// Get properties and types
		com.aspose.tasks.private_.collections.ItemList<Integer> propertyList = new com.aspose.tasks.private_.collections.ItemList<Integer>();
		GenericDictionary<Integer, Integer> propertyOffsets = new com.aspose.tasks.private_.collections.Dictionary<Integer, Integer>();
		indexProperties(source, offset, propertyOffsets, propertyList);
		
		// Only the integer-keyed map is cleared here; named entries are added on top of what
		// namedProperties already holds.
		getProperties().clear();
		
		// Read Code Page (0x01)
		readCodePage(source, offsetBase, propertyOffsets);
		
		Integer[] tmpOffset = {0};
		// Id 0 holds the name dictionary; adding offsetBase turns its section-relative offset into
		// an array index.
		if (propertyOffsets.tryGetValue(0, tmpOffset))
		{
			propertyNames = readPropertyNames(source, tmpOffset[0] + offsetBase);
		}

		// Read Locale Identifier (0x80000000)
		readLocale(source, propertyOffsets, offsetBase);

		// Read the remaining property values
		readProperties(source, offsetBase, propertyOffsets, propertyList);
	}
	
	/**
	 * Copies a vector of length-prefixed strings. The size starts at 8 (type tag and count) and
	 * grows by 4 plus each element's length, and the copy begins 4 bytes before offset so it
	 * includes the tag. For example, a count of 2 with lengths 5 and 3 gives 8+9+7 = 24 bytes.
	 */
	private byte[] copyPropertySet(byte[] source, int offset)
	{
		int offsetBase = offset;
		int sz = 8;
		int count = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
		offset += 4;
		for (int pair = 0; pair < count; ++pair)
		{
			// each element is a 4-byte length followed by its data
			int length = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
			// A negative length, or one that runs past the array, makes the whole value null.
			if (length < 0 || length > source.length - offset - 4)
			{
				return null;
			}
			offset += 4 + length;
			sz += 4 + length;
		}
		
		byte[] result = new byte[sz];
		com.aspose.tasks.private_.Exceptions.ArrayHelper.copy(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(source), offsetBase - 4, com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(result), 0, sz);
				
		return result;
	}
	
	/**
	 * Copies a vector of variants, where each element carries its own type tag. VT_I4 takes 8
	 * bytes and VT_LPSTR takes 8 plus its char count. An unsupported tag returns null, and any
	 * other supported tag returns an empty array.
	 */
	private byte[] copyPropertySetValidated(byte[] source, int offset)
	{
		int offsetBase = offset;
		int sz = 8;
		int count = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
		offset += 4;
		for (int pair = 0; pair < count; ++pair)
		{
			int vtype = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
			if (!isSupportedType(vtype))
			{
				return null;
			}
			switch (vtype)
			{
			case 0x0003: // VT_I4 
				offset += 8;
				sz += 8;
				break;
			case 0x001E: // VT_LPSTR 
				int charCount = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset + 4);
				if (charCount < 0 || charCount > source.length - offset - 8)
				{
					return null;
				}
				offset += 8 + charCount;
				sz += 8 + charCount;
				break;
			default:
				return ArrayUtils.emptyBytes();
			}
		}
		
		byte[] result = new byte[sz];
		com.aspose.tasks.private_.Exceptions.ArrayHelper.copy(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(source), offsetBase - 4, com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(result), 0, sz);
				
		return result;
	}
	
	private void readCodePage(byte[] dataRegion, int offsetBase, GenericDictionary<Integer, Integer> propertyOffsets)
	{
		Integer[] tmpOffset = {0};
		if (propertyOffsets.tryGetValue(1, tmpOffset))
		{
			Object value = readValue(dataRegion, tmpOffset[0] + offsetBase);
			if (value != null)
			{
				// The value read must cast to int; code page 1200 is UTF-16LE, and
				// readPropertyNames and readString treat it as two bytes per character.
				setCodePage(TypeUtil.cast(value, int.class).intValue());
				
				stringDecoder = Encoding.getEncoding(getCodePage());
			}

		}
	}
	
	private void readLocale(byte[] dataRegion, GenericDictionary<Integer, Integer> propertyOffsets, int offsetBase)
	{
		Integer[] tmpOffset = {0};
		// 0x80000000 is an int literal equal to Integer.MIN_VALUE, which matches the id as the
		// signed 4-byte read returns it.
		if (!propertyOffsets.tryGetValue(0x80000000, tmpOffset))
		{
			// The locale is optional.
			return;
		}
		
		Object value = readValue(dataRegion, tmpOffset[0] + offsetBase);
		if (value != null)
		{
			setLocale(TypeUtil.cast(value, int.class).intValue());
		}
	}
	
	/**
	 * The dictionary is laid out as a count followed by entries of id, length and name bytes.
	 */
	private java.util.Map<Integer, String> readPropertyNames(byte[] source, int offset)
	{
		// Requires room for a 4-byte read at offset; otherwise returns an empty map.
		if (source == null || source.length < 1 || offset < 0 || offset >= source.length - 4)
		{
			return new HashMap<Integer, String>();
		}

		java.util.Map<Integer, String> result = new java.util.HashMap<Integer, String>();

		int count = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
		// Each entry takes at least 8 bytes, so a count at or above the array length cannot fit
		// and yields an empty map.
		if (count >= source.length)
		{
			return result;
		}
		offset += 4;

		for (int i = 0; i < count; ++i)
		{
			int nameID = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
			offset += 4;

			int length = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
			offset += 4;

			int count2 = length;
			if (getCodePage() == 1200)
			{
				count2 *= 2;
			}
			String name = readString(source, offset, count2);

			result.put(nameID, name);

			// Advances by the byte size computed above, so the next entry's id is read right after
			// this name.
			offset += count2;
		}

		return result;
	}
	
	private void readProperties(byte[] dataRegion, int offsetBase, GenericDictionary<Integer, Integer> propertyOffsets, com.aspose.tasks.private_.collections.ItemList<Integer> propertyList)
	{
		int propertiesLength = propertyList.size();
		for (int idx = 1; idx <= propertiesLength; ++idx)
		{
			// The list is walked from last to first, so when two ids share a name, the
			// earlier-indexed id's value is written last and remains in namedProperties.
			int pid = propertyList.get(propertiesLength - idx);
			if (pid <= 1)
			{
				continue;
			}
			// Every id in the list was indexed with an offset, so get_Item finds it.
			Object value = readValue(dataRegion, propertyOffsets.get_Item(pid) + offsetBase);
			if (value != null)
			{
				getProperties().put(pid, value);
				if (propertyNames.containsKey(pid))
				{
					getNamedProperties().put(propertyNames.get(pid), value);
				}
			}
		}
	}
	
	/**
	 * Skips the 4-byte section size, reads the count, then reads count pairs of id and offset;
	 * when an id repeats, the first pair is kept.
	 */
	private static void indexProperties(byte[] source, int offset, GenericDictionary<Integer, Integer> propertyOffsets, com.aspose.tasks.private_.collections.ItemList<Integer> propertyList)
	{
		offset += 4;
		int count = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
		offset += 4;
		for (int pair = 0; pair < count; ++pair)
		{
			int propId = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
			offset += 4;
			int propOffset = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
			offset += 4;
			if (!propertyOffsets.containsKey(propId))
			{
				propertyOffsets.addItem(propId, propOffset);
				// Only ids above 1 are queued, so 0, 1 and the negative locale id are handled only
				// by their own readers.
				if (propId > 1)
				{
					propertyList.addItem(propId);
				}
			}
		}
	}
	
	private String readString(byte[] b, int offset, int length)
	{
		String result;
		// Without a decoder the length is ignored and reading stops at the first zero byte.
		if (stringDecoder == null)
		{
			result = com.aspose.tasks.ByteWriter.readNullTerminatedString(b, offset);
		}
		else			
		{
			int cnt = length;
			if (getCodePage() == 1200)
				cnt *= 2;

		    result = stringDecoder.getString(b, offset, cnt);
		}

		//strip padding
		int trim = StringUtil.indexOf(result, (char)0);
		if (trim >= 0)
		{
			result = StringUtil.substring(result, 0, trim);
		}
		return result;
	}
	
	private Object readValue(byte[] source, int offset)
	{
		// There must be at least 4 bytes after offset for the type tag; otherwise the value is
		// null.
		if (source == null || source.length < 1 || offset < 0 || offset >= source.length - 4)
		{
			return null;
		}

		Object result = null;

		int type1 = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
		offset += 4;
		int length;
		// An unsupported tag, or a supported tag with no case below, leaves the result null, and
		// readProperties then skips it.
		if (isSupportedType(type1))
		{
			switch (type1)
			{
				case 0x0003: // VT_I4 
				case 0x0013: // VT_UI4 
				{
					// VT_UI4 is read as a signed int, so values of 2^31 or more come out negative.
					result = (Object)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
					break;
				}
				case 0x0002: // VT_I2 
				{
					// Masking with 0xFFFF yields 0 to 65535, so a stored -1 comes out as 65535.
					result = (Object)((int)(com.aspose.tasks.ByteWriter.readUInt16FromBytes(source, offset) & 0xFFFF));
					break;
				}
				case 0x0005: // VT_R8
				{
					result = (Object)com.aspose.tasks.ByteWriter.readDoubleFromBytes(source, offset);
					break;
				}
				case 0x000B:// VT_BOOL
				{
					result = (Object)(com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset) != 0);
					break;
				}
				case 64:// VT_FILETIME
				{
					result = (Object)com.aspose.tasks.ByteWriter.readDateFromTicks(source, offset);
					break;
				}
				case 0x100C: // VT_VECTOR | VT_VARIANT
				{
					// Both vector readers receive the offset after the tag and step back 4 bytes
					// to copy it.
					result = copyPropertySetValidated(source, offset);
					break;
				}
				case 0x101E: // VT_VECTOR | VT_LPSTR
				{
					result = copyPropertySet(source, offset);
					break;
				}
				case 0x001E: // VT_LPSTR 
				{
					length = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
					offset += 4;
					result = (Object)readString(source, offset, length);
					break;
				}
				case 0x0041: // VT_BLOB
				{
					length = (int)com.aspose.tasks.ByteWriter.readInt32FromBytes(source, offset);
					offset += 4;
					// A negative blob length, or one that runs past the array, leaves the result
					// null.
					if (length < 0 || length > source.length - offset)
					{
						break;
					}
					byte[] values = new byte[length];
					for (int i = 0; i < length; ++i)
					{
						values[i] = source[offset + i];
					}
					result = (Object)values;
					break;
				}
				default: // Unsupported type
				{
					break;
				}
			}
		}
		return result;
	}
}
