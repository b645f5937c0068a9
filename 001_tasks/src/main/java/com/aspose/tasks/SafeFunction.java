package com.aspose.tasks;

/**
 * 
 * Evaluates its argument and reports any runtime failure as invalid data.
 * 
 */
class SafeFunction extends FunctionToken
{
public SafeFunction()
{
super(StringDecoder.decode(new byte[]{56, -61, -4, 106}));
}

@Override
public TypedValue copy()
{
	return new SafeFunction();
}

@Override
public Object evaluate(Object arg)
{
	// Any RuntimeException from the argument becomes an InvalidDataException naming this function.
	// The original exception is not attached.
	try
	{
		return getArgAsDouble(arg);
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
