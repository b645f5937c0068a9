/*
 * Builds the ordered task list for saving and picks the titles of view columns. collectTasks walks
 * the root with a collector that is passed true when the project summary task is hidden. It then
 * applies the options' filter or, when there is none, removes child tasks, and sorts only if a
 * comparer is given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectTaskUtils {
   static ItemList<Task> collectTasks(Project project, SimpleSaveOptions options) {
      ChildTasksCollector COLLECTOR = new ChildTasksCollector(!project.get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone()));
      TaskUtils.apply(project.getRootTask(), COLLECTOR, 1);
      ItemList TASKS = COLLECTOR.tasksList();
      if (options.getTasksFilter() != null) {
         TASKS = TaskHelper2.filter(TASKS, options.getTasksFilter());
      } else {
         new TaskChildRemover().removeChildTasks(TASKS);
      }

      if (options.getTasksComparer() != null) {
         TASKS.sort(options.getTasksComparer());
      }

      return TASKS;
   }

   static String getColumnTitle(Project PROJECT, ViewColumn col) {
      // The title is taken from a non-empty extended attribute alias, then from a non-empty column
      // name, and otherwise from the formatted field name.
      ExtendedAttributeDefinition FIELD = PROJECT.getExtendedAttributes().getById(col.getField());
      if (FIELD != null && !StringUtil.isNullOrEmpty(FIELD.getAlias())) {
         return FIELD.getAlias();
      } else {
         return !StringUtil.isNullOrEmpty(col.getName()) ? col.getName() : FieldNameFormatter.getFieldName(col.getField());
      }
   }
}
