/*
 * Reads resource-assignment fields from a fixed byte record and a variable byte record, on top of
 * what the base saver reads. readExtra reads a start value and two task flags. readWorkAndCosts
 * reads the rate scale, four work values and units, each at an offset looked up in the
 * AssignmentFieldLayout that the constructor installs.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class AssignmentMapper extends AssignmentBaselineSaver<FieldIdOffsetTable>
{
	private static final GenericDictionary<Integer, Integer> identityMap = createIdentityMap();

	private static GenericDictionary<Integer, Integer> getProcessor()
	{
		return identityMap;
	}

	/**
	 * Maps 0 through 7 to themselves, so a lookup with a default passes these values through and
	 * turns any other value into the default.
	 */
	private static GenericDictionary<Integer, Integer> createIdentityMap()
	{
		final GenericDictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();
		map.addItem(0, 0);
		map.addItem(1, 1);
		map.addItem(2, 2);
		map.addItem(3, 3);
		map.addItem(4, 4);
		map.addItem(5, 5);
		map.addItem(6, 6);
		map.addItem(7, 7);
		return map;
	}

	public AssignmentMapper(final Project project)
	{
		super(FieldIdOffsetTable.class, project);
		// readWorkAndCosts casts getFixedData() to AssignmentFieldLayout, so replacing this layout
		// with another type would throw ClassCastException.
		setFixedData(new AssignmentFieldLayout());
	}

	@Override
	protected void readExtra(ResourceAssignment assignment, final ByteSlice fixedData, final ByteSlice variableData)
	{
		readStartValue(assignment, variableData.copy());
		final Task task = assignment.getTask();
		// Without a task, the two task flags below are skipped, but the start value above has
		// already been read.
		if (task == null)
		{
			return;
		}
		task.set(Tsk.IS_PUBLISHED.Clone(), new NullableBool(this.getMapping().getSection().getSnapshot().testBit(fixedData.copy())));
		final BitFlagMask mask = new BitFlagMask(8, (byte)64);
		task.setFlagOne(new NullableBool(!mask.matches(fixedData.copy())));
	}

	@Override
	protected final void readWorkAndCosts(ResourceAssignment assignment, final ByteSlice fixedData, final ByteSlice variableData)
	{
		super.readWorkAndCosts(assignment, fixedData.copy(), variableData.copy());
		final AssignmentFieldLayout recordLayoutImpl = (AssignmentFieldLayout)this.getFixedData();
		// The mask makes the 16-bit read unsigned, so -1 becomes 65535. Any raw value outside 0..7
		// falls back to 0, while 3 stays 3.
		assignment.set(Asn.RATE_SCALE.Clone(), DictionaryHelper.getOrDefault(getProcessor(), Integer.valueOf(BinaryConverter.readInt16(variableData.copy(), getFixedData().getCount(111)) & 0xFFFF), 0));
		assignment.set(Asn.WORK.Clone(), getProject().toProjectWork(BinaryConverter.readDurationTenths(variableData.copy(), recordLayoutImpl.getCount(68))).Clone());
		assignment.set(Asn.ACTUAL_WORK.Clone(), getProject().toProjectWork(BinaryConverter.readDurationTenths(variableData.copy(), recordLayoutImpl.getCount(69))).Clone());
		assignment.set(Asn.REMAINING_WORK.Clone(), getProject().toProjectWork(BinaryConverter.readDurationTenths(variableData.copy(), recordLayoutImpl.getCount(71))).Clone());
		assignment.set(Asn.REGULAR_WORK.Clone(), getProject().toProjectWork(BinaryConverter.readDurationTenths(variableData.copy(), recordLayoutImpl.getCount(70))).Clone());
		// Raw units are stored scaled by 10000, so 15000.0 reads as 1.5.
		double units = BinaryConverter.readRawDouble(variableData.copy(), recordLayoutImpl.getCount(67)) / 10000.0;
		// units of anything but a work resource are rounded to two digits
		final boolean shouldRound = !(assignment.getResource() != null && assignment.getResource().getType() == 0);
		// Rounding also applies when there is no resource. A work resource keeps the full
		// quotient, so 0.33335 stays as it is, while every other case gives 0.33.
		assignment.set(Asn.UNITS.Clone(), shouldRound ? MathHelper.round(units, 2) : units);
	}
}
