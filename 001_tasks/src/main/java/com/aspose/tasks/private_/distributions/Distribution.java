/*
 * Chooses a duration distribution by type code and gives its subclasses draws from one shared
 * random source. create maps the code to a subclass, whose sample turns the estimates into one
 * draw.
 */
package com.aspose.tasks.private_.distributions;

import java.util.Random;

/**
 * A probability distribution of a task duration, sampled once for each iteration of a risk analysis.
 */
public abstract class Distribution
{
	/**
	 * One generator for all distributions; each draw locks it, so samplers on several threads
	 * share a single sequence.
	 */
	private static final Random RANDOM = new Random();

	/**
	 * Creates the distribution of the given probability distribution type (0 uniform, 1 normal).
	 */
	public static Distribution create(int type)
	{
		switch (type)
		{
			case 0:
				return new UniformDistribution();
			case 1:
				return new NormalDistribution();
			default:
				// Any other code, including a negative one, throws.
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Draws a duration.
	 *
	 * @param confidenceLevel the confidence level, in percent, of the interval from optimistic to pessimistic
	 * @param optimistic the optimistic duration
	 * @param mostLikely the most likely duration
	 * @param pessimistic the pessimistic duration
	 * @param mean the mean duration
	 * @return the drawn duration, not less than zero
	 */
	public abstract double sample(int confidenceLevel, double optimistic, double mostLikely, double pessimistic, double mean);

	static double nextUniform()
	{
		synchronized (RANDOM)
		{
			// Uniform in [0, 1).
			return RANDOM.nextDouble();
		}
	}

	static double nextGaussian()
	{
		synchronized (RANDOM)
		{
			// Standard normal: mean 0, standard deviation 1.
			return RANDOM.nextGaussian();
		}
	}
}
