package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.budget.IdFormatter;
import java.util.Iterator;
import com.aspose.tasks.private_.collections.ItemList;

class BaselineReport
		extends BaselineRowBuilder
{
	public BaselineReport(Project p)
	{
		super(p);
		setTitle(StringDecoder.decode(new byte[]{}));
		setSubtitle(StringDecoder.decode(new byte[]{}));
		getColumns().setColumnName(0, StringDecoder.decode(new byte[]{}));
		getColumns().setColumnName(1, StringDecoder.decode(new byte[]{}));
		getColumns().setColumnName(2, StringDecoder.decode(new byte[]{}));
		getColumns().setColumnName(3, StringDecoder.decode(new byte[]{}));
		getColumns().setColumnName(4, StringDecoder.decode(new byte[]{}));
		getColumns().setColumnName(5, StringDecoder.decode(new byte[]{}));
		getColumns().setColumnName(6, StringDecoder.decode(new byte[]{}));
		getColumns().setColumnName(7, StringDecoder.decode(new byte[]{}));
		getColumns().setColumnName(8, StringDecoder.decode(new byte[]{}));

		populateBaselines();
	}

	final void populateBaselines()
	{
		ItemList tasks = Task.collectTasks(getProject().getRootTask());
		tasks.insert(0, getProject().getRootTask());
		setRows(new ItemList());
		Iterator iterator = tasks.iterator();
		while (iterator.hasNext())
		{
			Task task = (Task) iterator.next();
			Iterator iterator1 = task.getBaselines().iterator();
			while (iterator1.hasNext())
			{
				TaskBaseline taskBaseline = (TaskBaseline) iterator1.next();
				startRow(new ItemList());
				getCurrentRow().addItem(IdFormatter.format(task.get(Tsk.UID.Clone())));
				getCurrentRow().addItem(task.get(Tsk.NAME.Clone()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatDate(taskBaseline.copyStart().getDate()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatDate(taskBaseline.copyFinish().getDate()));
				getCurrentRow().addItem(taskBaseline.getDuration().toString());
				getCurrentRow().addItem(EnumHelper.getName(TimeUnitType.class, taskBaseline.getDuration().getTimeUnit()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatNullableBool(taskBaseline.getEstimatedDuration()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatCostWithLabel(
						taskBaseline.getFixedCost(), getCurrencySymbol()));
				getCurrentRow().addItem(ProjectFieldFormatter.formatDuration(taskBaseline.getInterim()));
				getRows().addItem(addBaselineRow(getCurrentRow(), taskBaseline));
			}
		}
	}
}
