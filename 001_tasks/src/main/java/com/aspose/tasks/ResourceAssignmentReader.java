/*
 * Reads resource assignment records from binary slices on top of AssignmentBaselineReader, with
 * TaskFieldLayout giving the offset of each field id. readExtra reads notes and sets two flags on
 * the assignment's task; readCosts runs the base cost read, then adds rate scale, four work
 * amounts and units from fieldData.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ResourceAssignmentReader extends AssignmentBaselineReader<FieldIdMap> {
	/**
	 * Rate-scale codes 0 to 7 map to themselves; any other code falls back to the default 0 passed
	 * in readCosts.
	 */
	private static final GenericDictionary<Integer, Integer> identityMap = createIdentityMap();

	public ResourceAssignmentReader(Project project) {
		super(FieldIdMap.class, project);
		this.setLayout(new TaskFieldLayout());
	}

	private static GenericDictionary<Integer, Integer> getLazyFactory() {
		return identityMap;
	}

	private static GenericDictionary<Integer, Integer> createIdentityMap() {
		GenericDictionary map = new Dictionary<>();
		map.addItem(Integer.valueOf(0), Integer.valueOf(0));
		map.addItem(Integer.valueOf(1), Integer.valueOf(1));
		map.addItem(Integer.valueOf(2), Integer.valueOf(2));
		map.addItem(Integer.valueOf(3), Integer.valueOf(3));
		map.addItem(Integer.valueOf(4), Integer.valueOf(4));
		map.addItem(Integer.valueOf(5), Integer.valueOf(5));
		map.addItem(Integer.valueOf(6), Integer.valueOf(6));
		map.addItem(Integer.valueOf(7), Integer.valueOf(7));
		return map;
	}

	@Override
	protected void readExtra(ResourceAssignment assignment, ByteSlice flagData, ByteSlice fieldData) {
		this.readNotes(assignment, fieldData.copy());
		Task task = assignment.getTask();
		// Without a task only the notes are read.
		if (task == null) {
			return;
		} else {
			task.set(Tsk.IS_PUBLISHED.Clone(), new NullableBool(this.getSettings().getRules().getFlagMask().matches(flagData.copy())));
			BitFlagMask mask = new BitFlagMask(8, (byte)64);
			// FlagOne is true when flagData does not match BitFlagMask(8, 64).
			task.setFlagOne(new NullableBool(!mask.matches(flagData.copy())));
		}
	}

	@Override
	protected final void readCosts(ResourceAssignment assignment, ByteSlice flagData, ByteSlice fieldData) {
		super.readCosts(assignment, flagData.copy(), fieldData.copy());
		TaskFieldLayout layout = (TaskFieldLayout)this.getContext();
		// & 0xffff widens the 16-bit value unsigned before the map lookup.
		assignment.set(Asn.RATE_SCALE.Clone(), DictionaryUtils.getIntValue(getLazyFactory(), Integer.valueOf(ByteWriter.readUInt16At(fieldData.copy(), this.getContext().getFieldOffset(111)) & 0xffff), 0));
		assignment.set(Asn.WORK.Clone(), this.getValueReader().toWorkSpan(ByteWriter.readSpanFromDouble(fieldData.copy(), layout.getFieldOffset(68)).getValue()).Clone());
		assignment.set(Asn.ACTUAL_WORK.Clone(), this.getValueReader().toWorkSpan(ByteWriter.readSpanFromDouble(fieldData.copy(), layout.getFieldOffset(69)).getValue()).Clone());
		assignment.set(Asn.REMAINING_WORK.Clone(), this.getValueReader().toWorkSpan(ByteWriter.readSpanFromDouble(fieldData.copy(), layout.getFieldOffset(71)).getValue()).Clone());
		assignment.set(Asn.REGULAR_WORK.Clone(), this.getValueReader().toWorkSpan(ByteWriter.readSpanFromDouble(fieldData.copy(), layout.getFieldOffset(70)).getValue()).Clone());
		// Units are stored times 10000: 15000 reads as 1.5.
		double units = ByteWriter.readRawDouble(fieldData.copy(), layout.getFieldOffset(67)) / 10000.0D;
		// Rounded to two places unless the resource has type 0; with no resource it is rounded
		// too, so 0.33333 becomes 0.33.
		boolean roundUnits = assignment.getResource() == null || assignment.getResource().getType() != 0;
		assignment.set(Asn.UNITS.Clone(), roundUnits ? MathHelper.round(units, 2) : units);
	}
}
