/*
 * Builds a new Project from the data of a RiskAnalysisRunner. build creates the project and fills
 * it through the runner's populator in calculation mode 0. It then switches to mode 2, applies the
 * structure algorithm to the task tree, recalculates upwards from the root in mode 1, and finally
 * applies formatting from the runner's result.
 */
package com.aspose.tasks;

class ProjectBuilder
{
	public ProjectBuilder(RiskAnalysisRunner source)
	{
		this.source = source;
	}

	private final RiskAnalysisRunner source;
	private Project project;

	public final void build()
	{
		project = new Project();
		project.set(Prj.NAME.Clone(), StringDecoder.decode(new byte[] {}));
		project.setCalculationMode(0);
		source.getProjectPopulator().populate(project);
		project.setCalculationMode(2);
		applyStructure();
		recalculate();
		// Formatting runs last, after recalculateUpwards, over the same tree that applyStructure
		// shaped.
		applyFormatting();
	}

	private void recalculate()
	{
		project.setCalculationMode(1);
		project.getRootTask().recalculateUpwards();
	}

	private void applyFormatting()
	{
		RiskItemsAlgorithm algorithm = new RiskItemsAlgorithm(source.getResult());
		TaskUtils.apply(project.getRootTask(), algorithm, 0);
	}

	private void applyStructure()
	{
		RiskTaskAlgorithm algorithm = new RiskTaskAlgorithm(source);
		TaskUtils.apply(project.getRootTask(), algorithm, 0);
	}
}
