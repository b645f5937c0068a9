/*
 * Serialises every resource assignment of a project into binary field blocks. writeContent first
 * configures the grid sizes and the id map, then gives each assignment a fresh set of buffers and
 * writes the sections in a fixed order, including baselines and extended attributes. The buffers
 * are then collected into pair lists and a UID map, which are written out as tail, value and
 * offset blocks after the loop. A shared cache is scoped by assignment UID and flushed after each
 * assignment, and its text becomes the message of any writing failure.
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

class ResourceAssignmentWriter3 extends AssignmentDataWriter
{
	ResourceAssignmentWriter3(Project project, StorageEntry storageEntry)
	{
		super(project, storageEntry);
	}

	/**
	 * Writes the baseline's finish data and start data at id-map positions shifted by the
	 * baseline's slot offset. Either value is skipped when it is null or empty.
	 */
	private void writeBaselineBinaries(ResourceAssignment assignment, AssignmentBaseline baseline, EntryValueSetter propertyWriter, int slot)
	{
		byte[] interimBytes = BaselineUtils.getFinishData(baseline, getProject().getBaselineCalendar());
		byte[] baselineBytes = BaselineUtils.getStartData(baseline, getProject().getBaselineCalendar());
		if ((interimBytes != null) && (interimBytes.length > 0))
		{
			propertyWriter.setItem(getIdMap().getSize(255852835) + slot, interimBytes);
		}
		if ((baselineBytes != null) && (baselineBytes.length > 0))
		{
			propertyWriter.setItem(getIdMap().getSize(255852836) + slot, baselineBytes);
		}
	}

	@Override
	protected ByteArrayValueType bindFields()
	{
		return ByteArrayValueType.create(255852544, true, true);
	}

	@Override
	protected AttributeWriterBase createSink()
	{
		return new CustomAttributeIndexer(getProject());
	}

	/**
	 * Sets the grid dimensions and the id map. writeContent calls it first because every later
	 * position lookup goes through getIdMap.
	 */
	protected void getSink()
	{
		setColumnCount(34);
		setRowCount(142);
		setColumnOffset(53);
		setRowOffset(48);
		setIdMap(new DefaultFieldMap());
	}

	@Override
	void writeContent()
	{
		getSink();
		try
		{
			int assignmentCount = getProject().getResourceAssignments().size();
			ItemList<KeyValuePair<byte[], byte[]>> primaryPairs = new ItemList<KeyValuePair<byte[], byte[]>>(assignmentCount);
			ItemList<KeyValuePair<byte[], byte[]>> secondaryPairs = new ItemList<KeyValuePair<byte[], byte[]>>(assignmentCount);
			GenericDictionary<Integer, ByteArrayValueType> uidMap = new Dictionary<Integer, ByteArrayValueType>(assignmentCount);
			Iterator iterator = getProject().getResourceAssignments().iterator();
			try
			{
				while (iterator.hasNext())
				{
					ResourceAssignment assignment = (ResourceAssignment)iterator.next();
					// Assignments whose task is flagged IS_NULL get no buffers and no UID entry.
					if (assignment.getTask().get(Tsk.IS_NULL.Clone()).getValue())
					{
						continue;
					}
					// Scopes the cache to this assignment's UID until the flush at the end of the
					// loop body, so any error text points at the right assignment.
					getCache().pushScope(32, assignment.getTypedAttribute(Integer.class, Asn.UID.Clone()));
					// Fresh buffers for each assignment. Every write below targets getStream, so
					// this must come before them.
					setStream(createBuffers());
					writeAssignmentCore(assignment);
					writeActualStart(assignment);
					// Must run before writeOvertimeFields, because writeExtendedAttributes later
					// ORs bit 8 into the header byte that this method sets.
					writeFlagBytes(assignment);
					writeResponsePending(assignment);
					writeOvertimeFields(assignment);
					writeBaselines(assignment);
					getNotesBytes(assignment);
					writeAssignmentExtras(assignment);
					FieldBlock buffers = getStream();
					byte[] dataBytes = buffers.getPrefix();
					int assignmentUid = buffers.getOwner().size();
					// Stores the owner's entry count in a single byte, so a count of 300 is stored
					// as 44.
					dataBytes[getIdMap().getCount(113)] = (byte)assignmentUid;
					primaryPairs.addItem(new KeyValuePair<byte[], byte[]>(getStream().getPrefix(), getStream().getPayload()));
					secondaryPairs.addItem(new KeyValuePair<byte[], byte[]>(getStream().getHeader(), getStream().getTrailer()));
					Integer uid = assignment.get(Asn.UID.Clone());
					uidMap.set_Item(uid, getStream().getOwner());
					getCache().flush();
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
			writeTailBlocks(uidMap);
			writeValueBlocks(primaryPairs);
			writeOffsetBlocks(secondaryPairs);
			writeIndexMap(new Dictionary());
		}
		catch (RuntimeException exception)
		{
			// Any runtime failure becomes a TasksWritingException whose message is the cache's
			// text for the assignment being written.
			throw new TasksWritingException(getCache().toString());
		}
	}

	/**
	 * Writes the fields of baselines 1 to 10. The numbers are shifted by one because
	 * getBaselineByNumber starts at 1 while offsets start at 0, so baseline 3 writes at offset 18.
	 * Missing baselines are skipped.
	 */
	private void getNotesBytes(ResourceAssignment assignment)
	{
		ByteArrayValueType slot = getStream().getOwner();
		// Baselines 1..10 each take nine consecutive field positions.
		for (int baselineNo = 0; baselineNo < 10; baselineNo++)
		{
			int offset = baselineNo * 9;
			int slot2 = baselineNo + 1;
			AssignmentBaseline baseline = assignment.getBaselines().getBaselineByNumber(slot2);
			if (baseline != null)
			{
				slot.set(getIdMap().getSize(255852833) + offset, ByteWriter.durationToShortBytes(baseline.getWork().Clone()));
				// Cost and amount are multiplied by 100 before being stored as raw doubles, so a
				// cost of 12.34 is written as 1234.0.
				double costAmount = TypeUtil.toDouble(baseline.copyCostValue(), 15) * 100;
				slot.set(getIdMap().getSize(255852834) + offset, ByteWriter.doubleToRawBytes(costAmount));
				// Start and finish are optional and are written only when a value is present.
				if (baseline.getStartValue().hasValue())
				{
					slot.set(getIdMap().getSize(255852839) + offset, ByteWriter.dateToIntBytes(((DateTimeValue)baseline.getStartValue().getValue()).copy()));
				}
				if (baseline.getFinishValue().hasValue())
				{
					slot.set(getIdMap().getSize(255852840) + offset, ByteWriter.dateToIntBytes(((DateTimeValue)baseline.getFinishValue().getValue()).copy()));
				}
				slot.setItem(getIdMap().getCount(95) + offset, ByteWriter.doubleToRawBytes(baseline.getAmount() * 100));
				writeBaselineBinaries(assignment, baseline, slot, offset);
			}
		}
	}

	private void writeFlagBytes(ResourceAssignment assignment)
	{
		byte[] flagBytes = getStream().getHeader();
		// Header byte 8 starts at 99 (0x63). writeExtendedAttributes may later OR in 8, which
		// makes it 107.
		flagBytes[8] = 99;
		writePublishedFlag(assignment);
		flagBytes[34] = -128;
		flagBytes[41] = 1;
	}

	/**
	 * Returns early when the assignment has neither a resource nor timephased data. Otherwise it
	 * writes work, cost, percent and date bytes, preferring the bytes already stored on the
	 * assignment and computing them when none are stored. A section is written and its block
	 * marked only when its bytes are non-empty.
	 */
	private void writeExtendedAttributes(ResourceAssignment assignment)
	{
		if ((assignment.getResource() == null) && (assignment.getTimephasedData().size() <= 0))
		{
			return;
		}
		byte[] dataBytes = getStream().getPrefix();
		byte[] flagBytes = getStream().getHeader();
		ByteArrayValueType slot = getStream().getOwner();
		byte[] workBytes = assignment.getBitsB();
		if (workBytes == null)
		{
			workBytes = getDurationBytes(assignment);
		}
		if (workBytes.length > 0)
		{
			slot.setItem(getSchema().getMetadata().getWidth(), workBytes);
			getSchema().getMargins().getMetaBlock().setIn(dataBytes);
			// Masking with 255 before the OR keeps the byte's existing bits. For example, 0x01
			// becomes 0x07.
			dataBytes[2] = (byte)(dataBytes[2] & 255 | 6);
		}
		byte[] costBytes = assignment.getBitsA();
		if (costBytes == null)
		{
			costBytes = getCostBytes(assignment);
		}
		if (costBytes.length > 0)
		{
			slot.setItem(getSchema().getMetadata().getType(), costBytes);
			getSchema().getMargins().getDataBlock().setIn(dataBytes);
		}
		byte[] percentBytes = assignment.getBitsC();
		if (percentBytes == null)
		{
			percentBytes = getPercentBytes(assignment);
		}
		if (percentBytes.length > 0)
		{
			slot.setItem(getSchema().getMetadata().getOffset(), percentBytes);
			getSchema().getMargins().getIndexBlock().setIn(dataBytes);
			dataBytes[2] = (byte)(dataBytes[2] & 255 | 8);
		}
		// When a split state exists, only the stored bytes are used, and they may be null. In that
		// case the date section is skipped instead of computed.
		byte[] dateBytes = assignment.getSplitState() != null ? assignment.getBitsD() : getDateBytes(assignment);
		if ((dateBytes != null) && (dateBytes.length > 0))
		{
			slot.setItem(getSchema().getMetadata().getCount(), dateBytes);
			getSchema().getMargins().getFlagBlock().setIn(dataBytes);
		}
		// Set for every assignment that gets past the early return, whether or not any section was
		// written.
		flagBytes[8] = (byte)(flagBytes[8] & 255 | 8);
		writeTimephasedData(assignment, slot, dataBytes);
	}

	@Override
	protected void writeOvertimeFields(ResourceAssignment assignment)
	{
		// The base overtime fields come first, then the budget fields, then the extended
		// attributes, which also write the timephased data.
		super.writeOvertimeFields(assignment);
		writeBudgetFields(assignment);
		writeExtendedAttributes(assignment);
	}
}
