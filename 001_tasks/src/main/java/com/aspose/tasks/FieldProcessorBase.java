/*
 * Serializes the project's resource assignments into a storage entry as fixed-layout records plus
 * keyed variable-length data. writeContent first sets the record layout and field writer through
 * getCachedHelper. It then handles each assignment whose task is not the null task: it pushes a
 * cache scope keyed by the assignment UID, allocates fresh buffers and runs writeAssignment,
 * writeFlags, writeOvertime, writeDelays, serializeAssignment and writeExtra, which all fill the
 * same current buffers. The filled buffers are gathered into three collections that are written
 * once the loop ends, and any runtime failure is rethrown as a TasksWritingException carrying the
 * cache's text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

class FieldProcessorBase extends AssignmentWriterBase {
	FieldProcessorBase(Project project, StorageEntry directory) 
	{
		super(project, directory);
	}
	
	@Override
	protected ByteArrayValueType initSinks() 
	{
		return ByteArrayValueType.create();
	}
	
	@Override
	protected AttributeWriterBase createHelper() 
	{
		return new AttributeCodeReader(getProject());
	}
	
	/**
	 * Sets the record grid and the FunctionCodeMap writer that every getWriter() lookup in this
	 * class relies on. It has to run before any buffer is written, which is why writeContent calls
	 * it first.
	 */
	protected void getCachedHelper() 
	{
		setColumnCount(34);
		setRowCount(142);
		setColumnOffset(19);
		setRowOffset(0);
		setWriter(new FunctionCodeMap());
	}
	
	@Override
	protected void writeTailBlocks(GenericDictionary<Integer,ByteArrayValueType> entries) 
	{
		writeTailData(new ExtendedAttributeData(entries));
	}
	
	@Override
	void writeContent() 
	{
		try {
			getCachedHelper();
			// The assignment count only sizes the collections; assignments skipped below add
			// nothing, so the lists can end up shorter than this capacity.
			int number = getProject().getResourceAssignments().size();
			ItemList<KeyValuePair<byte[],byte[]>> va = new ItemList<KeyValuePair<byte[],byte[]>> (number);
			ItemList<KeyValuePair<byte[],byte[]>> vb = new ItemList<KeyValuePair<byte[],byte[]>> (number);
			GenericDictionary<Integer,ByteArrayValueType> varDataMap = new SortedList<Integer, ByteArrayValueType> (number);
			Iterator iterator = getProject().getResourceAssignments().iterator();
			try {
				while (iterator.hasNext()) {
					ResourceAssignment assign = (ResourceAssignment) iterator.next();
					// Assignments whose task reports IS_NULL get no record, no header or trailer
					// pair and no variable-data entry.
					if (assign.getTask().get(Tsk.IS_NULL.Clone()).getValue()) {
						continue;
					}
					// The cache's text is what the catch block attaches to a
					// TasksWritingException, and flush is called once this assignment's data is
					// stored.
					getCache().pushScope(32, assign.get(Asn.UID.Clone()));
					// Each assignment gets fresh buffers, and every writer below fills these same
					// current buffers.
					setBuffers(newBuffers());
					writeAssignment(assign);
					// A one-element array lets the writers update the flag count in place. It
					// starts at 2, and writeDelays adds 2 for baseline finish data and 1 for start
					// data, so if the other writers leave it alone, an assignment with both ends
					// with 5.
					byte[] flags = new byte[] { 2 };
					writeFlags(assign, flags);
					flags[0] = flags[0];
					writeOvertime(assign, flags);
					flags[0] = flags[0];
					writeDelays(assign, flags);
					byte byteValue = flags[0];
					serializeAssignment(assign);
					writeExtra(assign);
					// The accumulated flag byte is stored only after every writer has run, at the
					// data-buffer position the writer gives for key 113.
					getBuffers().getData()[getWriter().getCount(113)] = byteValue;
					// Data and header arrays feed the value blocks, extra data and trailer feed
					// the offset blocks, and the variable data goes into a SortedList keyed by
					// UID.
					va.addItem(new KeyValuePair<byte[],byte[]> (getBuffers().getData(), getBuffers().getHeader()));
					vb.addItem(new KeyValuePair<byte[],byte[]> (getBuffers().getExtraData(), getBuffers().getTrailer()));
					varDataMap.set_Item(assign.get(Asn.UID.Clone()), getBuffers().getOwner());
					getCache().flush();
				}
			} finally {
				// Disposes the iterator even when a writer throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}
			// The three block groups and an empty index map are written only after every
			// assignment has been collected.
			writeTailBlocks(varDataMap);
			writeValueBlocks(va);
			writeOffsetBlocks(vb);
			writeIndexMap(new Dictionary());
		}catch ( RuntimeException e) {
			throw new TasksWritingException(getCache().toString(), e);
		}
	}
	
	/**
	 * Writes baseline 0 into the header buffer: start and finish dates, work, cost scaled by 100
	 * and amount times 100. Its timephased finish and start data go into the variable data, and
	 * data[0] carries the flag count.
	 */
	protected void writeDelays(ResourceAssignment assignment, byte[] data) 
	{
		byte[] supplementaryData = getBuffers().getData();
		byte[] rawByteData36 = getBuffers().getHeader();
		ByteArrayValueType varData = getBuffers().getOwner();
		AssignmentBaseline assignmentBaseline = assignment.getBaselines().getBaselineByNumber(0);
		// Without baseline 0, both date slots get DateTimeValue.MIN_VALUE and no other baseline
		// field is written.
		if (assignmentBaseline == null) {
			writeDateField(DateTimeValue.MIN_VALUE.copy(), rawByteData36, getWriter().getCount(64));
			writeDateField(DateTimeValue.MIN_VALUE.copy(), rawByteData36, getWriter().getCount(65));
			return;
		}
		else {
			// An unset start or finish leaves its slot as the buffer already holds it.
			if (assignmentBaseline.getStartValue().hasValue()) {
				writeDateField(((DateTimeValue) assignmentBaseline.getStartValue().getValue()).copy(), rawByteData36, getWriter().getCount(64));
			}
			if (assignmentBaseline.getFinishValue().hasValue()) {
				writeDateField(((DateTimeValue) assignmentBaseline.getFinishValue().getValue()).copy(), rawByteData36, getWriter().getCount(65));
			}
			writeDuration((assignmentBaseline.getWork()).Clone(), rawByteData36, getWriter().getCount(72));
			writeScaledDouble(assignmentBaseline.copyCostValue().toDouble(), rawByteData36, getWriter().getCount(76), 100);
			ByteWriter.writeDouble(assignmentBaseline.getAmount() * 100.0, rawByteData36, getWriter().getCount(77));
			// When finish data exists, it is stored under the writer's key and marked in the data
			// buffer through writeAll and bits 0x06 of byte 15. The flag count then rises by 2.
			byte[] finishData = BaselineUtils.getFinishData(assignmentBaseline, assignment.getCalendarOrDefault(), assignmentBaseline.getTimephasedData(), (byte) 4);
			if (finishData != null && finishData.length > 0) {
				varData.setItem(getWriter().getSize(255852596), finishData);
				getWriter().writeAll(255852596, supplementaryData);
				supplementaryData[15] = (byte) (supplementaryData[15] & 0xff | 6);
				data[0] = (byte) ((data[0] & 0xff) + 2);
			}
			// Start data only adds a variable-data item and raises the count by 1; no data-buffer
			// bit is set for it.
			byte[] startData = BaselineUtils.getStartData(assignmentBaseline, assignment.getCalendarOrDefault(), assignmentBaseline.getTimephasedData(), (byte) 5);
			if (startData != null && startData.length > 0) {
				varData.setItem(getWriter().getSize(255852597), startData);
				data[0]++;
			}
			return;
		}
	}
	
	/**
	 * Writes baseline number+1 into the variable data, so calls for 0 to 9 cover baselines 1 to
	 * 10. For example, number 3 writes baseline 4 at each base key plus 24. A missing baseline
	 * writes nothing, and cost and amount are stored times 100.
	 */
	private void writeBaselineBlock(ResourceAssignment assignment, int number, EntryValueSetter batchDataSetter) 
	{
		// each numbered baseline occupies its own block of 8 keys
		int num = number * 8;
		AssignmentBaseline assignmentBaseline = assignment.getBaselines().getBaselineByNumber(number + 1);
		if (assignmentBaseline == null) {
			return;
		}
		batchDataSetter.setItem(getWriter().getSize(255852833) + num, ByteWriter.durationToShortBytes((assignmentBaseline.getWork()).Clone()));
		batchDataSetter.setItem(getWriter().getSize(255852834) + num, ByteWriter.doubleToRawBytes(TypeUtil.toDouble(assignmentBaseline.copyCostValue(), 15) * 100.0));
		if (assignmentBaseline.getStartValue().hasValue()) {
			batchDataSetter.setItem(getWriter().getSize(255852839) + num, ByteWriter.dateToIntBytes(((DateTimeValue) assignmentBaseline.getStartValue().getValue()).copy()));
		}
		if (assignmentBaseline.getFinishValue().hasValue()) {
			batchDataSetter.setItem(getWriter().getSize(255852840) + num, ByteWriter.dateToIntBytes(((DateTimeValue) assignmentBaseline.getFinishValue().getValue()).copy()));
		}
		batchDataSetter.setItem(getWriter().getCount(95) + num, ByteWriter.doubleToRawBytes(assignmentBaseline.getAmount() * 100.0));
		byte[] finishData = BaselineUtils.getFinishData(assignmentBaseline, assignment.getCalendarOrDefault());
		if (finishData != null && finishData.length > 0) {
			batchDataSetter.setItem(getWriter().getSize(255852835) + num, finishData);
		}
		byte[] startData = BaselineUtils.getStartData(assignmentBaseline, assignment.getCalendarOrDefault());
		if (startData != null && startData.length > 0) {
			batchDataSetter.setItem(getWriter().getSize(255852836) + num, startData);
		}
	}
	
	private void serializeAssignment(ResourceAssignment assignment) 
	{
		ByteArrayValueType varData = getBuffers().getOwner();
		// Ten iterations, because baseline 0 is handled separately in writeDelays.
		for (int i = 0; i < 10; i++) {
			writeBaselineBlock(assignment, i, varData);
		}
	}
	
	@Override
	protected void writeFlags(ResourceAssignment assignment, byte[] data) 
	{
		super.writeFlags(assignment, data);
		// After the base flags, bit 0 of extra-data byte 8 is set when the assignment has a
		// resource or a non-zero work contour.
		if (assignment.getResource() != null || (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue()) != 0) {
			getBuffers().getExtraData()[8] = (byte) (getBuffers().getExtraData()[8] & 0xff | 1);
		}
	}
	
	@Override
	protected void writeOvertime(ResourceAssignment assignment, byte[] data) 
	{
		super.writeOvertime(assignment, data);
		byte[] supplementaryData = getBuffers().getData();
		ByteArrayValueType varData = getBuffers().getOwner();
		// With no resource and no timephased data, only the base overtime fields are written.
		if (assignment.getResource() == null && assignment.getTimephasedData().size() <= 0) {
			return;
		}
		else {
			// Each encoded stream uses the assignment's stored bytes when present and otherwise
			// encodes them from the assignment. An empty result writes no item.
			byte[] encodedBitsB = assignment.getBitsB();
			if (encodedBitsB == null) {
				encodedBitsB = encodeStart(assignment);
			}
			byte[] bitsB = encodedBitsB;
			if (bitsB.length > 0) {
				varData.setItem(getSettings2().getMetadata().getWidth(), bitsB);
			}
			byte[] encodedBitsA = assignment.getBitsA();
			if (encodedBitsA == null) {
				encodedBitsA = encodeExtras(assignment);
			}
			byte[] bitsA = encodedBitsA;
			if (bitsA.length > 0) {
				varData.setItem(getSettings2().getMetadata().getType(), bitsA);
			}
			byte[] encodedBitsC = assignment.getBitsC();
			if (encodedBitsC == null) {
				encodedBitsC = encodeFinish(assignment);
			}
			byte[] bitsC = encodedBitsC;
			if (bitsC.length > 0) {
				varData.setItem(getSettings2().getMetadata().getOffset(), bitsC);
				// A non-empty finish stream also sets the index-block marker in the data buffer.
				getSettings2().getMargins().getIndexBlock().setIn(supplementaryData);
			}
			// Split data comes from the stored bits only when a split state exists; otherwise
			// encodeEmpty supplies it. A null or empty result is skipped; otherwise it also sets
			// the flag-block marker.
			byte[] splitData = assignment.getSplitState() != null ? assignment.getBitsD() : encodeEmpty();
			if (splitData != null && splitData.length > 0) {
				varData.setItem(getSettings2().getMetadata().getCount(), splitData);
				getSettings2().getMargins().getFlagBlock().setIn(supplementaryData);
			}
			writeBytes(assignment, varData, supplementaryData);
			return;
		}
	}
}
