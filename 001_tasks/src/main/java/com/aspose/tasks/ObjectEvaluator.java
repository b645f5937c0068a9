/*
 * One-argument formula function that evaluates its argument's tokens against the given value and
 * converts the result to a date-time value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ObjectEvaluator extends FunctionToken
{
	public ObjectEvaluator()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new ObjectEvaluator();
	}

	@Override
	public Object evaluate(Object value)
	{
		Object evaluated = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(value);
		DateTimeValue t = new DateTimeValue();
		// The one-slot array lets tryParse pass back the converted value, which is read from slot
		// 0. A failed conversion raises InvalidDataException named after the function.
		DateTimeValue[] converted = {t};
		boolean hasErrors;
		hasErrors = !tryParse(evaluated, converted);
		DateTimeValue result = converted[0];
		if (hasErrors)
		{
			throw new InvalidDataException(getFunctionName());
		}
		return result;

	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
