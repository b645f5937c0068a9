/*
 * Creates an assignment scheduler for a task from a requested class. It compares the class's
 * runtime type with five supported classes in turn and constructs the matching one with the task.
 * Any other class raises InvalidOperationException, so a new scheduler type needs its own branch
 * here before it can be created.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.StringUtil;

class TaskObjectFactory {

    static <T extends AssignmentBase> AssignmentBase create(Class<T> type, Task task) {
        Type schedulerType = TypeUtil.typeOf(type);

        // Types are compared by reference identity of the values returned by TypeUtil.typeOf.
        if (schedulerType
                == TypeUtil.typeOf(ResourceWorkDistributor.class)) {
            return new ResourceWorkDistributor(task);
        }
        if (schedulerType
                == TypeUtil.typeOf(ResourceAssignmentProcessor2.class)) {
            return new ResourceAssignmentProcessor2(task);
        }
        if (schedulerType
                == TypeUtil.typeOf(WorkAssignmentUpdater.class)) {
            return new WorkAssignmentUpdater(task);
        }
        if (schedulerType
                == TypeUtil.typeOf(TaskAssignmentHandler.class)) {
            return new TaskAssignmentHandler(task);
        }
        if (schedulerType
                == TypeUtil.typeOf(ResourceAssignmentAdapter.class)) {
            return new ResourceAssignmentAdapter(task);
        }

        throw new InvalidOperationException(StringUtil.concat(new String[] {}));
    }
}
