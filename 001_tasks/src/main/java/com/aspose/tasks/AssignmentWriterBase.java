/*
 * Serializes one ResourceAssignment into the byte buffers of a row-table record. The header buffer
 * gets UIDs, units, dates, delays, work and costs at offsets that getCount looks up in the
 * ItemValueMap. The data buffer gets flag bits from writeAll and variable-length values through
 * the ByteArrayValueType sink. The extra buffer gets budget and published markers, and the trailer
 * may get a GUID. Subclasses supply the sink and the attribute helper, and must call setWriter and
 * setBuffers before any write method, because every write method dereferences both fields. Several
 * methods also raise a counter in target[0] when they set certain flags.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

abstract class AssignmentWriterBase extends RowTableWriter
{
	/**
	 * Built once in the constructor from the project's third extra setting; it supplies the
	 * metadata codes, margin blocks, font-set offsets and flags that the write methods use.
	 */
	private ConfigurationSettings settings2;
	/**
	 * Field ids such as 54 or 68 go through getCount to get a byte offset in a buffer, and through
	 * writeAll to set a flag in the data buffer.
	 */
	private ItemValueMap writer;
	/**
	 * Stays null until writeExtra first calls getCachedHelper.
	 */
	private AttributeWriterBase cachedHelper;
	/**
	 * Holds the current record's arrays; each write method reads them through getBuffers.
	 */
	private RawRecord buffers;

	protected AssignmentWriterBase(Project project, StorageEntry directory)
	{
		super(project, directory);
		setData(ByteMarkers.getHeaderA());
		setSettings(new ConfigurationSettings(project.getExtraSettings().getThird()));
	}

	private byte[] serializeAssignment(ResourceAssignment assignment)
	{
		return AssignmentTimephasedWriter.toWorkData(assignment);
	}

	protected final byte[] encodeExtras(ResourceAssignment assignment)
	{
		return AssignmentTimephasedWriter.toOvertimeBlock(assignment);
	}

	protected abstract ByteArrayValueType initSinks();

	protected final RawRecord newBuffers()
	{
		// Each call makes new zero-filled arrays sized from the table geometry and calls initSinks
		// again, so no record shares a sink with another.
		return new RawRecord(new byte[getColumnCount()],
		                     new byte[getRowCount()],
		                     new byte[getColumnOffset()],
		                     new byte[getRowOffset()], initSinks());
	}

	// Creates the helper on first use
	private AttributeWriterBase getCachedHelper()
	{
		// If createHelper returns null, nothing is cached and the next call runs createHelper
		// again.
		AttributeWriterBase helper = cachedHelper;
		if (helper == null)
		{
			AttributeWriterBase created = createHelper();
			helper = created;
			cachedHelper = created;
		}
		return helper;
	}

	protected abstract AttributeWriterBase createHelper();

	protected final RawRecord getBuffers()
	{
		return this.buffers;
	}

	protected final void setBuffers(RawRecord value)
	{
		this.buffers = value;
	}

	protected final ConfigurationSettings getSettings2()
	{
		return this.settings2;
	}

	private void setSettings(ConfigurationSettings settings)
	{
		this.settings2 = settings;
	}

	protected final ItemValueMap getWriter()
	{
		return this.writer;
	}

	protected final void setWriter(ItemValueMap writer)
	{
		this.writer = writer;
	}

	protected final byte[] encodeStart(ResourceAssignment assignment)
	{
		return AssignmentTimephasedWriter.toCostRateBlock(assignment);
	}

	protected final byte[] encodeFinish(ResourceAssignment assignment)
	{
		return AssignmentTimephasedWriter.toUnitsBlock(assignment);
	}

	protected final byte[] encodeEmpty()
	{
		return AssignmentTimephasedWriter.emptyBlock();
	}

	/**
	 * A null or empty work block skips both the item and its header-block marker, so the marker is
	 * set only when data was stored.
	 */
	protected final void writeBytes(ResourceAssignment assignment, EntryValueSetter setter, byte[] target)
	{
		byte[] data = serializeAssignment(assignment);
		if (data == null)
			return;

		if (data.length <= 0)
			return;

		setter.setItem(getSettings2().getMetadata().getCode(), data);
		getSettings2().getMargins().getHeaderBlock().setIn(target);
	}

	/**
	 * Budget work and budget cost are stored only when set, and key 255853213 or 255853214 serves
	 * both as the sink offset and as the entry that marks the value's presence in the extra data.
	 */
	protected final void writeBudget(ResourceAssignment assignment)
	{
		byte[] buf = getBuffers().getExtraData();
        ByteArrayValueType valueType = getBuffers().getOwner();

		if (!CollectionUtil.isSpecialDuration(assignment.get(Asn.BUDGET_WORK.Clone()).Clone()))
        {
            valueType.set(getWriter().getCount(255853213),
                                    ByteWriter.durationToShortBytes(assignment.get(Asn.BUDGET_WORK.Clone()).Clone()));
            getProject().getExtraSettings().getThird().getLeftValue().getEntry(255853213).setIn(buf);
        }

		if (!TaskHelper2.isZeroOrEmpty(assignment.getCostValue(Asn.BUDGET_COST).copy()))
        {
            // Cost is stored as a raw double scaled by 100, so a budget cost of 12.5 is written as
            // 1250.0.
            valueType.set(getWriter().getCount(255853214),
                                    ByteWriter.doubleToRawBytes(TypeUtil.toDouble(assignment.getCostValue(Asn.BUDGET_COST), 15) * 100.0));
            getProject().getExtraSettings().getThird().getLeftValue().getEntry(255853214).setIn(buf);
        }
	}

	private void writeDelays(ResourceAssignment assignment, byte[] target)
	{
		// Delay and leveling delay are written at offsets taken from the font set.
		ByteWriter.writeDuration(assignment.getDelay().Clone(), target,
		                          getSettings2().getFontSet().getFirstValue());

		ByteWriter.writeDuration(assignment.getLevelingDelay().Clone(), target,
		                          getSettings2().getFontSet().getSecondValue());

		byte timeUnit = assignment.getLevelingDelay().getTimeUnit();
		// A time unit of -1 means there is no unit to record; any other unit is mapped through the
		// byte-to-int table and written as 16 bits.
		if (timeUnit != -1)
			ByteWriter.writeInt16(((Integer) ByteConverter.getByteToIntMap().get_Item(Byte.valueOf(timeUnit))).intValue(),
			                       target, getSettings2().getFontSet().getThirdValue());
	}

	protected final void writeExtra(ResourceAssignment assignment)
	{
		byte[] buf = getBuffers().getData();
		ByteArrayValueType valueType = getBuffers().getOwner();
		// The lazily created helper writes into the data buffer and the sink.
		getCachedHelper().write(assignment, buf, valueType);
	}

	/**
	 * Fills the header buffer: identifiers, units, the four dates, delays, work and the three
	 * costs, each at its own field offset.
	 */
	protected void writeAssignment(ResourceAssignment assignment)
	{
		byte[] buf = getBuffers().getHeader();
		ByteWriter.writeInt32(
			(assignment.get(Asn.UID.Clone())).intValue(), buf,
			(getWriter().getCount(54)));
		ByteWriter.writeInt32(
			(assignment.getTask().get(Tsk.UID.Clone())).intValue(), buf,
			(getWriter().getCount(55)));
		if (assignment.getResource() != null)
			ByteWriter.writeInt32(
				(assignment.getResource().get(Rsc.UID.Clone())).intValue(), buf,
				(getWriter().getCount(56)));
		else
		{
			// With no resource, a 16-bit 1 goes in the resource-UID slot 56 and a -1 goes at 108,
			// instead of a 32-bit UID.
			ByteWriter.writeInt16(1, buf, (getWriter().getCount(56)));
			ByteWriter.writeInt16(-1, buf, (getWriter().getCount(108)));
		}

		// An assignment with no resource and zero work also gets the value 2 at field 195.
		if (assignment.getResource() == null && ValueAccumulator.areEqual(
				assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
			ByteWriter.writeInt16(2, buf, (getWriter().getCount(195)));

		// Units are scaled by 10000, so units of 1.0 are written as 10000.0 and 0.5 as 5000.0.
		ByteWriter.writeDouble(assignment.get(Asn.UNITS.Clone()).doubleValue()
		                                * 10000.0, buf, (getWriter().getCount(67)));

		writeDateField(
			assignment.getDateValue(Asn.START).copy(), buf, (getWriter().getCount(57)));

		writeDateField(
			assignment.getDateValue(Asn.STOP).copy(), buf, (getWriter().getCount(66)));
		writeDateField(
			assignment.getDateValue(Asn.RESUME).copy(), buf, (getWriter().getCount(59)));

		writeDateField(
			assignment.getDateValue(Asn.FINISH).copy().copy(), buf, (getWriter().getCount(58)));


		// writeWork picks task durations or assignment work depending on whether a resource is
		// present.
		writeDelays(assignment, buf);
		writeWork(assignment, buf);
		// Cost, actual cost and remaining cost each use scale factor 100, as budget cost does.
		writeScaledField(assignment.getCostValue(Asn.COST).copy(), buf,
		                                           (getWriter().getCount(73)), 100);


		writeScaledField(assignment.getCostValue(Asn.ACTUAL_COST).copy(), buf,
		                                           (getWriter().getCount(74)), 100);


		writeScaledField(assignment.getCostValue(Asn.REMAINING_COST).copy(),
		                                            buf, (getWriter().getCount(75)), 100);

		ByteWriter.writeInt16(assignment.get(Asn.COST_RATE_TABLE_TYPE.Clone()).shortValue(), buf,
		                        getWriter().getCount(63));
	}

	/**
	 * The writer's template bytes are first copied over the data buffer up to its limit, so flags
	 * from a previous record do not carry over.
	 */
	protected void writeFlags(ResourceAssignment assignment, byte[] target)
	{
		byte[] buf = getBuffers().getData();
		ByteWriter.copyBytes(getWriter().getData(), buf, getWriter().getLimit());
		// An assignment counts as started when it has an actual start or its task's percent
		// complete is above 0.
		if (DateTimeValue.notEqual(assignment.getDateValue(Asn.ACTUAL_START), DateTimeValue.MIN_VALUE) ||
		    (assignment.getTask().get(Tsk.PERCENT_COMPLETE.Clone())).intValue() > 0)
		{
			getWriter().writeAll(105, buf);
			// Started adds 2 to the counter and a split adds 1, so a started, split assignment
			// raises target[0] by 3; the & 0xff reads the byte as unsigned before the add.
			target[0] = (byte)((target[0] & 0xff) + 2);
		}

		if (assignment.isComplete())
			getWriter().writeAll(106, buf);

		// Work contour 8 gets flag 102; any nonzero contour with more than one split part also
		// gets flag 101.
		if (((int) assignment.get(Asn.WORK_CONTOUR.Clone())) == 8)
			getWriter().writeAll(102, buf);

		if (((int) assignment.get(Asn.WORK_CONTOUR.Clone())) != 0 &&
		    assignment.getSplitPartsLazy().size() > 1)
		{
			getWriter().writeAll(101, buf);
			target[0]++;
		}
	}

	protected final void writeIndex(ResourceAssignment assignment)
	{
		// With no trailer space (row offset 0) or no flags value there is nowhere to put the GUID.
		if (getRowOffset() == 0 || !getSettings2().getFlags().hasValue())
			return;

		if (assignment.getGuidHolder().hasValue())
			ByteWriter.copyBytes(
				((CalendarUid) assignment.getGuidHolder().getValue()).toByteArray(),
				getBuffers().getTrailer(), ((Integer) getSettings2().getFlags().getValue()).intValue());
	}

	private void writeSpecial(ResourceAssignment assignment, byte[] target, EntryValueSetter setter)
	{
		// An empty hyperlink block writes nothing; otherwise the item is stored and two margin
		// blocks are marked in the target.
		byte[] bytes = HyperlinkSerializer.serializeHyperlink(assignment);
		if (bytes.length <= 0)
			return;

		setter.setItem(getSettings2().getMetadata().getFlags(), bytes);
		getSettings2().getMargins().getExtBlock().setIn(target);
		getSettings2().getMargins().getTailBlock().setIn(target);
	}

	protected final void writePublished(ResourceAssignment assignment)
	{
		// The snapshot marker is set only when the task exists, the task is published and the
		// settings are hidden; failing any of the three leaves the extra data untouched.
		if (assignment.getTask() == null)
			return;

		if (!assignment.getTask().isPublished().getValue())
			return;

		if (!getSettings2().isHidden())
			return;

		getSettings2().getSection().getSnapshot().setIn(getBuffers().getExtraData());
	}

	private void writeNotes(ResourceAssignment assignment, byte[] target, EntryValueSetter setter)
	{
		byte[] bytes = null;
		String notesRTF = assignment.getNotesRTF();
		// RTF notes take precedence and are stored null-terminated; plain text is used only when
		// the RTF is empty, and with neither nothing is written.
		if (!StringUtil.isNullOrEmpty(notesRTF))
		{
			bytes = StringLiteralFormatter.encodeNullTerminated(notesRTF);
		}
		else if (!StringUtil.isNullOrEmpty(assignment.getNotesText()))
		{
			bytes = StringLiteralFormatter.toBytes(assignment.getNotesText());
		}

		if (bytes == null)
			return;

		setter.setItem(getSettings2().getMetadata().getHeight(), bytes);
		getSettings2().getMargins().getRuleBlock().setIn(target);
		getSettings2().getMargins().getFixedBlock().setIn(target);
	}

	/**
	 * Each overtime, protected-work and created value goes to the sink only when it is set, so
	 * absent values keep their template bytes.
	 */
	protected void writeOvertime(ResourceAssignment assignment, byte[] target)
	{
		byte[] buf = getBuffers().getData();
		ByteArrayValueType valueType = getBuffers().getOwner();
		if (!CollectionUtil.isSpecialDuration(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()))
		{
			valueType.set(getWriter().getCount(78),
			                        ByteWriter.durationToShortBytes(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()));
			// Only overtime work also sets flag 107 and adds 1 to the counter in target[0].
			getWriter().writeAll(107, buf);
			target[0]++;
		}

		if (!CollectionUtil.isSpecialDuration(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone()))
			valueType.set(getWriter().getCount(79),
			                        ByteWriter.durationToShortBytes(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone()));

		if (!CollectionUtil.isSpecialDuration(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()))
			valueType.set(getWriter().getCount(80),
			                        ByteWriter.durationToShortBytes(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()));

		if (!TaskHelper2.isZeroOrEmpty(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST).copy()))
			valueType.set(getWriter().getCount(81),
			                        ByteWriter.doubleToRawBytes(TypeUtil.toDouble(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST), 15) * 100.0));

		if (!TaskHelper2.isZeroOrEmpty(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST).copy()))
			valueType.set(getWriter().getCount(82),
			                        ByteWriter.doubleToRawBytes(TypeUtil.toDouble(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST), 15) * 100.0));

		// A created date equal to the default DateTimeValue counts as unset.
		if (DateTimeValue.notEqual(assignment.getDateValue(Asn.CREATED), new DateTimeValue()))
			valueType.set(getWriter().getCount(98),
			                        ByteWriter.dateToIntBytes(assignment.getDateValue(Asn.CREATED).copy()));

		if (!CollectionUtil.isSpecialDuration(assignment.get(Asn.ACTUAL_WORK_PROTECTED.Clone()).Clone()))
			valueType.set(getWriter().getCount(96),
			                        ByteWriter.durationToShortBytes(assignment.get(Asn.ACTUAL_WORK_PROTECTED.Clone()).Clone()));

		if (!CollectionUtil.isSpecialDuration(assignment.get(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone()))
			valueType.set(getWriter().getCount(97),
			                        ByteWriter.durationToShortBytes(assignment.get(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone()));

		// Notes and the hyperlink go into the data buffer through the same sink after the fixed
		// fields.
		writeNotes(assignment, buf, valueType);
		writeSpecial(assignment, buf, valueType);
	}

	private void writeWork(ResourceAssignment assignment, byte[] target)
	{
		// There are three cases: with a resource, the assignment's own work fields are written;
		// with no resource but nonzero work, the task's durations are written; otherwise, the
		// zero-work assignment fields are written.
		if (assignment.getResource() != null)
		{
			writeDuration(assignment.get(Asn.WORK.Clone()).Clone(),
			               target, (getWriter().getCount(68)));


			writeDuration(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(),
			               target, (getWriter().getCount(69)));


			writeDuration(assignment.get(Asn.REMAINING_WORK.Clone()).Clone(),
			               target, (getWriter().getCount(71)));


			writeDuration(assignment.get(Asn.REGULAR_WORK.Clone()).Clone(),
			               target, (getWriter().getCount(70)));

		}
		else if (ValueAccumulator.notEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(),
		                                              ValueAccumulator.ZERO))
		{
			writeDuration(assignment.getTask().get(Tsk.DURATION.Clone()).Clone(), target,
			               (getWriter().getCount(68)));


			writeDuration(assignment.getTask().get(Tsk.ACTUAL_DURATION.Clone()).Clone(),
			               target, (getWriter().getCount(69)));


			writeDuration(assignment.getTask().get(Tsk.REMAINING_DURATION.Clone()).Clone(),
			               target, (getWriter().getCount(71)));


			// In the task case, the regular-work slot 70 gets the task duration again, the same
			// value as slot 68.
			writeDuration(assignment.getTask().get(Tsk.DURATION.Clone()).Clone(),
			               target, (getWriter().getCount(70)));

		}
		else
		{
			writeDuration(assignment.get(Asn.WORK.Clone()).Clone(),
			               target, (getWriter().getCount(68)));


			writeDuration(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(),
			               target, (getWriter().getCount(69)));


			writeDuration(assignment.get(Asn.REMAINING_WORK.Clone()).Clone(),
			               target, (getWriter().getCount(71)));


			writeDuration(assignment.get(Asn.REGULAR_WORK.Clone()).Clone(),
			               target, (getWriter().getCount(70)));

		}
	}

}
