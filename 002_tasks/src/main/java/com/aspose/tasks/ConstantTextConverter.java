package com.aspose.tasks;

class ConstantTextConverter
		extends NamedFunction
{
	public ConstantTextConverter()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public Function copy()
	{
		return new ConstantTextConverter();
	}

	@Override
	public Object getValue(Object context)
	{
		try
		{
			FormulaEvaluator parser = new FormulaEvaluator(getArgumentList().getItem(0).copy());

			return wrapResult(parser.evaluate(context));
		}
		catch (RuntimeException e)
		{
			throw new ProjectDataException(this.getEmptyText());
		}
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
