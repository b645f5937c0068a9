package com.aspose.tasks;

class DoubleConverter3 extends FormulaFunction {
	public DoubleConverter3() {
		super(StringDecoder.decode(new byte[] {

		}));
	}

	@Override
	public FieldValue self() {
		return new DoubleConverter3();
	}

	@Override
	public Object evaluate(final Object input) {
		try {
			return (double) toSpanOrThrow(new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(input)).getTotal();
		} catch (final RuntimeException e) {
			throw new InvalidDataException(this.getNameList());
		}
	}

	@Override
	protected int getArgCount() {
		return 1;
	}
}
