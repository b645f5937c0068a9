/*
 * Single-argument formula function: evaluate builds a FormulaEvaluator from the first argument's
 * items, evaluates it against the given object and passes the result to parseRecord, turning any
 * RuntimeException into an InvalidDataException naming the function.
 */
package com.aspose.tasks;

class ConverterFunction extends FunctionToken {
	public ConverterFunction() {
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy() {
		return new ConverterFunction();
	}

	@Override
	public Object evaluate(Object obj) {
		FormulaEvaluator evaluator;

		try {
			evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
			return parseRecord(evaluator.evaluate(obj));
		} catch (RuntimeException e) {
			throw new InvalidDataException(getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
