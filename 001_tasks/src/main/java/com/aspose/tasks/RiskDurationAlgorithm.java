/*
 * Samples a random duration for leaf tasks during a tree walk. alg receives each node and passes
 * it to applyRiskDuration. That method keeps a task only if it has no children, a converted
 * duration of at least 1 and a risk pattern. It then draws a duration from the pattern's
 * distribution and writes it back in days.
 */
package com.aspose.tasks;

final class RiskDurationAlgorithm extends TreeAlgorithmBase
{
	private final RiskAnalysisRunner project;
	private final RiskPatternCollection patterns;

	public RiskDurationAlgorithm(RiskAnalysisRunner project)
	{
		super();
		this.project = project;
		patterns = project.getSettings().getPatterns();
	}

	public void applyRiskDuration(Task task, int offset)
	{
		// Summary tasks are skipped, so only leaves get a sampled duration.
		if (task.getChildren().size() != 0)
			return;
		// Durations below 1 after convert((byte) 0) are left unchanged.
		if (task.get(Tsk.DURATION.Clone()).convert((byte) 0).Clone().toDouble() < 1)
			return;
		com.aspose.tasks.private_.distributions.Distribution distrib = getRiskDistribution(task);
		if (distrib == null)
			return;
		RiskPattern pattern = patterns.get_Item(task);
		double rndDuration = distrib.sample(
				ConfidenceLevels.validateConfidenceLevel(pattern.getConfidenceLevel()),
				pattern.getOptimisticDuration(), pattern.getDuration(), pattern.getPessimisticDuration(), pattern.getAverage());
		// The sampled value is read as a number of days.
		task.set(Tsk.DURATION.Clone(), new Duration(project.getProject(), com.aspose.tasks.private_.runtime.ValueAccumulator.fromDays(rndDuration), (byte) 0));
	}

	private com.aspose.tasks.private_.distributions.Distribution getRiskDistribution(Task task)
	{
		// A task with no pattern yields null, which leaves its duration as it was.
		if (patterns.get_Item(task) == null)
			return null;
		return com.aspose.tasks.private_.distributions.Distribution.create(FlagValidator.validateFlag(
				patterns.get_Item(task).getDistribution()));
	}

	@Override
	public void alg(Object obj, int offset)
	{
		// The tree must hold Task objects, because each node is cast here.
		applyRiskDuration((Task)obj, offset);
	}
}
