/*
 * A condition that matches a task against the task given at construction by parent and outline
 * level.
 */
package com.aspose.tasks;

class SiblingCondition implements ICondition{

    private final Task task;

    public SiblingCondition(Task task){
        this.task  = task;
    }

    /**
     * True only when both tasks have a parent, the parents are not equal, and the outline-level
     * values returned by get compare equal under ==. Any task without a parent gives false.
     */
    public final boolean isSiblingAtSameLevel(Task anotherTask){

        if(task.getParentTask() != null && anotherTask.getParentTask() != null){
            return (!task.getParentTask().equals(anotherTask.getParentTask()) && (task.get(Tsk.OUTLINE_LEVEL.Clone()) == anotherTask.get(Tsk.OUTLINE_LEVEL.Clone())));
        }
        return false;
    }

    /**
     * The argument is cast to Task, so any other type throws ClassCastException.
     */
    @Override
    public boolean check(Object task) {
        return isSiblingAtSameLevel((Task)task);
    }
}
