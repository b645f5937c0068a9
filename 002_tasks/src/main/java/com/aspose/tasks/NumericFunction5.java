package com.aspose.tasks;

class NumericFunction5 extends FunctionToken {
	public NumericFunction5() {
		super(StringDecoder.decode(new byte[] { }));
	}

	@Override
	public TypedValue copy() {
		return new NumericFunction5();
	}

	@Override
	public Object evaluate(Object scope) {
		try {
			TypedValue result = new FormulaEvaluator(getArguments().getItem(0).getText()).evaluate(scope);
			return (double) toNumeric(result).getValue();
		} catch (RuntimeException innerEx) {
			throw new InvalidDataException(functionName());
		}
	}

	@Override
	protected int getArgumentCount() {
		return 1;
	}
}
