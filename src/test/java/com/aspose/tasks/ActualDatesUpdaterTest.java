package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import org.junit.jupiter.api.Test;

/** Actual dates follow the progress: a task's actual finish is its finish once it is complete. */
class ActualDatesUpdaterTest {

    @Test
    void completedTaskGetsItsFinishAsActualFinish() {
        Task task = new Task();
        DateTimeValue finish = new DateTimeValue(2024, 3, 8, 17, 0, 0);
        task.setValueInternal(Tsk.FINISH.Clone(), finish.copy());

        ActualDatesUpdater.updateTaskActualFinish(task, 100);
        assertEquals(finish, task.getDateValue(Tsk.ACTUAL_FINISH));
        ActualDatesUpdater.updateTaskActualFinish(task, 50);
        assertEquals(DateTimeValue.MIN_VALUE, task.getDateValue(Tsk.ACTUAL_FINISH));
    }
}
