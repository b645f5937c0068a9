/*
 * Writes the resource-assignment block of a project. For each assignment whose task isn't flagged
 * IS_NULL, it fills new buffers with core fields, dates, overtime and timephased data, ten
 * baseline slots and extras. It then collects the key, value and descriptor parts, with
 * descriptors keyed by assignment UID. After the loop it writes the descriptor tail (when
 * hasVariableData allows), then the value blocks, the offset blocks and an empty index map.
 * getSink runs first and sets the sizes and the id map that later steps read, and any runtime
 * failure is rethrown with the cache's text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class ResourceAssignmentWriter2 extends AssignmentDataWriter
{
	ResourceAssignmentWriter2(Project project, StorageEntry entry)
	{
		super(project, entry);
	}

	@Override
	protected ByteArrayValueType bindFields()
	{
		return ByteArrayValueType.create();
	}

	@Override
	protected AttributeWriterBase createSink()
	{
		return new ExtendedAttributeResolver(getProject());
	}


	/**
	 * Configures the block sizes and the field offset table.
	 */
	protected void getSink()
	{
		setColumnCount(34);
		setRowCount(142);
		setColumnOffset(19);
		setRowOffset(0);
		// The id map installed here answers every getIdMap lookup made while writing assignments
		// and baselines.
		setIdMap(new FieldOffsetTable3());
	}

	/**
	 * Whether the records carry variable data. Only then is the descriptor map written.
	 */
	protected boolean hasVariableData()
	{
		return true;
	}

	/**
	 * Makes the record the value record of the current assignment. The value table takes its
	 * record size from the record's length.
	 */
	protected final void setRecord(byte[] record)
	{
		getStream().setHeader(record);
		// Keeps the column offset in step with the record, so a 20-byte record sets the offset to
		// 20 and replaces the 19 set in getSink.
		setColumnOffset(record.length);
	}

	@Override
	protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> descriptors)
	{
		this.writeTailData(new ExtendedAttributeData(descriptors));
	}

	@Override
	void writeContent()
	{
		try
		{
			getSink();
			// The lists are sized by the total assignment count; skipped assignments just leave
			// them shorter.
			int count = getProject().getResourceAssignments().size();
			ItemList keyBlocks = new ItemList(count);
			ItemList valueBlocks = new ItemList(count);
			GenericDictionary descriptors = new Dictionary(count);
			Iterator iterator = getProject().getResourceAssignments().iterator();

			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment) iterator.next();
					// Assignments of a task flagged IS_NULL are left out of all three collections
					// and get no cache scope.
					if (assignment.getTask().get(Tsk.IS_NULL.Clone()).getValue())
					{
						continue;
					}

					// The scope is keyed by the assignment UID and flushed at the end of the
					// iteration; if a step throws, the cache text goes into the
					// TasksWritingException.
					getCache().pushScope(32, assignment.get(Asn.UID.Clone()));
					// New buffers are set before any write step, since every writer below reaches
					// them through getStream.
					setStream(createBuffers());
					writeAssignmentCore(assignment);
					writeActualStart(assignment);
					writeOvertimeFields(assignment);
					writeBaselines(assignment);
					getNotesBytes(assignment);
					writeAssignmentExtras(assignment);
					// Runs after all write steps so the descriptor's entry count is final; the
					// count goes into the prefix byte the id map gives for 113, and the cast keeps
					// only its low 8 bits.
					getStream().getPrefix()[getIdMap().getCount(113)] = (byte) getStream().getOwner().size();
					keyBlocks.addItem(new KeyValuePair(getStream().getPrefix(), getStream().getPayload()));
					valueBlocks.addItem(new KeyValuePair(getStream().getHeader(), getStream().getTrailer()));
					descriptors.set_Item(assignment.get(Asn.UID.Clone()), getStream().getOwner());
					getCache().flush();
				}
			}
			finally
			{
				// Iterators that need release are disposed even when a write step throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}

			}

			// Tail blocks are written first, then value and offset blocks, then an empty
			// dictionary as the index map.
			if (hasVariableData())
			{
				writeTailBlocks(descriptors);
			}
			writeValueBlocks(keyBlocks);
			writeOffsetBlocks(valueBlocks);
			writeIndexMap(new Dictionary());
		}
		catch (RuntimeException ex)
		{
			throw new TasksWritingException(getCache().toString(), ex);
		}
	}

	private void writeBaseline(ResourceAssignment assignment, int index, EntryValueSetter writer)
	{
		// Each baseline owns an 8-position stride: index 3 (baseline number 4) writes every field
		// at its mapped base position plus 24.
		int offset = index * 8;
		AssignmentBaseline baseline = assignment.getBaselines().getBaselineByNumber(index + 1);
		// A missing baseline writes nothing, so its slot stays empty.
		if (baseline == null)
		{
			return;
		}

		writer.setItem(getIdMap().getSize(255852833) + offset, ByteWriter.durationToShortBytes(baseline.getWork().Clone()));
		// Cost and amount are stored as raw doubles scaled by 100, so a cost of 12.5 is written as
		// 1250.0.
		writer.setItem(getIdMap().getSize(255852834) + offset, ByteWriter.doubleToRawBytes(TypeUtil.toDouble(baseline.copyCostValue(), 15) * 100.0));
		// Start and finish are written only when they hold a value.
		if (baseline.getStartValue().hasValue())
		{
			writer.setItem(getIdMap().getSize(255852839) + offset, ByteWriter.dateToIntBytes(((DateTimeValue) baseline.getStartValue().getValue()).copy()));
		}

		if (baseline.getFinishValue().hasValue())
		{
			writer.setItem(getIdMap().getSize(255852840) + offset, ByteWriter.dateToIntBytes(((DateTimeValue) baseline.getFinishValue().getValue()).copy()));
		}

		writer.setItem(getIdMap().getCount(95) + offset, ByteWriter.doubleToRawBytes(baseline.getAmount() * 100.0));
		byte[] interimBytes = BaselineUtils.getFinishData(baseline, this.getProject().getBaselineCalendar());
		// Both interim byte blocks are written only when non-empty; null and zero-length results
		// are skipped.
		if (interimBytes != null && interimBytes.length > 0)
		{
			writer.setItem(getIdMap().getSize(255852835) + offset, interimBytes);
		}

		byte[] baselineBytes = BaselineUtils.getStartData(baseline, this.getProject().getBaselineCalendar());
		if (baselineBytes != null && baselineBytes.length > 0)
		{
			writer.setItem(getIdMap().getSize(255852836) + offset, baselineBytes);
		}

	}

	private void getNotesBytes(ResourceAssignment assignment)
	{
		ByteArrayValueType descriptor = getStream().getOwner();

		// Baselines 0..9 are written into consecutive slots.
		for (int index = 0; index < 10; ++index)
		{
			writeBaseline(assignment, index, descriptor);
		}

	}

	@Override
	protected void writeActualStart(ResourceAssignment assignment)
	{
		super.writeActualStart(assignment);
		// A linked resource or a non-zero work contour sets the low bit of header byte 8 and keeps
		// its other bits.
		if (assignment.getResource() != null || assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 0)
		{
			getStream().getHeader()[8] = (byte) (getStream().getHeader()[8] & 255 | 1);
		}

	}

	@Override
	protected void writeOvertimeFields(ResourceAssignment assignment)
	{
		super.writeOvertimeFields(assignment);
		byte[] keyData = getStream().getPrefix();
		ByteArrayValueType descriptor = getStream().getOwner();
		// Assignments with neither a resource nor timephased data get none of these descriptor
		// entries.
		if (assignment.getResource() != null || assignment.getTimephasedData().size() > 0)
		{
			// Stored bytes take precedence and are computed from the assignment only when absent;
			// each non-empty entry is also marked in the key data through its margin block.
			byte[] storedBytes = assignment.getBitsB();
			if (storedBytes == null)
			{
				storedBytes = getDurationBytes(assignment);
			}

			byte[] data = storedBytes;
			if (storedBytes.length > 0)
			{
				descriptor.setItem(getSchema().getMetadata().getWidth(), data);
				getSchema().getMargins().getMetaBlock().setIn(keyData);
			}

			data = assignment.getBitsA();
			if (data == null)
			{
				data = getCostBytes(assignment);
			}

			if (data.length > 0)
			{
				descriptor.setItem(getSchema().getMetadata().getType(), data);
				getSchema().getMargins().getDataBlock().setIn(keyData);
			}

			data = assignment.getBitsC();
			if (data == null)
			{
				data = getPercentBytes(assignment);
			}

			if (data.length > 0)
			{
				descriptor.setItem(getSchema().getMetadata().getOffset(), data);
				getSchema().getMargins().getIndexBlock().setIn(keyData);
			}

			// With a split state the stored D bytes are used even when null, which then writes
			// nothing; without one the date bytes are computed.
			byte[] dateBytes = assignment.getSplitState() != null ? assignment.getBitsD() : getDateBytes(assignment);
			if (dateBytes != null && dateBytes.length > 0)
			{
				descriptor.setItem(getSchema().getMetadata().getCount(), dateBytes);
				getSchema().getMargins().getFlagBlock().setIn(keyData);
			}

			// Timephased data is written last, into the same descriptor and key data as the four
			// entries above.
			writeTimephasedData(assignment, descriptor, keyData);
		}
	}
}
