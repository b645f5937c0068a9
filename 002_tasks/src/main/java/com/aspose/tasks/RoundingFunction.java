package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundingFunction extends NamedFunction {
	public RoundingFunction() {
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public Function copy() {
		return new RoundingFunction();
	}

	@Override
	public Object getValue(Object rowData) {
		Object argValue=new FormulaEvaluator(this.getArgumentList().get(0).getExpression()).evaluate(rowData);
		if (argValue instanceof Double) {
			Double doubleVal=(Double)argValue;
			return doubleVal < 0 ? MathHelper.roundNegative(doubleVal) : MathHelper.roundPositive(doubleVal);
		}

		return argValue;
	}

	@Override
	protected int getArgCount() {
		return 1;
	}
}
