/*
 * Converts its single argument to a boolean result. A Boolean is kept as is, text that parses as a
 * boolean is parsed, and anything else is read as a number that is true when nonzero. Any runtime
 * failure becomes an InvalidDataException carrying the function name.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.BooleanConverter;

import com.aspose.tasks.private_.Exceptions.MathHelper;

/** 
 ToBoolean function.

*/
class ToBooleanFunction extends FormulaFunction
{
	@Override
	public FormulaNode self()
	{
		return new ToBooleanFunction();
	}

	@Override
	public Object evaluate(Object value)
	{
		try
		{
			// Evaluates the node returned by the first argument's self() against the input value.
			Object res = new ExpressionEvaluator(getArguments().get(0).self()).evaluate(value);
			if (res instanceof Boolean)
			{
				return BooleanConverter.fromBoolean(((Boolean) res).booleanValue());
			}
			else
			{
				// A null result throws here, and the catch below turns that into
				// InvalidDataException.
				String resStr = res.toString();
				if (BooleanConverter.canParse(resStr))
				{
					return BooleanConverter.fromBoolean(BooleanConverter.parse(resStr));
				}
				else
				{
					double resD = DoubleUtils.parse(resStr);
					// Double.MIN_VALUE is the smallest positive double, so 0 gives false while
					// -3.5 and 1e-300 both give true.
					return BooleanConverter.fromBoolean(MathHelper.abs(resD) > java.lang.Double.MIN_VALUE);
				}
			}
		}
		catch (java.lang.RuntimeException e)
		{
			throw new InvalidDataException(getName());
		}

	}

	public ToBooleanFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected int getArgCount()
	{
		// Exactly one argument is declared, matching the single getArguments().get(0) used in
		// evaluate.
		return 1;
	}
}
