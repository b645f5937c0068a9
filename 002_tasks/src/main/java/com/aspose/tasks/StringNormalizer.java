package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class StringNormalizer extends FunctionToken {
	public StringNormalizer() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy() {
		return new StringNormalizer();
	}

	@Override
	public Object convert(Object input) {
		Object v = (new FormulaEvaluator(this.getArguments().getItem(0).getExpression()))
				.evaluate(input);
		return (v != null) ? StringUtil
				.normalize(v
						.toString()) : null;
	}

	@Override
	protected int arity() {
		return 1;
	}
}
