package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;

/**
 * Represents classes for calculation.
 */
abstract class Computation<TResult> extends ValueBase
{
	
	/**
	 * performs calculation - to be overwrided.
	 * 
	 * @return the calculation result
	 */
	public abstract TResult compute();
}
