/*
 * Formula function taking one argument. It evaluates the argument's items and returns the result's
 * string form trimmed, or null when the result is null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TextFieldConverter extends FunctionToken {

	public TextFieldConverter() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy() {
		return new TextFieldConverter();
	}

	@Override
	public Object evaluate(Object v) {
		FormulaEvaluator left = new FormulaEvaluator(
				this.getArguments().get(0).getItems());
		Object result = left.evaluate(v);
		return result != null ? StringUtil.trim(result.toString())
				: null;
	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
