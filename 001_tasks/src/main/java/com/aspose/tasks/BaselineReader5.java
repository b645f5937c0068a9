/*
 * Builds task baselines from rows of tabular text held in the reader's context. If the context has
 * no task uid column, nothing happens. Otherwise each non-empty row is matched to a task by uid.
 * Each column header is looked up in fieldNames to pick a setter that fills a new TaskBaseline.
 * applyBaseline then handles the rest of the row, and the baseline is added to the task.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.NameTable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class BaselineReader5 extends AbstractBaselineReader
{
	/**
	 * The position of a header in this table selects the switch case in initialize, so the order
	 * of the entries fixes which setter each column feeds. Headers whose index matches no case are
	 * ignored.
	 */
	private static final NameTable fieldNames = new NameTable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

	BaselineReader5(Project project, LocalizedStringTable table)
	{
		super(project, table);
	}

	@Override
	void initialize()
	{
		// Position of the task uid column among the context tokens. -1 means no row can be matched
		// to a task, so no baselines are read.
		int taskIndex = getContext().indexOf(StringDecoder.decode(new byte[] {}));
		if (taskIndex == -1)
		{
			return;
		}

		Iterator iterator = getContext().getGroups().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ItemList<String> remaining = (ItemList<String>) iterator.next();
				// Empty rows are skipped and have no task looked up for them.
				if (remaining.size() > 0)
				{
					Task task = getProject().getRootTask().getChildren().getByUid(ExtendedAttributeParser.parseInt(remaining.get(taskIndex)));
					if (task == null)
					{
						// Rows whose uid matches no child of the root task are dropped without
						// error.
						continue;
					}

					TaskBaseline entity = new TaskBaseline(task);
					for (int i = 0; i < getContext().getTokens().size(); i++)
					{
						switch (fieldNames.indexOf((String) getContext().getTokens().get(i)))
						{
							case 0:
								entity.setStart(ExtendedAttributeParser.parseRateSchedule(remaining.get(i)).toJavaDate());
								break;
							case 1:
								entity.setFinish(ExtendedAttributeParser.parseRateSchedule(remaining.get(i)).toJavaDate());
								break;
							case 2:
								// Duration is built in two steps from the baseline's current
								// duration. This case replaces only the time span, and case 3
								// replaces only the unit, so the two columns may come in either
								// order.
								entity.setDuration(Duration.withTimeSpan(entity.getDuration().Clone(),ExtendedAttributeParser.createDuration(getProject(), remaining.get(i)).getTimeSpanValue()).Clone());
								break;
							case 3:
								entity.setDuration(Duration.withTimeUnit(entity.getDuration().Clone(), ExtendedAttributeParser.parseFieldIndex(remaining.get(i))).Clone());
								break;
							case 4:
								entity.setEstimatedDuration(ExtendedAttributeParser.isNullValue(remaining.get(i)));
								break;
							case 5:
								entity.setFixedCost(ExtendedAttributeParser.parseRawDuration(remaining.get(i)));
								break;
							case 6:
								entity.setInterim(ExtendedAttributeParser.isNullValue(remaining.get(i)));
								break;
						}
					}

					// Runs after the known columns are applied, and receives the whole row so it
					// can read any further fields.
					this.applyBaseline(entity, remaining);
					task.getBaselines().add(entity);
				}
			}
		}
		finally
		{
			// The iterator is disposed even if parsing a row throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator)iterator).dispose();
		}
	}
}
