package com.aspose.tasks;

class DoubleFunction2 extends com.aspose.tasks.NamedFunction {
	public DoubleFunction2() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public com.aspose.tasks.Function copy() {
		return new DoubleFunction2();
	}

	@Override
	public Object getValue(Object context) {
		try {
			com.aspose.tasks.Function function2 = getArgumentList().get(0).copy();
			com.aspose.tasks.FormulaEvaluator f2 = new com.aspose.tasks.FormulaEvaluator(function2);
			Object value = f2.evaluate(context);
			return ((double) toNumber(value).getDoubleValue());
		} catch (RuntimeException e) {
			throw new ProjectDataException(getEmptyText());
		}

	}

	@Override
	protected int getArgCount() {
		return 1;
	}
}
