package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class ValueSelectorFunction extends NamedFunction
{
	// The first argument selects which of the remaining arguments is evaluated;
	// an index outside the argument list yields 0.
	public ValueSelectorFunction()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public Function copy()
	{
		return new ValueSelectorFunction();
	}

	@Override
	public Object getValue(Object referenceTask)
	{
		Object arg = new FormulaEvaluator(getArgumentList().get(0).getValue()).evaluate(referenceTask);
		if (arg instanceof Double)
		{
			int index = TypeUtil.toInt(arg, 14);
			if (index >= 1 && index < getArgumentList().size())
			{
				return new FormulaEvaluator(getArgumentList().get(index).getValue()).evaluate(referenceTask);
			}
		}

		return 0.0d;
	}

	@Override
	protected int getArgCount()
	{
		return Integer.MAX_VALUE;
	}

	@Override
	public int getArgCountValue()
	{
		return 2;
	}
}
