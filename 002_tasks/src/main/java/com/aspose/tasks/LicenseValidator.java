package com.aspose.tasks;

/**
 * Tells the licence type the library runs under. The only licence state the library holds is
 * {@link LicenseState}, which a metered licence sets once its server accepts the keys; until then
 * the library runs in evaluation mode.
 */
final class LicenseValidator
{
	private LicenseValidator()
	{
	}

	static LicenseType getLicenseType()
	{
		if (LicenseState.getVerifier() != null && LicenseState.getInstance().isLicensed())
		{
			return LicenseType.Licensed;
		}

		return LicenseType.Evaluation;
	}
}
