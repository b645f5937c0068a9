/*
 * Finds tasks by their integer UID through a BinaryAttributeLookup built over a task list. The
 * lookup gets two callbacks: one reads a task's UID attribute as its key, and one compares two
 * keys.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

class TaskUidLookup {

    private final BinaryAttributeLookup<Task, Integer> taskByUid;

    /**
     * Starts with an empty task list.
     */
    public TaskUidLookup() {
        this(new ItemList<Task>());
    }

    public TaskUidLookup(AssignmentList<Task> tasks) {
        BinaryAttributeLookup.GetKey keySelector = new BinaryAttributeLookup.GetKey() {
            @Override
            public String getDelegateId() {
                // Built from the identity hash of this selector object, so each TaskUidLookup's
                // selector reports its own id.
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            public Integer keyOf(Task task) {
                return getTaskUid(task);
            }

            @Override
            public Object invoke(Object item) {
                return keyOf((Task) item);
            }
        };
        BinaryAttributeLookup.KeyCompare keyComparer = new BinaryAttributeLookup.KeyCompare() {
            @Override
            public String getDelegateId() {
                return StringDecoder.decode(new byte[]{});
            }

            public int compareKeys(Integer integer, Integer integer2) {
                return compareUids(integer.intValue(), integer2.intValue());
            }

            @Override
            public int invoke(Object first, Object second) {
                return compareKeys((Integer) first, (Integer) second);
            }
        };
        taskByUid = new BinaryAttributeLookup<Task, Integer>(tasks, keySelector, keyComparer);
    }

    public final Task findTask(int uid) {
        // Passes a null Task as the second argument alongside the boxed UID.
        return taskByUid.findByKey(Integer.valueOf(uid), (Task) null);
    }

    private int getTaskUid(Task task) {
        return (Integer) task.getTypedAttribute(Integer.class, Tsk.UID.Clone());
    }

    /**
     * Orders keys by subtraction: comparing 5 with 3 gives 2, equal UIDs give 0, and 3 with 5
     * gives -2.
     */
    private static int compareUids(int integer, int integer2) {
        return integer - integer2;
    }
}
