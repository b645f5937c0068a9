package com.aspose.tasks;

class ConverterFunction extends UnaryFunction {
	public ConverterFunction() {
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy() {
		return new ConverterFunction();
	}

	@Override
	public Object convert(Object obj) {
		FormulaEvaluator evaluator;

		try {
			evaluator = new FormulaEvaluator(getArguments().get(0).getValue());
			return toResult(evaluator.evaluate(obj));
		} catch (RuntimeException e) {
			throw new InvalidDataException(functionName());
		}
	}

	@Override
	protected int getArgumentCount() {
		return 1;
	}
}
