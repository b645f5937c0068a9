/*
 * Gives outline numbers to the tasks under the project's root. accept stores the project, and
 * finish numbers the top-level children 1, 2, 3 and so on. It then recurses, so each child's
 * number is its parent's number, a separator, and its own position. Tasks whose IS_NULL flag is
 * set are skipped and use no number. accept must be called before finish.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.globalization.CultureInfo;

class OutlineNumberer implements ItemSink<Project> {
    private Project project;

    @Override
    public final void finish() {
        Task rootTask = this.project.getRootTask();

        rootTask.set(Tsk.OUTLINE_NUMBER.Clone(), StringDecoder.decode(new byte[]{-119}));
        int index = 1;
        for (int i = 0; i < rootTask.getChildren().size(); i++) {
            Task task = rootTask.getChildren().get(i);
            // Example: with children A, a null task and B, A gets 1 and B gets 2, because index
            // only advances for tasks that are kept.
            if (task.get(Tsk.IS_NULL.Clone()).getValue() != false) continue;

            String topOutlineNumber = IntParser.format(index, CultureInfo.getCurrentCulture());
            task.set(Tsk.OUTLINE_NUMBER.Clone(), topOutlineNumber);

            numberSubtasks(task, topOutlineNumber);

            index++;
        }

    }

    @Override
    public final void accept(Project project) {

        // A null project is rejected here rather than failing later inside finish.
        if (project == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{-51}));

        this.project = project;
    }

    private void numberSubtasks(Task task, String parentOutlineNumber) {
        int i;
        int index = 1;
        for (i = 0; i < task.getChildren().size(); i++) {
            Task item = task.getChildren().get(i);
            if (item.get(Tsk.IS_NULL.Clone()).getValue() != false) continue;

            // Example: under parent number 2, the second kept child gets 2, the separator and 2,
            // and its own children then extend that string.
            String subTaskOutlineNumber = StringUtil.concat(new String[]{parentOutlineNumber, StringDecoder.decode(new byte[]{-105}), IntParser.format(index, CultureInfo.getCurrentCulture())});
            item.set(Tsk.OUTLINE_NUMBER.Clone(), subTaskOutlineNumber);
            index++;

            numberSubtasks(item, subTaskOutlineNumber);
        }
    }
}
