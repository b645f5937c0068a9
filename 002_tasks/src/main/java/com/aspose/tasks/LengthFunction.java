/*
 * Formula function that evaluates its one argument for the current task and returns the length of
 * its string form as a double, or null when the argument evaluates to null.
 */
package com.aspose.tasks;

class LengthFunction extends FunctionToken
{
	public LengthFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new LengthFunction();
	}

	@Override
	public Object evaluate(Object currentTask)
	{
		Object subject = new FormulaEvaluator(this.getArguments().get(0).getItems())
				.evaluate(currentTask);

		if (null != subject)
		{
			// An argument whose string form is "abc" gives 3.0.
			return (double) subject.toString().length();
		}

		return null;
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
