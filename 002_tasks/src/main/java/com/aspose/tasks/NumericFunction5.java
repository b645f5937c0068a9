/*
 * Formula function with one argument: it evaluates the argument's tokens, parses the result into a
 * record and returns that record's day as a double.
 */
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
			Object result = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(scope);
			return (double) parseRecord(result).getDay();
		} catch (RuntimeException innerEx) {
			throw new InvalidDataException(getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
