package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NodeBase;

/**
 * Represents classes for calculation.
 */
abstract class Computation<TResult> extends NodeBase
{
	
	/**
	 * performs calculation - to be overwrided.
	 * 
	 * @return the calculation result
	 */
	public abstract TResult compute();
}
