/*
 * Helpers driven by project settings: one gathers, filters and orders a project's tasks, and the
 * other picks the heading text for a view column.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

class TaskListHelper {
	static ItemList<Task> collectTasks(Project project, SimpleSaveOptions saveOptions) {
		// The summary flag is negated, so the collector receives true when the project summary
		// task is hidden.
		ChildTasksCollector collector = new ChildTasksCollector(!project.get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone())
				.booleanValue());
		TaskUtils.apply(project.getRootTask(), collector, 1);
		ItemList tasks = collector.tasksList();
		if (saveOptions.getTasksFilter() != null) {
			tasks = TaskHelper2.filter(tasks, saveOptions.getTasksFilter());
		} else {
			// Nested tasks are removed only when no filter is given.
			new ChildTaskRemover().removeNestedTasks(tasks);
		}
		if (saveOptions.getTasksComparer() != null) {
			tasks.sort(saveOptions.getTasksComparer());
		}
		return tasks;
	}

	static String getColumnTitle(Project project, ViewColumn column) {
		ExtendedAttributeDefinition attribute = project.getExtendedAttributes().getById(column.getField());
		if (attribute != null && !StringUtil.isNullOrEmpty(attribute.getAlias())) {
			return attribute.getAlias();
		}
		// The order of precedence is a non-empty attribute alias, then a non-empty column name,
		// then the field's formatted name.
		return !StringUtil.isNullOrEmpty(column.getName()) ? column.getName() : FieldNameFormatter.getFieldName(column.getField());
	}
}
