/*
 * Tree walk step that stores the level passed in by the traversal as each task's outline level.
 */
package com.aspose.tasks;

class OutlineLevelAlgorithm extends TreeAlgorithmBase {
    public void setOutlineLevel(Task task, int level) {
        task.setValue(Integer.class,
            Tsk.OUTLINE_LEVEL.Clone(), level);
    }

    @Override
    public void alg(Object task, int level) {
        setOutlineLevel((Task) task, level);
    }
}
