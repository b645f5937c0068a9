package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class FloorFunction extends FunctionNode
{
	
	public FloorFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}
	
	@Override
	public Object evaluate(Object component)
	{
		Object v = new FormulaEvaluator(getArguments().getItem(0).getExpression()).evaluate(component);
		if (v instanceof Double)
		{
			return TypeUtil.box(Double.valueOf(MathHelper.floor(((Double)v).doubleValue())));
		}
		else
		{
			throw new InvalidDataException(formatName());
		}
	}
	
	@Override
	protected int defaultArity()
	{
		return 1;
	}
	
	@Override public Token self()
	{
		return new FloorFunction();
	}
	
}
