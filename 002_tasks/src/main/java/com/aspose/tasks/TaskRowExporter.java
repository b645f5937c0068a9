package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.Guid;
import com.aspose.tasks.private_.runtime.IntegerBoxing;
import com.aspose.tasks.private_.runtime.StringUtils;

class TaskRowExporter extends PrimaveraWriterBase
{
	public TaskRowExporter(Project project, PrimaveraSaveOptions options)
	{
		super(project, options);
		setTitle(elv.a(new byte[]{}));
		setHeaders(new String[] { });
	}
	@Override
	protected void fillRows()
	{
		ItemList<Task> tasks = Task.flattenTasks(getProject().getRootTask());
		ItemList<Task> summaryTasks = TaskHelper2.filter(tasks,new SummaryTaskCondition());
		summaryTasks.insert(0, getProject().getRootTask());
		setRows(new String[summaryTasks.size()][]);

		for (int i = 0; i < summaryTasks.size(); i++)
		{
			Task task = summaryTasks.getItem(i);
			getRows()[i] = new String[getHeaders().length];

			getRows()[i][0] = IntegerBoxing.toText(task.get(Tsk.UID.Clone()).intValue());
			String projGuid = getProject().get(Prj.UID.Clone());
			if (projGuid == null)
			{
				projGuid = elv.a(new byte[]{});
			}

			getRows()[i][1] = projGuid;
			getRows()[i][2] = getProject().get(Prj.AUTHOR.Clone());
			getRows()[i][3] = StringUtils.EMPTY;
			getRows()[i][4] = ProjectTextHelper.getBooleanLabel(task.equals(getProject()
					.getRootTask()));
			getRows()[i][5] = ProjectTextHelper.getBooleanLabel(true);
			getRows()[i][6] = elv.a(new byte[]{});
			String wbsCode = task.get(Tsk.WBS.Clone());
			if (wbsCode == null)
			{
				wbsCode = elv.a(new byte[]{});
			}
			getRows()[i][7] = wbsCode;

			getRows()[i][8] = task.get(Tsk.NAME.Clone()) != null ? formatText(task.get(Tsk.NAME.Clone())) : elv.a(new byte[]{});
			getRows()[i][9] = StringUtils.EMPTY;

			getRows()[i][10] = task.getParentTask() != null ? IntegerBoxing.toText(task.getParentTask().get(Tsk.UID.Clone()).intValue()) : StringUtils.EMPTY;
			getRows()[i][11] = StringUtils.EMPTY;
			getRows()[i][12] = StringUtils.EMPTY;
			getRows()[i][13] = task.getFieldHolder(Tsk.COST).format(CultureInfo.getDefault());
			getRows()[i][14] = StringUtils.EMPTY;
			getRows()[i][15] = StringUtils.EMPTY;
			getRows()[i][16] = StringUtils.EMPTY;
			getRows()[i][17] = StringUtils.EMPTY;
			getRows()[i][18] = ProjectTextHelper.getSpanLabel(task.getField(Tsk.START).getDateValue());
			getRows()[i][19] = ProjectTextHelper.getSpanLabel(task.getField(Tsk.FINISH).getDateValue());
			getRows()[i][20] = StringUtils.EMPTY;
			getRows()[i][21] = StringUtils.EMPTY;
			getRows()[i][22] = ProjectTextHelper.formatValue(new Guid(task.get(Tsk.GUID.Clone())));
			getRows()[i][23] = StringUtils.EMPTY;
			getRows()[i][24] = StringUtils.EMPTY;
		}
	}
}
