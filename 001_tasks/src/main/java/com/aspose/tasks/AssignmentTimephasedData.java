/*
 * Keeps an assignment's timephased data items and ties each inserted item to its owning
 * assignment. insert stamps the item with the assignment's UID and lets the base collection store
 * it. For a modified item it also changes the assignment's work contour and recomputes its peak
 * units.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Collection2;

final class AssignmentTimephasedData extends TimephasedDataCollection
{
	private ResourceAssignment assignment;

	private final PeakUnitsCalculator peakUnits = new PeakUnitsCalculator();

	AssignmentTimephasedData(ResourceAssignment assignment, Collection2<TimephasedData> source)
	{
		super(source);
		setAssignment(assignment);
	}

	AssignmentTimephasedData(ResourceAssignment assignment)
	{
		this(assignment, new ItemList<TimephasedData>());
	}

	@Override
	void insert(TimephasedData item, boolean isBaseline)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {
				}),
				StringDecoder.decode(new byte[] {
				}));
		}
		item.setUid((Integer)assignment.getTypedAttribute(Integer.class, Asn.UID.Clone()));
		super.insert(item, isBaseline);
		// Only modified items trigger the contour change and the peak-units recalculation;
		// unmodified items are stored as given.
		if (item.isModified())
		{
			assignment.setWorkContour(8);
			PeakUnitsCalculator.setPeakUnits(assignment);
		}
	}

	private void setAssignment(ResourceAssignment assignment)
	{
		if (assignment == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {
				}));
		}

		this.assignment = assignment;
	}
}
