/*
 * Tree-walk callback that records six dates of each visited task into the risk result, one
 * statistics entry per task in each item.
 */
package com.aspose.tasks;

import java.util.Date;

final class RiskItemsAlgorithm extends TreeAlgorithmBase
{
	private final RiskAnalysisResult riskResult;
	
	public RiskItemsAlgorithm(final RiskAnalysisResult riskAnalysisResult) {
		this.riskResult = riskAnalysisResult;
	}
	
	private void setRiskValue(final Task task, final Key<Date, Byte> field, final int index) {
		this.riskResult.getRiskItems(index).getOrCreateStatistics(task).setValue(task.getDateValue(field, true).copy());
	}
	
	public void fillRiskItems(final Task task, final int n) {
		// Fixed slots: 0 start, 1 finish, 2 early start, 3 early finish, 4 late start, 5 late
		// finish.
		this.setRiskValue(task, Tsk.START.Clone(), 0);
		this.setRiskValue(task, Tsk.FINISH.Clone(), 1);
		this.setRiskValue(task, Tsk.EARLY_START.Clone(), 2);
		this.setRiskValue(task, Tsk.EARLY_FINISH.Clone(), 3);
		this.setRiskValue(task, Tsk.LATE_START.Clone(), 4);
		this.setRiskValue(task, Tsk.LATE_FINISH.Clone(), 5);
	}
	
	@Override
	public void alg(final Object o, final int n) {
		this.fillRiskItems((Task)o, n);
	}
}
