/*
 * Collects schedule-date samples for each task visited by a tree walk. The walk calls alg for each
 * node, and recordDates adds six of the task's dates to the shared RiskAnalysisResult passed to
 * the constructor. Each date goes into its own slot, 0 to 5, in a fixed order: start, finish,
 * early start, early finish, late start, late finish.
 */
package com.aspose.tasks;

import java.util.Date;

class RiskAnalysisAlgorithm implements ITreeAlgorithm {

    private final RiskAnalysisResult result;

    public RiskAnalysisAlgorithm(RiskAnalysisResult result) {
        this.result = result;
    }

    /**
     * Looks up the risk-item group for slot index, then the entry for this task in that group, and
     * appends the task's value for dateField as one more sample.
     */
    private void recordDate(Task task, Key<Date, Byte> dateField, int index) {
        result.getRiskItems(index).getItem(task).addSample(task.getDateTime(dateField.getId()).getValue());
    }

    public final void recordDates(Task task, int index) {
        recordDate(task, Tsk.START.Clone(), 0);
        recordDate(task, Tsk.FINISH.Clone(), 1);
        recordDate(task, Tsk.EARLY_START.Clone(), 2);
        recordDate(task, Tsk.EARLY_FINISH.Clone(), 3);
        recordDate(task, Tsk.LATE_START.Clone(), 4);
        recordDate(task, Tsk.LATE_FINISH.Clone(), 5);
    }

    public final void afterTask(Task task, int index) {
    }

    public final void beforeTask(Task task, int index) {
    }

    @Override
    public void preAlg(Object node, int dimensionLevels) {
        beforeTask((Task)node, dimensionLevels);
    }

    @Override
    public void postAlg(Object node, int dimensionLevels) {
        afterTask((Task)node, dimensionLevels);
    }

    /**
     * The tree walk's visit step. The node is cast to Task, so the walk must only visit Task
     * objects or a ClassCastException is thrown.
     */
    @Override
    public void alg(Object node, int dimensionLevels) {
        recordDates((Task)node, dimensionLevels);
    }
}
