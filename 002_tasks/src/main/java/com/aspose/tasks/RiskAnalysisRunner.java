/*
 * Runs a risk analysis on a project. run stamps the current time into the settings as the analysis
 * date, then calls build on one ProjectBuilder, which is given this runner, as many times as the
 * settings' iteration count. The result is created in the constructor and returned as it is. A
 * count of zero or less runs no builds.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class RiskAnalysisRunner
{
	private final RiskAnalysisResult result;
	private final Project project;
	private final RiskAnalysisSettings settings;

	public RiskAnalysisRunner(Project project, RiskAnalysisSettings settings)
	{
		this.project = project;
		this.settings = settings;
		result = new RiskAnalysisResult(project, settings);
	}

	public RiskAnalysisResult run()
	{
		runIterations();
		return result;
	}

	private void runIterations()
	{
		settings.setAnalysisDate(DateTimeValue.now().copy());

		ProjectBuilder builder = new ProjectBuilder(this);

		for (int i = 0; i < settings.getIterationsCount(); i++)
		{
			builder.build();
		}
	}

	RiskAnalysisResult getResult()
	{
		return result;
	}

	public Project getProject()
	{
		return project;
	}

	public RiskAnalysisSettings getSettings()
	{
		return settings;
	}
}
