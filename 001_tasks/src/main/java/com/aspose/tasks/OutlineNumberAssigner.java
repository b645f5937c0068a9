/*
 * Numbers a project's task tree by outline position once finish is called; accept must run first,
 * because project starts as null. The root task gets a fixed string. Its children with IS_NULL
 * false are numbered 1, 2 and so on. assignChildNumbers then gives each descendant its parent's
 * number, a fixed separator and its own index, recursively.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

class OutlineNumberAssigner implements ItemSink<Project> {
    private Project project;

    @Override
    public final void finish() {
        Task rootTask = project.getRootTask();
        rootTask.set(Tsk.OUTLINE_NUMBER.Clone(), StringDecoder.decode(new byte[] {75}));

        // Only tasks with IS_NULL false are counted, so children A, null, B are numbered 1 and 2
        // with no gap.
        int index = 1;
        for (int i = 0; i < rootTask.getChildren().size(); i++) {
            Task task = rootTask.getChildren().getAt(i);
            if (task.get(Tsk.IS_NULL.Clone()).getValue()) {
                continue;
            }

            String parentNumber = IntParser.format(index, CultureInfo.getCurrentCulture());
            task.set(Tsk.OUTLINE_NUMBER.Clone(), parentNumber);

            assignChildNumbers(task, parentNumber);
            ++index;
        }
    }

    @Override
    public final void accept(Project value) {
        // A null project is rejected at once, rather than failing later in finish.
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {15}));
        }

        this.project = value;
    }

    private void assignChildNumbers(Task task, String parentNumber) {
        int index = 1;

        for (int i = 0; i < task.getChildren().size(); i++) {
            Task child = task.getChildren().getAt(i);
            if (child.get(Tsk.IS_NULL.Clone()).getValue()) {
                continue;
            }

            // For example, the third counted child of task "2" gets "2", the separator and "3".
            // Indexes are formatted with the current culture.
            String number = StringUtil.concat(new String[]{ parentNumber, StringDecoder.decode(new byte[] {85}), IntParser.format(index, CultureInfo.getCurrentCulture()) });
            child.set(Tsk.OUTLINE_NUMBER.Clone(), number);

            ++index;
            assignChildNumbers(child, number);
        }
    }
}
