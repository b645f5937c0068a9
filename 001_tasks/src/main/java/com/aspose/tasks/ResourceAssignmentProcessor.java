/*
 * Grid that places costed resource assignments, driven by processAssignments. The constructor
 * draws the gridlines from the save options, then moves the top down by 30. processAssignments
 * creates the cells on first use and filters the resource list by a date range from origin to
 * anchor. It then walks the current resource's assignments.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceAssignmentProcessor extends ResourceAssignmentGridBase
{
	private ItemList<Resource> resourceList;

	public ResourceAssignmentProcessor(int rows, RenderSettings images, TimescaleModel output)
	{
		super(rows, images, output);
		this.setResourceList(new ItemList<Resource>());
		this.drawGridlines(this.getSaveOptions().getGridlineList());
		this.setTop(this.getTop() + 30);
	}

	public final void processAssignments(Resource current, int[] rowIndex)
	{
		if (this.getCells() == null)
		{
			this.initCells();
		}

		ItemList<Resource> inRange = CollectionUtil.filterByCondition(this.getResourceList(), new DateRangeCondition(this.getOrigin().copy(), this.getAnchorValue().copy()));

		int firstRow = rowIndex[0];

		Iterator iterator = current.getAssignments().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment assignment = (ResourceAssignment) iterator.next();
				if (!assignment.isCostedResource())
				{
					continue;
				}

				// rowIndex is an in/out counter shared with the caller. It rises once for each
				// costed assignment, even when the resource is out of range: starting at 5 with
				// three costed assignments it ends at 8, and rows 6, 7 and 8 are passed with
				// firstRow 5.
				rowIndex[0] += 1;
				if (inRange.containsItem(current))
				{
					this.updateAssignmentGrid(assignment, rowIndex[0], firstRow);
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	public final ItemList<Resource> getResourceList()
	{
		return this.resourceList;
	}

	public final void setResourceList(ItemList<Resource> value)
	{
		this.resourceList = value;
	}
}
