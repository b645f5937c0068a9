/*
 * Formula function that turns its single argument into a number. evaluate runs the first
 * argument's items through a FormulaEvaluator and takes the result's string form. Text that
 * BooleanConverter can parse maps to its numeric value, and anything else is parsed as a double.
 * Any RuntimeException, including one from a null result, becomes InvalidDataException naming the
 * function.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.BooleanConverter;


class ToNumberFunction2 extends FunctionToken
{
		///	#region Constructor

	public ToNumberFunction2()
	{
		super(StringDecoder.decode(new byte[]{56, -44, -9, 110}));
	}

		///	#endregion Constructor

	@Override
	public TypedValue copy()
	{
		return new ToNumberFunction2();
	}

	@Override
	public Object evaluate(Object context)
	{
		try
		{
			Object obj = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context);
			String argument = obj.toString();

			if (BooleanConverter.canParse(argument))
			{
				return BooleanConverter.toNumber(BooleanConverter.parse(argument));
			}
			else
			{
				// Rounding through float drops precision, so "0.1" yields 0.10000000149011612
				// rather than 0.1.
				return (double)(float)DoubleUtils.parse(argument);
			}
		}
		catch (RuntimeException e)
		{
			throw new InvalidDataException(this.getFunctionName());
		}
	}

		///	#region Overrides

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}

		///	#endregion Overrides
}
