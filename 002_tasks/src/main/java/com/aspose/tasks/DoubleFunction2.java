package com.aspose.tasks;

class DoubleFunction2 extends FunctionToken {
	public DoubleFunction2() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public com.aspose.tasks.TypedValue copy() {
		return new DoubleFunction2();
	}

	@Override
	public Object evaluate(Object context) {
		try {
			com.aspose.tasks.private_.collections.Collection2<TypedValue> function2 = getArguments().get(0).getItems();
			com.aspose.tasks.FormulaEvaluator f2 = new com.aspose.tasks.FormulaEvaluator(function2);
			Object value = f2.evaluate(context);
			return toDouble2(value);
		} catch (RuntimeException e) {
			// Any RuntimeException, including one from a missing first argument, is rethrown as
			// ProjectDataException naming the function.
			throw new ProjectDataException(getFunctionName());
		}

	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
