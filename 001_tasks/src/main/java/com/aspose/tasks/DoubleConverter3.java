/*
 * Function token that evaluates its single argument, parses the result with parseRecord and
 * returns that record's year as a double; any runtime failure becomes an InvalidDataException.
 */
package com.aspose.tasks;

class DoubleConverter3 extends FunctionToken {
	public DoubleConverter3() {
		super(StringDecoder.decode(new byte[] {

		}));
	}

	@Override
	public TypedValue copy() {
		return new DoubleConverter3();
	}

	@Override
	public Object evaluate(final Object input) {
		try {
			return (double) parseRecord(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(input)).getYear();
		} catch (final RuntimeException e) {
			throw new InvalidDataException(this.getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
