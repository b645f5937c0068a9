package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TextFieldConverter extends NamedFunction {

	public TextFieldConverter() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public Function copy() {
		return new TextFieldConverter();
	}

	@Override
	public Object getValue(Object v) {
		FormulaEvaluator left = new FormulaEvaluator(
				this.getArgumentList().getItem(0).getFormula());
		Object result = left.evaluate(v);
		return result != null ? StringUtil.trim(result.toString())
				: null;
	}

	@Override
	protected int getArgCount() {
		return 1;
	}
}
