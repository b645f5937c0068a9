package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * PredecessorLinkWriter - Class for handling predecessor links.
 */
class PredecessorLinkWriter extends 	TextTableWriter
{
	/**
	 * PredecessorLinkWriter - Constructor.
	 * @param project The instance of project.
	 * @param options PrimaveraSaveOptions instance.
	 */
	public PredecessorLinkWriter(Project project, PrimaveraSaveOptions options)
	{
		super(project, options);
		this.setTitle(StringDecoder.decode(new byte[]{}));
		this.setHeaders(new String[]{});
	}
	
	/**
	 * LinkTaskLinks - Orders the predecessor and successor links of summary tasks.
	 * @param tasks The set of tasks.
	 */
	static private void LinkTaskLinks(AssignmentList<Task> tasks)
	{
		//Calculate parent-child dependences for tasks with sub-tasks
		for (Task task : tasks)
		{
			if (task.isSummary())
			{
				for (TaskLink predecessorLink : task.getPredecessorLinks())
				{
					TaskOrderer.orderPredecessor(task, predecessorLink.getPredTask(), predecessorLink, true);
				}

				for (TaskLink successorLink : task.getSuccessorLinks())
				{
					TaskOrderer.orderSuccessor(task, successorLink.getSuccTask(), successorLink, true);
				}
			}
		}
	}
	
	/**
	 * CollectTasks - Collects all tasks of project
	 * @param project The instance of project.
	 */
	static private ItemList<Task> CollectTasks(Project project)
	{
		ItemList<Task> result = new ItemList<Task>();
		for (Task task : Task.flatten(project.getRootTask()))
		{
			result.addItem(task.getTask());
		}
		return result;
	}
	
	/**
	 * This method is called before record writing.
	 */
	@Override
	protected void prepare()
	{
		final ItemList<TaskLink> links = PredecessorLinkWriter.getRelevantLinks(getProject());
		if (links.size() == 0)
		{
			return;
		}

		this.setRows(new String[links.size()][]);
		for (int i = 0; i < links.size(); i++)
		{
			TaskLink taskLink = links.getItem(i);
			getRows()[i] = new String[this.getHeaders().length];
			getRows()[i][0] = IntParser.format(i + 1);
			getRows()[i][1] = IntParser.format(taskLink.getSuccTask().get(Tsk.UID.Clone()).intValue());
			getRows()[i][2] = IntParser.format(taskLink.getPredTask().get(Tsk.UID.Clone()).intValue());
			getRows()[i][3] = taskLink.getSuccTask().getParentProject().get(Prj.UID.Clone());
			getRows()[i][4] = taskLink.getPredTask().getParentProject().get(Prj.UID.Clone());
			getRows()[i][5] = FieldMappings.getRelationNames().get_Item(taskLink.getLinkType());
			getRows()[i][6] = DoubleUtils.format(taskLink.getLag().getValue(), CultureInfo.getCurrentCulture());
		}
		TaskOrderer.orderAll(Task.flatten(this.getProject().getRootTask()));
	}
	
	/**
	 * GetRelevantLinks - Method returns list of TaskLink objects for processing. Needed to fill the table.
	 * @param project The instance of project.
	 */
	static ItemList<TaskLink> getRelevantLinks(Project project)
	{
		ItemList<Task> tasks = PredecessorLinkWriter.CollectTasks(project);
		PredecessorLinkWriter.LinkTaskLinks(CommonUtils.filterItems(tasks, new And(new SummaryTaskCondition(), new Not<>(new NullTaskCondition()))));
		ItemList<TaskLink> missingLinks = PredecessorLinkWriter.getNonSummaryLinks(project);
		PredecessorLinkWriter.AddMissingLinks(tasks, missingLinks);
		return missingLinks;
	}
	
	/**
	 * GetNonSummaryLinks - returns only links that don't refer to summary tasks
	 * @param project The instance of project.
	 */
	static private ItemList<TaskLink> getNonSummaryLinks(Project project)
	{
		ItemList<TaskLink> result = new ItemList<TaskLink>();
		for (TaskLink taskLink : project.getTaskLinks())
		{
			if (!taskLink.getPredTask().get(Tsk.IS_SUMMARY.Clone()) && !taskLink.getSuccTask().get(Tsk.IS_SUMMARY.Clone()))
			{
				result.addItem(taskLink);
			}
		}
		return result;
	}
	
	/**
	 * AddMissingLinks - method for add missing TaskLink for tasks layer by layer.
	 * @param tasks The set of tasks.
	 * @param items The set of TaskLink entities.
	 */
	static private void AddMissingLinks(AssignmentList<Task> tasks, IGenericCollection<TaskLink> items)
	{
		for (Task task : tasks)
		{
			for (TaskLink predecessorLink : task.getPredecessorLinks())
			{
				if (predecessorLink.isValid() && !items.containsItem(predecessorLink))
				{
					items.addItem(predecessorLink);
				}
			}

			for (TaskLink successorLink : task.getSuccessorLinks())
			{
				if (successorLink.isValid() && !items.containsItem(successorLink))
				{
					items.addItem(successorLink);
				}
			}
		}
	}
}
