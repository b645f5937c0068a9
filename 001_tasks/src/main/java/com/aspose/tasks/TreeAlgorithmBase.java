/*
 * Lets tree walkers implement only alg; the hooks called before and after a node do nothing.
 */
package com.aspose.tasks;

abstract class TreeAlgorithmBase implements ITreeAlgorithm
{
	@Override
	public void preAlg(Object el, int level)
	{
	}

	@Override
	public abstract void alg(Object el, int level);

	@Override
	public void postAlg(Object el, int level)
	{
	}
}
