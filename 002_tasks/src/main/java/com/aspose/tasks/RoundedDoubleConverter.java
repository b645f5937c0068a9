package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundedDoubleConverter extends NamedFunction {

	public RoundedDoubleConverter() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public Function copy() {
		return new RoundedDoubleConverter();
	}

	@Override
	public Object getValue(Object v) {
		FormulaEvaluator left = new FormulaEvaluator(
				this.getArgumentList().getItem(0).getFormula());
		Object result = left.evaluate(v);
		if (result instanceof Double) {
			double o = ((Double) result).doubleValue();
			return MathHelper.roundToEven(o);
		}

		return result;
	}

	@Override
	protected int getArgCount() {
		return 1;
	}
}
