/*
 * Draws a normally distributed duration: the spread comes from the optimistic-to-pessimistic range
 * and a normal quantile, the center from the given mean, and negative draws are clamped to zero.
 */
package com.aspose.tasks.private_.distributions;

/**
 * Normal distribution around the mean duration whose central interval of the confidence level runs from the
 * optimistic to the pessimistic duration.
 */
final class NormalDistribution extends Distribution
{
	@Override
	public double sample(int confidenceLevel, double optimistic, double mostLikely, double pessimistic, double mean)
	{
		// Example: level 90 gives p = 0.95 and a quantile of about 1.645, so optimistic 10 and
		// pessimistic 20 give sigma = 10 / 3.29 ≈ 3.04. The level must lie strictly between 0 and
		// 100 for a finite, nonzero quantile.
		double sigma = (pessimistic - optimistic) / (2 * quantile(0.5 + confidenceLevel / 200.0));
		double value = mean + sigma * nextGaussian();
		// Clamping keeps the result at zero or above, even when mean plus noise is negative.
		return Math.max(0, value);
	}

	/**
	 * Quantile of the standard normal distribution (rational approximation, relative error below 1.2e-9).
	 */
	static double quantile(double p)
	{
		final double[] a = { -3.969683028665376e+01, 2.209460984245205e+02, -2.759285104469687e+02,
				1.383577518672690e+02, -3.066479806614716e+01, 2.506628277459239e+00 };
		final double[] b = { -5.447609879822406e+01, 1.615858368580409e+02, -1.556989798598866e+02,
				6.680131188771972e+01, -1.328068155288572e+01 };
		final double[] c = { -7.784894002430293e-03, -3.223964580411365e-01, -2.400758277161838e+00,
				-2.549732539343734e+00, 4.374664141464968e+00, 2.938163982698783e+00 };
		final double[] d = { 7.784695709041462e-03, 3.224671290700398e-01, 2.445134137142996e+00,
				3.754408661907416e+00 };
		// Splits (0, 1) into a lower tail below 0.02425, an upper tail above 0.97575 and a central
		// region, each with its own rational function.
		final double low = 0.02425;
		if (p < low)
		{
			// Near p = 0, q grows as p shrinks and the result is negative.
			double q = Math.sqrt(-2 * Math.log(p));
			return (((((c[0] * q + c[1]) * q + c[2]) * q + c[3]) * q + c[4]) * q + c[5])
					/ ((((d[0] * q + d[1]) * q + d[2]) * q + d[3]) * q + 1);
		}
		if (p > 1 - low)
		{
			// The upper tail applies the lower-tail formula to 1 - p and flips the sign, by the
			// normal distribution's symmetry.
			double q = Math.sqrt(-2 * Math.log(1 - p));
			return -(((((c[0] * q + c[1]) * q + c[2]) * q + c[3]) * q + c[4]) * q + c[5])
					/ ((((d[0] * q + d[1]) * q + d[2]) * q + d[3]) * q + 1);
		}
		// The central region works on the distance from 0.5: p = 0.5 gives q = 0 and a quantile of
		// 0.
		double q = p - 0.5;
		double r = q * q;
		return (((((a[0] * r + a[1]) * r + a[2]) * r + a[3]) * r + a[4]) * r + a[5]) * q
				/ (((((b[0] * r + b[1]) * r + b[2]) * r + b[3]) * r + b[4]) * r + 1);
	}
}
