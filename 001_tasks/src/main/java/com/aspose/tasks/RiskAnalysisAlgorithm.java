/*
 * A tree algorithm that records each visited task's start, finish, early start, early finish, late
 * start and late finish dates into slots 0 to 5 of a RiskAnalysisResult, as per-task statistics.
 */
package com.aspose.tasks;

import java.util.Date;

final class RiskAnalysisAlgorithm extends TreeAlgorithmBase
{
	private final RiskAnalysisResult riskAnalysis;

	/**
	 *
	 @param riskAnalysis the result that collects the task dates
	*/
	public RiskAnalysisAlgorithm(RiskAnalysisResult riskAnalysis)
	{
		this.riskAnalysis = riskAnalysis;
	}

	private void addRiskValue(Task task, Key<Date,Byte> key, int index)
	{
		// getOrCreateStatistics gives one statistics entry per task in the slot, and setValue
		// stores the date read with getDateValue(key, true).
		riskAnalysis.getRiskItems(index).getOrCreateStatistics(task).setValue(task.getDateValue(key, true).copy());
	}

	public void analyzeTask(Task task, int iterationStep)
	{
		addRiskValue(task, Tsk.START.Clone(), 0);
		addRiskValue(task, Tsk.FINISH.Clone(), 1);
		addRiskValue(task, Tsk.EARLY_START.Clone(), 2);
		addRiskValue(task, Tsk.EARLY_FINISH.Clone(), 3);
		addRiskValue(task, Tsk.LATE_START.Clone(), 4);
		addRiskValue(task, Tsk.LATE_FINISH.Clone(), 5);
	}

	@Override
	public void alg(Object item, int iterationId)
	{
		// Every item is cast to Task, so any other item type throws ClassCastException.
		analyzeTask((Task)item, iterationId);
	}
}
