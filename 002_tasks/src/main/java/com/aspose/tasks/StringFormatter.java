/*
 * One-argument formula function: evaluates the argument's tokens against the input and returns
 * StringUtil.format of the result's string form, or null when it evaluates to null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class StringFormatter extends FunctionToken {
	public StringFormatter() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy() {
		return new StringFormatter();
	}

	@Override
	public Object evaluate(Object input) {
		Object v = (new FormulaEvaluator(this.getArguments().get(0).getItems()))
				.evaluate(input);
		return (v != null) ? StringUtil
				.format(v
						.toString()) : null;
	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
