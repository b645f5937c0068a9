/*
 * Formula function taking one argument. It evaluates the argument's items and passes a Double
 * result through MathHelper.roundToEven, while any other result, null included, is returned
 * unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundedDoubleConverter extends FunctionToken {

	public RoundedDoubleConverter() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy() {
		return new RoundedDoubleConverter();
	}

	@Override
	public Object evaluate(Object v) {
		FormulaEvaluator left = new FormulaEvaluator(
				this.getArguments().get(0).getItems());
		Object result = left.evaluate(v);
		if (result instanceof Double) {
			double o = ((Double) result).doubleValue();
			return MathHelper.roundToEven(o);
		}

		return result;
	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
