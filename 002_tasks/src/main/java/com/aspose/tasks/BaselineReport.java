/*
 * Builds a baseline table for a project. The constructor sets the title and nine header columns,
 * then fills the rows. There is one section row for each baseline of each task, with the root task
 * first. For each baseline a new nine-cell list is built as the footer, handed with the baseline
 * to fillBaselineRow, and the result is appended to the sections list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

class BaselineReport
		extends BaselineTableBase
{
	public BaselineReport(Project p)
	{
		super(p);
		setTitleKey(StringDecoder.decode(new byte[]{}));
		setTitleValue(StringDecoder.decode(new byte[]{}));
		getHeader().insertItem(0, StringDecoder.decode(new byte[]{}));
		getHeader().insertItem(1, StringDecoder.decode(new byte[]{}));
		getHeader().insertItem(2, StringDecoder.decode(new byte[]{}));
		getHeader().insertItem(3, StringDecoder.decode(new byte[]{}));
		getHeader().insertItem(4, StringDecoder.decode(new byte[]{}));
		getHeader().insertItem(5, StringDecoder.decode(new byte[]{}));
		getHeader().insertItem(6, StringDecoder.decode(new byte[]{}));
		getHeader().insertItem(7, StringDecoder.decode(new byte[]{}));
		getHeader().insertItem(8, StringDecoder.decode(new byte[]{}));

		// Runs after the title and headers are set. Each call replaces the sections list with a
		// new one, so calling it again rebuilds the rows rather than adding to them.
		populateBaselines();
	}

	final void populateBaselines()
	{
		ItemList tasks = Task.collectChildTasks(getProject().getRootTask());
		// Puts the root at the front so its baselines are listed before those of the collected
		// children.
		tasks.insertItem(0, getProject().getRootTask());
		setSections(new ItemList());
		Iterator iterator = tasks.iterator();
		while (iterator.hasNext())
		{
			Task task = (Task) iterator.next();
			Iterator iterator1 = task.getBaselines().iterator();
			while (iterator1.hasNext())
			{
				TaskBaseline taskBaseline = (TaskBaseline) iterator1.next();
				// The footer is replaced for each baseline. After the loops it holds only the last
				// baseline's cells, or keeps its earlier value if no task has baselines.
				setFooter(new ItemList());
				getFooter().addItem(NumericParser.toText(task.get(Tsk.UID.Clone())));
				getFooter().addItem(task.get(Tsk.NAME.Clone()));
				getFooter().addItem(ProjectFieldFormatter.formatNullableTime(taskBaseline.copyStart().getDate()));
				getFooter().addItem(ProjectFieldFormatter.formatNullableTime(taskBaseline.copyFinish().getDate()));
				getFooter().addItem(taskBaseline.getDuration().toString());
				getFooter().addItem(EnumHelper.getName(TimeUnitType.class, taskBaseline.getDuration().getTimeUnit()));
				getFooter().addItem(ProjectFieldFormatter.formatBoolean(taskBaseline.getEstimatedDuration()));
				// The fixed cost is formatted with the text from getHeaderText as its unit.
				getFooter().addItem(ProjectFieldFormatter.formatNumberWithUnit(
						taskBaseline.getFixedCost(), getHeaderText()));
				getFooter().addItem(ProjectFieldFormatter.formatBoolean(taskBaseline.getInterim()));
				getSections().addItem(fillBaselineRow(getFooter(), taskBaseline));
			}
		}
	}
}
