/*
 * Draws a duration uniformly from optimistic to pessimistic, with the result clamped at zero.
 */
package com.aspose.tasks.private_.distributions;

/**
 * Uniform distribution over the interval from the optimistic to the pessimistic duration.
 */
final class UniformDistribution extends Distribution
{
	@Override
	public double sample(int confidenceLevel, double optimistic, double mostLikely, double pessimistic, double mean)
	{
		// Example: optimistic 4, pessimistic 8 and a draw of 0.25 give 5; a negative optimistic
		// value can only pull results down to 0.
		return Math.max(0, optimistic + nextUniform() * (pessimistic - optimistic));
	}
}
