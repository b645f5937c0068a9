package com.aspose.tasks;

/**
 Algorithm to set outline level for task.
 */
class OutlineLevelAlgorithm extends TreeAlgorithmBase {

    /**
     Sets outline level for task.

     @param task Task to set outline level for.
     @param value Outline level value.
     */
    public void setOutlineLevel(Task task, int value) {
        task.setValueTyped(Integer.class, Tsk.OUTLINE_LEVEL.Clone(), value);
    }

    /**
     Applies outline level to the task.

     @param data Task to apply level to.
     @param level Outline level.
     */
    @Override
    public void alg(Object data, int level) {
        setOutlineLevel((Task) data, level);
    }
}
