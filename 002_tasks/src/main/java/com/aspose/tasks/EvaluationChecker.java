/*
 * Returns true only for an Evaluation license with non-empty timephased settings, and false for a
 * null project.
 */
package com.aspose.tasks;

class EvaluationChecker
{
	boolean isEvaluation(Project project)
	{
		if (project == null)
			return false;
		return LicenseValidator.getLicenseType() == LicenseType.Evaluation && !project.getTimephasedSettings().isEmpty();
	}
}
