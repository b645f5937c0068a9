package com.aspose.tasks;

class EvaluationChecker
{
	boolean isEvaluation(Project project)
	{
		if (project == null)
			return false;
		return LicenseLoader.getLicenseState() == LicenseState.Evaluation && !project.getCreditBalance().isEmpty();
	}
}
