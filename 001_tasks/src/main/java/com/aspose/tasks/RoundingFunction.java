/*
 * A formula function that takes one argument. evaluate computes the argument and rounds a Double
 * result, using roundNegative below zero and roundPositive for zero and above. Any other result is
 * returned unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundingFunction extends FormulaFunction
{
	public RoundingFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public FieldValue self()
	{
		return new RoundingFunction();
	}

	@Override
	public Object evaluate(Object tag)
	{
		ExpressionEvaluator ee = new ExpressionEvaluator(this.getArguments().getAt(0).getExpression());
		Object o = ee.evaluate(tag);

		if (o instanceof Double)
		{
            Double d = (Double)o;
            return d < 0 ? MathHelper.roundNegative(d) : MathHelper.roundPositive(d);
		}
		else
		{
			return o;
		}
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
