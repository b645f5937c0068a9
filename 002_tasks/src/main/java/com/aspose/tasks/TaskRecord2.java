/*
 * Reads and writes one binary record tied to a FieldType, whose 32-bit flag word tells which
 * optional sections follow: linked ids, extra ids, an index map and uid entries, always in that
 * order. read parses an int32 size, a uint16 type id checked against StatusCodes, the flags, and
 * then each flagged section. write emits the same layout with getDepth as the size. writeParent
 * must run after write, because it uses the start position that write records to patch the size.
 * The section setters keep their flag bits in step with the data.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.io.BinaryReader;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class TaskRecord2
{
	private int[] linkedIds;
	private FieldType fieldType;
	/**
	 * Stream position where write began; null until write runs, and read never sets it.
	 */
	private Integer parentId;
	/**
	 * Created lazily by putEntry and stays null while no non-empty uid has been added.
	 */
	private Dictionary<Integer, CalendarUid> entries;
	private long flags;
	/**
	 * Both constructors create an empty map; read replaces it only when the index flag is set.
	 */
	private Dictionary<Integer, Integer> indexMap;
	private int[] extraIds;
	/**
	 * After read, this is the start position plus the size, e.g. start 100 and size 40 give 140,
	 * the offset just past the record.
	 */
	private int level;
	private int depth;
	
	public TaskRecord2(FieldType fieldType)
	{
		this.parentId = null;
		indexMap = new Dictionary<Integer, Integer>();
		this.fieldType = fieldType;
	}
	
	private TaskRecord2()
	{
		this.parentId = null;
		indexMap = new Dictionary<Integer, Integer>();
	}
	
	final void putEntry(int tiffTag, CalendarUid hashResult)
	{
		// An empty uid is dropped outright: no map is created and the entries flag stays as it
		// was.
		if (!CalendarUid.EMPTY.equals(hashResult.copy()))
		{
			if (entries == null)
			{
				entries = new Dictionary<Integer, CalendarUid>();
			}
			entries.set_Item(tiffTag, hashResult.copy());
			setEntries(true);
		}
	}
	
	final void putIndex(int tagId, int fieldId)
	{
		// A zero field id is ignored and leaves the index flag unchanged.
		if (fieldId != 0)
		{
			setIndexFlag(true);
			indexMap.set_Item(tagId, fieldId);
		}
	}
	
	final void resolveLinks(int[] fieldIds) throws Exception
	{
		// Null or empty input returns early without touching the flags.
		if (fieldIds == null || fieldIds.length == 0)
		{
			return;
		}
		for (int i = 0; i < fieldIds.length; i++)
		{
			int fieldId = fieldIds[i];
			// Exceptions from loadItem propagate; a null field is skipped, and otherwise fieldId
			// maps to the field's own id.
			TiffField tiffField = fieldType.loadItem(fieldId);
			if (tiffField != null)
			{
				putIndex(fieldId, tiffField.getId());
			}
		}
	}
	
	// Flags are an unsigned 32-bit value kept in a long.
	private void setFlag(long flagMask, boolean value)
	{
		if(value)
		{
			// Masking to 32 bits keeps the long from holding higher bits, e.g. setting 0x40000000
			// on 0x80000000 gives 0xC0000000.
			flags = (flags | flagMask) & 0xFFFFFFFFL;
		}
		else
		{
			// Clearing ANDs with the 32-bit complement of the mask, so clearing 0x80000000 from
			// 0xC0000000 leaves 0x40000000.
			flags = (flags & ((~(flagMask & 0xFFFFFFFFL)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
		}
	}
	
	public final int[] getLinkedIds()
	{
		return linkedIds;
	}
	public final void setLinkedIds(int[] value)
	{
		linkedIds = value;
		
		// A null or empty array clears the flag, so write skips the section instead of reaching
		// the empty check in writeLinkedIds.
		setLinkedFlag((linkedIds != null && linkedIds.length > 0));
	}
	
	public final void setLinkedFlag(boolean value)
	{
		// Bit 30 (0x40000000); setting it directly without ids makes write throw in
		// writeLinkedIds.
		setFlag(1073741824L, value);
	}
	
	final int getLinkedCount()
	{
		if (linkedIds == null)
		{
			return 0;
		}
		return FlagHelper.bytesForBits(linkedIds.length);
	}
	
	public final int getLevel()
	{
		return level;
	}
	private void setLevel(int value)
	{
		level = value;
	}
	
	public final int getTypeId()
	{
		return fieldType.getId();
	}
	
	public final FieldType getFieldType()
	{
		return fieldType;
	}
	
	public final Integer getParentId()
	{
		return parentId;
	}
	
	public final int[] getExtraIds()
	{
		return extraIds;
	}
	public final void setExtraIds(int[] value)
	{
		extraIds = value;
		
		setExtraFlag((extraIds != null && extraIds.length > 0));
	}
	
	public final int getDepth()
	{
		return depth;
	}
	private void setDepth(int value)
	{
		depth = value;
	}
	
	public final void setExtraFlag(boolean value)
	{
		setFlag(536870912L, value);
	}
	
	public final void setIndexFlag(boolean value)
	{
		setFlag(2097152L, value);
	}

	public final boolean hasLinkedIds()
	{
		return ((flags & 1073741824L) & 0xFFFFFFFFL) != 0;
	}
	
	public final boolean hasValueFlag()
	{
		return ((flags & 8388608L) & 0xFFFFFFFFL) != 0;
	}
	
	final boolean hasAux()
	{
		return ((flags & 16777216L) & 0xFFFFFFFFL) != 0;
	}
	
	final boolean hasSpecial()
	{
		return ((flags & 2147483648L) & 0xFFFFFFFFL) != 0;
	}
	
	final boolean hasEntry(int tiffTag)
	{
		// The flag is tested first, so while it is clear the entries map is never touched.
		return hasEntries() && entries.containsKey(tiffTag);
	}
	public final boolean hasEntries()
	{
		return ((flags & 33554432L) & 0xFFFFFFFFL) != 0;
	}
	
	public final boolean hasExtraIds()
	{
		return ((flags & 536870912L) & 0xFFFFFFFFL) != 0;
	}
	
	final boolean hasIndex(int tiffTag)
	{
		return hasIndexMap() && indexMap.containsKey(tiffTag);
	}
	
	public final boolean hasIndexMap()
	{
		return ((flags & 2097152L) & 0xFFFFFFFFL) != 0;
	}
	
	public static TaskRecord2 read(BinaryReader reader)
	{
		TaskRecord2 record = new TaskRecord2();
		// The position is taken before the size is read, so level ends up at start plus size.
		int value = (int)reader.getBaseStream().getPosition();
		record.setDepth(reader.readInt32());
		record.setLevel(value + record.getDepth());
		int typeId = reader.readUInt16();
		// An unknown type id throws ProjectOnlineException before the registry is consulted.
		if (!EnumHelper.isDefined(TypeUtil.typeOf(StatusCodes.class), typeId))
		{
			throw new ProjectOnlineException(StringUtil.concat(new String[] { }));
		}
		record.fieldType = FieldTypeRegistry2.getInstance().getType(typeId & 0xffff);
		record.flags = reader.readUInt32();
		// Sections are read in the order linked, extra, index, entries, which must match write.
		if (((record.flags & 1073741824L) & 0xFFFFFFFFL) != 0)
		{
			// fieldType is set before the section readers run, because they OR the type's code
			// into every 16-bit value.
			record.linkedIds = record.readLinkedIds(reader);
		}
		if (((record.flags & 536870912L) & 0xFFFFFFFFL) != 0)
		{
			record.extraIds = record.readLinkedIds(reader);
		}
		if (((record.flags & 2097152L) & 0xFFFFFFFFL) != 0)
		{
			record.indexMap = record.readIndexMap(reader);
		}
		if (((record.flags & 33554432L) & 0xFFFFFFFFL) != 0)
		{
			record.entries = record.readEntries(reader);
		}
		return record;
	}
	
	private Dictionary<Integer, CalendarUid> readEntries(BinaryReader reader) throws com.aspose.tasks.exceptions.Exception
	{
		int count = reader.readUInt16();
		// A flagged section must be non-empty, so a zero count throws.
		if ((count & 0xffff) <= 0)
		{
			throw new com.aspose.tasks.exceptions.Exception(StringDecoder.decode(new byte[] { }));
		}
		Dictionary<Integer, CalendarUid> result = new Dictionary<Integer, CalendarUid>((count & 0xffff));
		for (int i = 0; i < (count & 0xffff); i++)
		{
			// & binds tighter than |, so the code is ORed over the masked 16-bit value, e.g.
			// stored 5 with code 0x10000 gives key 0x10005.
			int key = (reader.readUInt16() & 0xffff | fieldType.resolveCode());
			CalendarUid instance = new CalendarUid(reader.readBytes(16));
			result.set_Item(key, instance.copy());
		}
		return result;
	}
	
	private int[] readLinkedIds(BinaryReader reader) throws com.aspose.tasks.exceptions.Exception
	{
		int count = reader.readUInt16();
		if ((count & 0xffff) <= 0)
		{
			throw new com.aspose.tasks.exceptions.Exception(StringDecoder.decode(new byte[] { }));
		}
		int[] result = new int[(count & 0xffff)];
		// Computed once per call; a null fieldType adds nothing to the stored values.
		int code = fieldType != null ? fieldType.computeCode() : 0;
		for (int i = 0; i < (count & 0xffff); i++)
		{
			result[i] = (reader.readUInt16() & 0xffff | code);
		}
		return result;
	}
	
	private Dictionary<Integer, Integer> readIndexMap(BinaryReader reader) throws com.aspose.tasks.exceptions.Exception
	{
		int keyLength = reader.readUInt16();
		if ((keyLength & 0xffff) <= 0)
		{
			throw new com.aspose.tasks.exceptions.Exception(StringDecoder.decode(new byte[] { }));
		}
		Dictionary<Integer, Integer> result = new Dictionary<Integer, Integer>(keyLength & 0xffff);
		int key = fieldType != null ? fieldType.resolveCode() : 0;
		for (int i = 0; i < (keyLength & 0xffff); i++)
		{
			int keyval = reader.readUInt16() & 0xffff | key;
			// Read as signed, so 0xFFFF comes back as -1 after widening to int.
			short value = (short)reader.readInt16();
			result.set_Item(keyval, (int)value);
		}
		return result;
	}
	
	public final void setTagged(boolean value)
	{
		setFlag(8388608L, value);
	}
	
	final void setAux(boolean value)
	{
		setFlag(16777216L, value);
	}
	
	final void setSpecial(boolean value)
	{
		setFlag(2147483648L, value);
	}
	
	public final void setEntries(boolean value)
	{
		setFlag(33554432L, value);
	}
	
	final void setMarker(boolean value)
	{
		setFlag(67108864L, value);
	}
	
	final void setExtra(boolean value)
	{
		setFlag(134217728L, value);
	}
	
	final boolean tryGetIndex(int tagId, Integer[] entryIdBox)
	{
		// indexMap is never null here, since both constructors create it and read only swaps in a
		// parsed map.
		return indexMap.tryGetValue(tagId, entryIdBox);
	}
	
	public final void write(BinaryWriter writer)
	{
		// seek(0, 2) positions at the end of the stream, so the record is appended and its start
		// is kept in parentId.
		writer.seek(0, 2);
		parentId = (int)writer.getBaseStream().getPosition();
		// A provisional size; writeParent later overwrites it with the real length.
		writer.writeInt32(getDepth());
		writer.writeUInt16(fieldType.getId() & 0xffff);
		// read decides which sections to parse from these bits, so the flags must agree with the
		// data written below.
		writer.writeUInt32(flags);
		if (hasLinkedIds())
		{
			writeLinkedIds(writer, linkedIds);
		}
		if (hasExtraIds())
		{
			writeLinkedIds(writer, extraIds);
		}
		if (hasIndexMap())
		{
			writeIndexMap(writer, indexMap);
		}
		if (hasEntries())
		{
			writeEntries(writer, entries);
		}
	}
	
	// Overwrites the first field of the record with its total size.
	final void writeParent(BinaryWriter writer)
	{
		if (parentId == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] { }));
		}
		// The size is the stream length minus the start, e.g. start 100 and length 164 give 64.
		int pos = (int)(parentId != null ? Long.valueOf(writer.getBaseStream().getLength() - CommonUtils.defaultIfNull(parentId, int.class).intValue()) : null).longValue();
		writer.seek(parentId.intValue(), 0);
		writer.writeInt32(pos);
		// Returns to the end so later writes append after the record.
		writer.seek(0, 2);
	}
	
	private static void writeEntries(BinaryWriter writer, Dictionary<Integer, CalendarUid> entries)
	{
		if (entries == null)
		{
			writer.writeUInt16(0);
			return;
		}
		writer.writeUInt16(entries.size() & 0xffff);
		if (entries.size() > 0)
		{
			Iterator<KeyValuePair<Integer, CalendarUid>> iterator = entries.iterator();
			try
			{
				while (iterator.hasNext())
				{
					KeyValuePair<Integer, CalendarUid> entry = iterator.next();
					{
						// Only the low 16 bits of the key are written, e.g. 0x10005 becomes 5;
						// read restores the high bits from the type's code.
						writer.writeUInt16(((int)entry.getKey()) & 0xffff);
						writer.write(entry.getValue().toByteArray());
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
		}
	}
	
	private static void writeLinkedIds(BinaryWriter writer, int[] fieldIds)
	{
		if (fieldIds == null)
		{
			// readLinkedIds rejects a zero count, so null and empty arrays are refused here too.
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}
		if (fieldIds.length == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
		}
		writer.writeUInt16((fieldIds.length & 0xffff));
		for (int i = 0; i < fieldIds.length; i++)
		{
			writer.writeUInt16((fieldIds[i] & 0xffff));
		}
	}
	
	private static void writeIndexMap(BinaryWriter writer, Dictionary<Integer, Integer> indexMap)
	{
		if (indexMap == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { }));
		}
		if (indexMap.size() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
		}
		writer.writeUInt16((indexMap.size() & 0xffff));
		Iterator<KeyValuePair<Integer, Integer>> iterator = indexMap.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, Integer> entry = iterator.next();
				{
					writer.writeUInt16(((int)entry.getKey()) & 0xffff);
					// Values are narrowed to signed 16 bits, so 40000 is written as -25536.
					writer.writeInt16((short)entry.getValue().intValue());
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}
}
