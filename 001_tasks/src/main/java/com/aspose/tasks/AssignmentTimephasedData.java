package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemSource;

final class AssignmentTimephasedData extends TimephasedDataCollection
{
	private ResourceAssignment assignment;

	private final PeakUnitsCalculator peakUnits = new PeakUnitsCalculator();

	AssignmentTimephasedData(ResourceAssignment assignment, ItemSource<TimephasedData> source)
	{
		super(source);
		setAssignment(assignment);
	}

	AssignmentTimephasedData(ResourceAssignment assignment)
	{
		this(assignment, new ItemList<TimephasedData>());
	}

	@Override
	void add(TimephasedData item, boolean isBaseline)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringHelper.decode(new byte[] {
				}),
				StringHelper.decode(new byte[] {
				}));
		}
		item.setUid((Integer)assignment.getValue(Integer.class, Asn.UID.Clone()));
		super.add(item, isBaseline);
		if (item.needsPeakUnits())
		{
			assignment.markDirty(8);
			PeakUnitsCalculator.setPeakUnits(assignment);
		}
	}

	private void setAssignment(ResourceAssignment assignment)
	{
		if (assignment == null)
		{
			throw new ArgumentNullException(StringHelper.decode(new byte[] {
				}));
		}

		this.assignment = assignment;
	}
}
