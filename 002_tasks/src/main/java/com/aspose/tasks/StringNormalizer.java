/*
 * One-argument formula function: evaluates the argument's tokens against the input and returns
 * StringUtil.normalize of the result's string form, or null when it evaluates to null.
 */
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
	public Object evaluate(Object input) {
		Object v = (new FormulaEvaluator(this.getArguments().get(0).getItems()))
				.evaluate(input);
		return (v != null) ? StringUtil
				.normalize(v
						.toString()) : null;
	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
