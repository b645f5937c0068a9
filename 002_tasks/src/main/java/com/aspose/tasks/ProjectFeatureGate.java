/*
 * Reports true only for a non-null project whose license is evaluation or lacks the feature code,
 * and which either lacks the feature or has timephased settings off.
 */
package com.aspose.tasks;

class ProjectFeatureGate
{
	final boolean isAllowed(Project instance, long featureCode)
	{
		if (instance == null)
		{
			return false;
		}
		return (LicenseValidator.getLicenseType() == LicenseType.Evaluation || !LicenseState.getInstance().hasFeature(featureCode)) && (!instance.getTimephasedSettings().isEnabled() || !LicenseState.getInstance().hasFeature(featureCode));
	}
}
