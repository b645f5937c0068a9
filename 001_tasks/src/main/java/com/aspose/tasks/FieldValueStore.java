/*
 * Decodes one field from binary record data and stores it in a container under the descriptor's
 * key, with a Java type chosen by the descriptor's field type code. dispatch picks the path from
 * type. Types 0 and 1 select the task or resource slice by branch and pass it to the nested
 * ValueWriter, which reads at the fixed offset. Type 2 fetches a primary and a secondary slice by
 * index and reads with a fallback: when the primary yields its default value, the secondary is
 * read instead. valueIndex is reset to primaryIndex before each indexed read, and several readers
 * switch it to secondaryIndex when they fall back, so afterwards it shows which slice was used.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.OverflowException;
import com.aspose.tasks.private_.runtime.BooleanConverter;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Reads a field value from raw record data and stores it in a container.
 */

class FieldValueStore<E extends IContainer<K>, K>
{
	/**
	 * Supplies the field type code and the container key; it is set only by the package-level
	 * constructor.
	 */
	private CompositeKey<K> _descriptor;
	/**
	 * Starts equal to primaryIndex and may switch to secondaryIndex during a fallback read.
	 */
	private int valueIndex;
	private final int primaryIndex;
	private final int type;

	private final int offset;
	/**
	 * Maps a 16-bit code to a byte; readLookupByte treats an unmapped code as -1.
	 */
	private final GenericDictionary<Integer, Byte> byteCache = ByteConverter.getIntToByteMap();

	private int secondaryIndex;
	/**
	 * 0 reads from the task slice and 1 from the resource slice; any other value yields an empty
	 * slice.
	 */
	private int branch;

	/**
	 * Delegates first so that type, offset and both indexes are set before the descriptor and
	 * fallback settings.
	 */
	FieldValueStore(CompositeKey<K> descriptor, int type, int branch, int offset, int valueIndex, int secondaryIndex) {
		this(type, offset, valueIndex);
		_descriptor = descriptor;
		this.branch = branch;
		this.secondaryIndex = secondaryIndex;
	}

	/**
	 * The one valueIndex argument seeds both primaryIndex and the mutable valueIndex.
	 */
	private FieldValueStore(int type, int offset, int valueIndex) {
		this.type = type;
		this.offset = offset;
		this.primaryIndex = valueIndex;
		setValueIndex(valueIndex);

	}

	private CompositeKey<K> getDescriptor() {
		return _descriptor;
	}

	/**
	 * access type of field
	 */
	final int getType() {
		return type;
	}

	/**
	 * address in raw data
	 *
	 */
	final int getOffset() {
		return offset;
	}

	/**
	 * zero based raw data index
	 */
	final int getValueIndex() {
		return valueIndex;
	}


	private void setValueIndex(int value) {
		valueIndex = value;
	}

	/**
	 * zero based raw data index
	 *
	 */
	final int getSecondaryIndex() {
		return secondaryIndex;
	}

	/**
	 * The caller supplies both fixed-layout slices and the indexed collection; each path uses only
	 * what it needs, and unknown types store nothing.
	 */
	public final void dispatch(E target,
							   Project project,
							   ByteSlice taskData,
							   ByteSlice resourceData,
							   IndexedItems<ByteSlice> valueIndex) {

		switch (getType()) {
			case 0:
			case 1:
				writeFormatted(target,
						project,
						selectSource(taskData.copy(), resourceData.copy()).copy().copy());
				break;
			case 2:
				storeValues(target, project, valueIndex);
				break;
			default:
				break;
		}
	}

	/**
	 * Falls back when the primary trimmed string is null or empty, and moves valueIndex only if
	 * the fallback produced a non-null string.
	 */
	private String readString(ByteSlice primary, ByteSlice fallback) {
		String value = null;

		if (primary != null && primary.isNotEmpty()) {
			value = primary.toTrimmedString();
		}

		if (StringUtil.isNullOrEmpty(value) && fallback.isNotEmpty()) {
			value = fallback.toTrimmedString();
			if (value != null) {
				setValueIndex(getSecondaryIndex());
			}
		}
		return value;
	}

	/**
	 * Reads the 16-bit flag at byte 2. Only a false primary triggers the fallback, and valueIndex
	 * moves even when the fallback is also false.
	 */
	private boolean readBoolean(ByteSlice primary, ByteSlice fallback) {
		boolean flag = false;
		if (primary != null && primary.isNotEmpty()) {
			int value = ByteWriter.readUInt16At(primary.copy(), 2);
			flag = BooleanConverter.toBoolean(Integer.valueOf(value));
		}

		if (!flag && fallback != null && fallback.isNotEmpty()) {
			int value = ByteWriter.readUInt16At(fallback.copy(), 2);
			flag = BooleanConverter.toBoolean(Integer.valueOf(value));
			setValueIndex(getSecondaryIndex());
		}
		return flag;
	}

	/**
	 * -1 marks "no id", so both an empty primary and a stored -1 lead to the fallback.
	 */
	private int readInt(ByteSlice primary, ByteSlice fallback) {
		int num = -1;
		if (primary.isNotEmpty()) {
			num = IdConverter.readId(primary.copy(), 0);
		}

		if (num == -1 && fallback.isNotEmpty()) {
			num = IdConverter.readId(fallback.copy(), 0);
			setValueIndex(getSecondaryIndex());
		}
		return num;
	}

	/**
	 * MIN_VALUE is the "absent" marker; the fallback date is copied into the local copy rather
	 * than replacing it.
	 */
	private DateTimeValue readAmount(ByteSlice primary, ByteSlice fallback) {
		DateTimeValue dateTime = (primary != null && primary.isNotEmpty() ? ByteWriter.readDate(primary.copy(), 0) : DateTimeValue.MIN_VALUE).copy();

		if (DateTimeValue.areEqual(dateTime, DateTimeValue.MIN_VALUE) && fallback != null && fallback.isNotEmpty()) {
			DateTimeValue dateTime1 = ByteWriter.readDate(fallback.copy(), 0);
			dateTime1.copyTo(dateTime);
			setValueIndex(getSecondaryIndex());
		}
		return dateTime;
	}

	/**
	 * Divides the raw double by 100, so a stored 2500.0 becomes a cost of 25.0; a zero result
	 * triggers the fallback.
	 */
	private CostValue readRate(ByteSlice primary, ByteSlice fallback) {
		var value = (primary != null && primary.isNotEmpty() ? CostValue.fromDouble(ByteWriter.readRawDouble(primary.copy(), 0) / 100.0) : CostValue.ZERO).copy();

		if (CostValue.areEqual(value, CostValue.ZERO) && fallback != null && fallback.isNotEmpty()) {
			value = CostValue.fromDouble(ByteWriter.readRawDouble(fallback.copy(), 0) / 100.0);
			setValueIndex(getSecondaryIndex());
		}
		return value;
	}

	private double readDouble(ByteSlice primary, ByteSlice fallback) {
		double value = (primary != null && primary.isNotEmpty()) ? ByteWriter.readRawDouble(primary.copy(), 0) : 0.0;
		// nearlyEqual is used instead of ==, so tiny non-zero values also count as zero and
		// trigger the fallback.
		if (CollectionUtil.nearlyEqual(value, 0.0) && fallback != null && fallback.isNotEmpty()) {
			value = ByteWriter.readRawDouble(fallback.copy(), 0);
			setValueIndex(getSecondaryIndex());
		}
		return value;
	}

	private ValueAccumulator readDuration(ByteSlice primary, ByteSlice fallback) {
		ValueAccumulator value = (primary != null && primary.isNotEmpty()
				? ByteWriter.readSpan(primary.copy(), 0)
				: ValueAccumulator.ZERO).copy();
		if (ValueAccumulator.areEqual(value, ValueAccumulator.ZERO) && fallback != null && fallback.isNotEmpty()) {
			ByteWriter.readSpan(fallback.copy(), 0).copyTo(value);
			setValueIndex(getSecondaryIndex());
		}
		return value;
	}

	/**
	 * Builds a fresh ValueWriter per call because the writer only holds the project.
	 */
	private void writeFormatted(E target, Project project, ByteSlice data) {
		var writer = new ValueWriter<E, K>(project);
		writer.writeValue(target,
				getDescriptor().getFieldType(),
				_descriptor.getKey(),
				offset,
				data.copy());
	}

	/**
	 * EMPTY is the absent marker, and this reader leaves valueIndex unchanged even when it falls
	 * back.
	 */
	private CalendarUid readBitSet(ByteSlice primary, ByteSlice fallback) {
		CalendarUid value = CalendarUid.EMPTY.copy();
		if (primary.isNotEmpty()) {
			ByteWriter.readGuid(primary.copy(), 0).copyTo(value);
		}

		if (CalendarUid.areEqual(value, CalendarUid.EMPTY) && fallback.isNotEmpty()) {
			ByteWriter.readGuid(fallback.copy(), 0).copyTo(value);
		}
		return value;
	}

	private int readCount(ByteSlice primary, ByteSlice fallback) {
		int value = primary.isNotEmpty() ? ByteWriter.readInt32At(primary.copy(), 0) : 0;
		if (value == 0 && fallback.isNotEmpty()) {
			value = ByteWriter.readInt32At(fallback.copy(), 0);
			setValueIndex(getSecondaryIndex());
		}
		return value;
	}

	/**
	 * Stores the unsigned 16-bit value minus one, cast to byte: a stored 3 gives 2, and a stored 1
	 * gives 0, which then triggers the fallback.
	 */
	private byte readByte(ByteSlice primary, ByteSlice fallback) {
		byte value = (byte)(primary.isNotEmpty() ? (ByteWriter.readUInt16At(primary.copy(), 0) & 0xFFFF) - 1 : 0);
		if (value == 0 && fallback.isNotEmpty()) {
			value = (byte)((ByteWriter.readUInt16At(fallback.copy(), 0) & 0xFFFF) - 1);
			setValueIndex(getSecondaryIndex());
		}
		return value;
	}

	/**
	 * Uses the primary slice only and returns 1 when it is empty.
	 */
	private int readUnsignedShort(ByteSlice primary) {
		int value = 1;
		if (primary.isNotEmpty()) {
			value = ByteWriter.readUInt16At(primary.copy(), 0) & 0xFFFF;
		}
		return value;
	}

	private short readShort(ByteSlice primary, ByteSlice fallback) {

		short value = (short) 0;

		if (primary.isNotEmpty()) {
			// The unsigned 16-bit value is narrowed to short, so 65535 becomes -1.
			value = (short)(ByteWriter.readUInt16At(primary.copy(), 0));
		}

		if (value == 0 && fallback.isNotEmpty()) {
			value = (short)(ByteWriter.readUInt16At(fallback.copy(), 0));
		}
		return value;
	}

	/**
	 * valueIndex moves only when the fallback text is non-empty.
	 */
	private String readText(ByteSlice primary, ByteSlice fallback) {
		String value = null;

		if (primary != null && primary.isNotEmpty()) {
			value = ByteWriter.readString(primary.copy());
		}

		if (StringUtil.isNullOrEmpty(value) && fallback != null && fallback.isNotEmpty()) {
			value = ByteWriter.readString(fallback.copy());
			if (!StringUtil.isNullOrEmpty(value)) {
				setValueIndex(getSecondaryIndex());
			}
		}
		return value;
	}


	/**
	 * -1 covers both an empty slice and a code missing from byteCache, and either case triggers
	 * the fallback.
	 */
	private byte readLookupByte(ByteSlice primary, ByteSlice fallback) {
		byte value = -1;

		if (primary.isNotEmpty()) {
			value = DictionaryHelper.getOrDefault(byteCache, Integer.valueOf(ByteWriter.readUInt16At(primary.copy(), 0) & 0xFFFF), (byte)-1);
		}

		if (value == -1 && fallback.isNotEmpty()) {
			value = DictionaryHelper.getOrDefault(byteCache, Integer.valueOf(ByteWriter.readUInt16At(fallback.copy(), 0) & 0xFFFF), (byte) -1);
			setValueIndex(getSecondaryIndex());
		}
		return value;
	}


	/**
	 * Returns without storing anything when there is no indexed collection.
	 */
	private void storeValues(E target, Project project, IndexedItems<ByteSlice> valueIndex) {
		if (valueIndex == null) {
			return;
		}

		ByteSlice primary = new ByteSlice();
		ByteSlice fallback = new ByteSlice();

		// readInto fills a one-element array as its out parameter; if it finds no entry, the fresh
		// empty slice stays in place.
		ByteSlice[] outTemp = new ByteSlice[]{primary};
		// Resets valueIndex so that a fallback from an earlier call does not affect this read or
		// getValueIndex.
		setValueIndex(primaryIndex);
		if (valueIndex.readInto(getValueIndex(), outTemp)) {
			primary = outTemp[0];
		}

		outTemp = new ByteSlice[]{fallback};
		if (valueIndex.readInto(getSecondaryIndex(), outTemp)) {
			fallback = outTemp[0];
		}


		// Chooses the reader and the stored Java type from the descriptor's field type code; any
		// unlisted code stores nothing.
		switch (getDescriptor().getFieldType()) {
			case 2:
				target.setValueInternal(new Key(_descriptor.getKey(), DateTimeValue.class).getMapping(), readAmount(primary, fallback));
				break;
			case 3:
				target.setValueInternal(new Key(_descriptor.getKey(), CostValue.class).getMapping(), readRate(primary, fallback));
				break;
			case 4:
				target.setValueInternal(new Key(_descriptor.getKey(), Boolean.class).getMapping(), Boolean.valueOf(readBoolean(primary, fallback)));
				break;
			case 5:
				target.setValueInternal(new Key(_descriptor.getKey(), Double.class).getMapping(), Double.valueOf(readDouble(primary, fallback)));
				break;
			case 6:
			// Codes 6 and 22 both become a Duration in the project's DURATION_FORMAT.
			case 22:
				target.setValueInternal(new Key(_descriptor.getKey(), Duration.class).getMapping(),
						Duration.fromTimeSpan(project, readDuration(primary, fallback), project.get(Prj.DURATION_FORMAT.Clone()).byteValue()));
				break;
			case 9:
				target.setValueInternal(new Key(_descriptor.getKey(), Integer.class).getMapping(), Integer.valueOf(readInt(primary, fallback)));
				break;
			case 14:
				target.setValueInternal(new Key(_descriptor.getKey(), Integer.class).getMapping(), Integer.valueOf(readUnsignedShort(primary)));
				break;
			case 18:
				target.setValueInternal(new Key(_descriptor.getKey(), String.class).getMapping(), readString(primary, fallback));
				break;
			case 1:
				target.setValueInternal(new Key(_descriptor.getKey(), String.class).getMapping(), readText(primary, fallback));
				break;
			case 15:
				target.setValueInternal(new Key(_descriptor.getKey(), Byte.class).getMapping(), Byte.valueOf(readLookupByte(primary, fallback)));
				break;
			case 16:
				// Work values use readWorkDuration and the project's WORK_FORMAT rather than the
				// duration format.
				target.setValueInternal(new Key(_descriptor.getKey(), Duration.class).getMapping(),
						Duration.fromTimeSpan(project, readWorkDuration(primary, fallback), project.get(Prj.WORK_FORMAT.Clone()).byteValue()));
				break;
			case 17:
				target.setValueInternal(new Key(_descriptor.getKey(), Integer.class).getMapping(), Integer.valueOf(readCount(primary, fallback)));
				break;
			case 19:
				target.setValueInternal(new Key(_descriptor.getKey(), Short.class).getMapping(), Short.valueOf(readShort(primary, fallback)));
				break;
			case 25:
				target.setValueInternal(new Key(_descriptor.getKey(), CalendarUid.class).getMapping(), readBitSet(primary, fallback));
				break;
			case 26:
				target.setValueInternal(new Key(_descriptor.getKey(), Byte.class).getMapping(), Byte.valueOf(readByte(primary, fallback)));
				break;
			default:
				break;
		}
	}

	/**
	 * Decodes the span through readSpanFromDouble, unlike readDuration; a ZERO result triggers the
	 * fallback.
	 */
	private ValueAccumulator readWorkDuration(ByteSlice primary, ByteSlice fallback) {
		ValueAccumulator value = primary != null && primary.isNotEmpty()
				? ByteWriter.readSpanFromDouble(primary.copy(), 0)
				: ValueAccumulator.ZERO;
		if (ValueAccumulator.areEqual(value, ValueAccumulator.ZERO) && fallback != null && fallback.isNotEmpty()) {
			value = ByteWriter.readSpanFromDouble(fallback, 0);
			setValueIndex(getSecondaryIndex());
		}
		return value;
	}

	private ByteSlice selectSource(ByteSlice taskData, ByteSlice resourceData) {
		// Starts from a copy of EMPTY, so a branch other than 0 or 1 returns that copy unchanged.
		ByteSlice result = ByteSlice.EMPTY.copy();
		switch (branch) {
			case 0:
				taskData.copyTo(result);
				break;
			case 1:
				resourceData.copyTo(result);
				break;
			default:
				break;
		}

		return result;
	}


	/**
	 * Reads a value at a fixed offset in one slice; it keeps the project only for Duration
	 * conversions.
	 */
	static class ValueWriter<E extends IContainer<K>, K> {
		private final Project project;

		public ValueWriter(Project project) {
			this.project = project;
		}

		/**
		 * Reads a value of the given field type at the offset and stores it in the container.
		 */
		final void writeValue(E target,
							  int type,
							  K key,
							  int offset,
							  ByteSlice data) {

			// Nothing is stored when the slice is empty or the offset lies at or past its length.
			if (data.isNotEmpty() && offset < data.getLength()) {
				switch (type) {
					case 2:
						DateTimeValue dateTime = ByteWriter.readDateIfPresent(data.copy(), offset).copy();
						target.setValueInternal(new Key(key, DateTimeValue.class).getMapping(), dateTime.copy());
						break;
					case 3:
						try {
							CostValue cost = ByteWriter.readDecimal(data.copy(), offset).copy();
							target.setValueInternal(new Key(key, CostValue.class).getMapping(), cost.copy());
						} catch (OverflowException e) {
							// When the decimal overflows, stores a CostValue built from a decoded
							// constant, writing it through set rather than setValueInternal.
							target.set(new Key<>(key, CostValue.class), new CostValue(StringDecoder.decode(new byte[]{75})).copy());
						}
						break;
					case 4:
						// The flag is read two bytes past the offset, as in readBoolean.
						boolean flag = BooleanConverter.toBoolean(Integer.valueOf(ByteWriter.readUInt16At(data.copy(), offset + 2)));
						target.setValueInternal(new Key(key, Boolean.class).getMapping(), Boolean.valueOf(flag));
						break;
					case 5:
					case 8:
						double value = ByteWriter.readRawDouble(data.copy(), offset);
						target.setValueInternal(new Key(key, Double.class).getMapping(), Double.valueOf(value));
						break;
					case 6:
						// Requires four bytes from the offset before reading the span.
						if (offset + 4 <= data.getLength()) {
							Duration duration = Duration.fromTimeSpan(project, ByteWriter.readSpan(data.copy(), offset).copy(), project.get(Prj.DURATION_FORMAT.Clone()).byteValue()).Clone();
							target.setValueInternal(new Key(key, Duration.class).getMapping(), duration.Clone());
						}
						break;
					case 7:
						// Scales by 100, so a raw 1250.0 is stored as 12.5.
						value = ByteWriter.readRawDouble(data.copy(), offset) / 100.0;
						target.setValueInternal(new Key(key, Double.class).getMapping(), Double.valueOf(value));
						break;
					case 9:
						int value0 = IdConverter.readId(data.copy(), offset);
						target.setValueInternal(new Key(key, Integer.class).getMapping(), Integer.valueOf(value0));
						break;
					case 10:
						// The 16-bit code is mapped through BaseTaskReader.getFieldMap, and an
						// unmapped code is stored as -1.
						int value1 = DictionaryHelper.getOrDefault(BaseTaskReader.getFieldMap(), Integer.valueOf(ByteWriter.readUInt16At(data.copy(), offset) & 0xFFFF), -1);
						target.setValueInternal(new Key(key, Integer.class).getMapping(), Integer.valueOf(value1));
						break;
					case 11:
						// Unlike case 7 and readRate, the raw double is not divided by 100 before
						// it becomes a Rate.
						var rate = new Rate(CostValue.fromDouble(ByteWriter.readRawDouble(data.copy(), offset)));
						target.setValueInternal(new Key(key, Rate.class).getMapping(), rate);
						break;
					case 12:
					case 19:
						value1 = ByteWriter.readUInt16At(data.copy(), offset) & 0xFFFF;
						target.setValueInternal(new Key(key, Integer.class).getMapping(), Integer.valueOf(value1));
						break;
					case 13:
						// The code is mapped through BaseTaskReader.getValueMap, with -1 for an
						// unmapped code.
						int intValue = DictionaryHelper.getOrDefault(BaseTaskReader.getValueMap(), Integer.valueOf(ByteWriter.readUInt16At(data.copy(), offset) & 0xFFFF), -1);
						target.setValueInternal(new Key(key, Integer.class).getMapping(), Integer.valueOf(intValue));
						break;
					case 14:
						int value2 = ByteWriter.readUInt16At(data.copy(), offset) & 0xFFFF;
						target.setValueInternal(new Key(key, Integer.class).getMapping(), Integer.valueOf(value2));
						break;
					case 15:
						byte value3 = DictionaryHelper.getOrDefault(ByteConverter.getIntToByteMap(), Integer.valueOf(ByteWriter.readUInt16At(data.copy(), offset) & 0xFFFF), (byte)-1);
						target.setValueInternal(new Key(key, Byte.class).getMapping(), Byte.valueOf(value3));
						break;
					case 16:
						// Divides the raw double by 100 and rounds to zero decimals, then converts
						// the result from minutes; for example, a raw 48000.0 gives 480 minutes in
						// WORK_FORMAT.
						ValueAccumulator offsetValue = BinaryConverter.durationFromMinutes(com.aspose.tasks.private_.runtime.TypeUtil.toLong(Double.valueOf(MathHelper.round(ByteWriter.readRawDouble(data.copy(), offset) / 100.0, 0, (short) 0)), 14)).copy();
						Duration duration = Duration.fromTimeSpan(project, offsetValue.copy(), project.get(Prj.WORK_FORMAT.Clone()).byteValue()).Clone();
						target.setValueInternal(new Key(key, Duration.class).getMapping(), duration.Clone());
						break;
					case 17:
						int value5 = ByteWriter.readInt32At(data.copy(), offset);
						target.setValueInternal(new Key(key, Integer.class).getMapping(), Integer.valueOf(value5));
						break;
					case 21:
					case 28:
						// Codes 21 and 28 convert the 32-bit integer with
						// Duration.fromTenthsDefault.
						Duration duration0 = Duration.fromTenthsDefault(project, ByteWriter.readInt32At(data.copy(), offset)).Clone();
						target.setValueInternal(new Key(key, Duration.class).getMapping(), duration0.Clone());
						break;
					case 22:
						// Same span-to-Duration conversion as case 6.
						Duration duration1 = Duration.fromTimeSpan(project, ByteWriter.readSpan(data.copy(), offset).copy(), project.get(Prj.DURATION_FORMAT.Clone()).byteValue()).Clone();
						target.setValueInternal(new Key(key, Duration.class).getMapping(), duration1.Clone());
						break;
					case 23:
						// Scales by 10000, so a raw 250000.0 is stored as 25.0.
						value = ByteWriter.readRawDouble(data.copy(), offset) / 10000.0;
						target.setValueInternal(new Key(key, Double.class).getMapping(), Double.valueOf(value));
						break;
					case 25:
						// Unlike storeValues, which stores a CalendarUid, this formats the guid
						// with a decoded format string, normalizes it and stores a String.
						String guid = StringUtil.normalize(ByteWriter.readGuid(data.copy(), offset).toString(StringDecoder.decode(new byte[]{63})));
						target.setValueInternal(new Key(key, String.class).getMapping(), guid);
						break;
					case 26:
						// Uses the same minus-one byte encoding as readByte.
						byte value4 = (byte) ((ByteWriter.readUInt16At(data.copy(), offset) & 0xFFFF) - 1);
						target.setValueInternal(new Key(key, Byte.class).getMapping(), Byte.valueOf(value4));
						break;
					case 27:
						// The code is mapped through ResourceReaderBase.getFourValueMap, and an
						// unmapped code becomes 0.
						value1 = DictionaryHelper.getOrDefault(ResourceReaderBase.getFourValueMap(), Integer.valueOf(ByteWriter.readUInt16At(data.copy(), offset) & 0xFFFF), 0);
						target.setValueInternal(new Key(key, Integer.class).getMapping(), Integer.valueOf(value1));
						break;
					case 29:
						value1 = ByteWriter.readUInt16At(data.copy(), offset) & 0xFFFF;
						target.setValueInternal(new Key(key, Integer.class).getMapping(), Integer.valueOf(value1));
						break;
					default:
						break;
				}
			}
		}
	}
}
