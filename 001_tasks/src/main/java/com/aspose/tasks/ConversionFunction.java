/*
 * A one-argument formula function that returns its argument as a double and turns any runtime
 * failure in that conversion into an InvalidDataException naming the function.
 */
package com.aspose.tasks;

class ConversionFunction extends FunctionToken
{
	public ConversionFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new ConversionFunction();
	}

	@Override
	public Object evaluate(Object item)
	{
		try
		{
			return this.getArgAsDouble(item);
		}
		catch (RuntimeException ex)
		{
			throw new InvalidDataException(getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
