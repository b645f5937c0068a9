package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.licensing.DefaultUserAgent;
import com.aspose.tasks.private_.licensing.MeteredLicense;
import com.aspose.tasks.private_.licensing.UsageMeter;

import java.math.BigDecimal;

/**
 * Represents Metered licensing.
 */
public class Metered
{
	/**
	 * Returns consumption credit.
	 *
	 * @return Consumption credit.
	 */
	public static BigDecimal getConsumptionCredit() throws Exception
	{
		return MeteredLicense.getQuota();
	}

	/**
	 * Returns total consumed quantity.
	 *
	 * @return Total consumed quantity.
	 */

	public static BigDecimal getConsumptionQuantity() throws Exception
	{
		return MeteredLicense.getBalance();
	}

	private final MeteredLicense meteredKeyStore = new MeteredLicense();

	/**
	 * Checks if the API is licensed.
	 *
	 * @return Licensed status
	 */
	public final boolean isLicensed()
	{
		return UsageMeter.isLicensed() && LicenseState.getInstance() != null && LicenseState.getInstance().isLicensed();
	}

	/**
	 * Resets the Metered key, so that a new Metered key can be set.
	 */
	public final void resetMeteredKey()
	{
		MeteredLicense.setInstance(new MeteredLicense());
		LicenseState.setVerifier(new Pair<byte[], Boolean>(null, false));
	}

	/**
	 * Sets a Metered key.
	 *
	 * @param publicKey  Public key.
	 * @param privateKey Private key.
	 */
	public final void setMeteredKey(String publicKey, String privateKey) throws Exception
	{
		DefaultUserAgent.setUserAgent(StringUtil.concat(new String[] { LicenseStrings.PREFIX, StringDecoder.decode(new byte[] {}),
				LicenseStrings.SUFFIX }));
		meteredKeyStore.activate(publicKey, privateKey);

		boolean meteredEnabled = UsageMeter.isLicensed();
		LicenseState.setVerifier(new Pair<byte[], Boolean>(null, false));

		if (meteredEnabled)
		{
			String licName = MeteredLicense.getKey();

			byte[][] result = new byte[1][];
			boolean isParsed = meteredEnabled && StringBytesTryParser.tryDecode(licName, result);
			byte[] key = result[0];

			if (isParsed)
			{
				LicenseState.setVerifier(new Pair<byte[], Boolean>(key, false));
			}
			else if (LicenseValidator.isEvaluationName(licName))
			{
				LicenseState.setVerifier(new Pair<byte[], Boolean>(null, true));
			}
			else
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
		}
	}
}
