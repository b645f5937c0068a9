/*
 * Fills table rows with the project's root task first, then every summary task in the subtree.
 * Cells are written by fixed position 0 to 24. They hold the task uid, the project uid, the
 * author, a root flag, the WBS code, the name, the parent uid, cost, start, finish and guid, with
 * fixed or empty text elsewhere.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.ItemList;

class TaskRowExporter extends PrimaveraTableWriter
{
	public TaskRowExporter(Project project, PrimaveraSaveOptions options)
	{
		super(project, options);
		setTitle(StringDecoder.decode(new byte[]{}));
		setHeaders(new String[] { });
	}
	@Override
	protected void prepareData()
	{
		ItemList<Task> tasks = Task.collectSubtree(getProject().getRootTask());
		ItemList<Task> summaryTasks = TaskHelper2.filter(tasks,new SummaryTaskCondition());
		// Inserting at index 0 makes the root task's row the first row.
		summaryTasks.insertItem(0, getProject().getRootTask());
		setRows(new String[summaryTasks.size()][]);

		for (int i = 0; i < summaryTasks.size(); i++)
		{
			Task task = summaryTasks.get(i);
			getRows()[i] = new String[getHeaders().length];

			getRows()[i][0] = IntParser.format(task.get(Tsk.UID.Clone()).intValue());
			// A null project uid is replaced with a fixed decoded string so the cell is never
			// null.
			String projGuid = getProject().get(Prj.UID.Clone());
			if (projGuid == null)
			{
				projGuid = StringDecoder.decode(new byte[]{});
			}

			getRows()[i][1] = projGuid;
			getRows()[i][2] = getProject().get(Prj.AUTHOR.Clone());
			getRows()[i][3] = StringUtil.EMPTY;
			// Only the root task's row gets true here, while cell 5 is true for every row.
			getRows()[i][4] = ProjectTextHelper.getBooleanLabel(task.equals(getProject()
					.getRootTask()));
			getRows()[i][5] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][6] = StringDecoder.decode(new byte[]{});
			String wbsCode = task.get(Tsk.WBS.Clone());
			if (wbsCode == null)
			{
				wbsCode = StringDecoder.decode(new byte[]{});
			}
			getRows()[i][7] = wbsCode;

			// A non-null name goes through quoteField; a null name falls back to a fixed decoded
			// string.
			getRows()[i][8] = task.get(Tsk.NAME.Clone()) != null ? quoteField(task.get(Tsk.NAME.Clone())) : StringDecoder.decode(new byte[]{});
			getRows()[i][9] = StringUtil.EMPTY;

			// The root task has no parent, so its parent cell is empty.
			getRows()[i][10] = task.getParentTask() != null ? IntParser.format(task.getParentTask().get(Tsk.UID.Clone()).intValue()) : StringUtil.EMPTY;
			getRows()[i][11] = StringUtil.EMPTY;
			getRows()[i][12] = StringUtil.EMPTY;
			// Cost is rendered with the current culture, so the text depends on the running
			// locale.
			getRows()[i][13] = task.getCostValue(Tsk.COST).toString(CultureInfo.getCurrentCulture());
			getRows()[i][14] = StringUtil.EMPTY;
			getRows()[i][15] = StringUtil.EMPTY;
			getRows()[i][16] = StringUtil.EMPTY;
			getRows()[i][17] = StringUtil.EMPTY;
			getRows()[i][18] = ProjectTextHelper.getSpanLabel(task.getDateValue(Tsk.START).copy());
			getRows()[i][19] = ProjectTextHelper.getSpanLabel(task.getDateValue(Tsk.FINISH).copy());
			getRows()[i][20] = StringUtil.EMPTY;
			getRows()[i][21] = StringUtil.EMPTY;
			// The task guid is wrapped in a CalendarUid before it is formatted.
			getRows()[i][22] = ProjectTextHelper.formatValue(new CalendarUid(task.get(Tsk.GUID.Clone())));
			getRows()[i][23] = StringUtil.EMPTY;
			getRows()[i][24] = StringUtil.EMPTY;
		}
	}
}
