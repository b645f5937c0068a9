/*
 * Implements a one-argument floor formula function: it evaluates its single argument's token items
 * with a FormulaEvaluator against the component and returns the floor as a boxed Double.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class FloorFunction extends FunctionToken
{
	
	public FloorFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}
	
	@Override
	public Object evaluate(Object component)
	{
		Object v = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(component);
		if (v instanceof Double)
		{
			return TypeUtil.box(Double.valueOf(MathHelper.floor(((Double)v).doubleValue())));
		}
		else
		{
			// Any result that is not a Double, null included, is rejected with the function name.
			throw new InvalidDataException(getFunctionName());
		}
	}
	
	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
	
	@Override public TypedValue copy()
	{
		return new FloorFunction();
	}
	
}
