/*
 * Answers licence questions from the shared licence state and compares a name against one fixed
 * name; the class keeps no state of its own and cannot be instantiated.
 */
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
		// Because && short-circuits, the instance is asked only when a verifier exists; in every
		// other case evaluation is reported.
		if (LicenseState.getVerifier() != null && LicenseState.getInstance().isLicensed())
		{
			return LicenseType.Licensed;
		}

		return LicenseType.Evaluation;
	}

	/**
	 * Whether the product name a metered licence is read under is the one that opens every feature.
	 */
	static boolean isEvaluationName(String name)
	{
		// Null and zero-length names return false before the equality test.
		return name != null && name.length() != 0 && name.equals(FULL_PRODUCT_NAME);
	}

	private static final String FULL_PRODUCT_NAME = StringDecoder.decode(new byte[] {});
}
