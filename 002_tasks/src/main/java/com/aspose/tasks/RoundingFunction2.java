/*
 * Formula function that evaluates its single argument and rounds it with MathHelper.round when the
 * result is a Double.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundingFunction2 extends FunctionToken {
	public RoundingFunction2() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public com.aspose.tasks.TypedValue copy() {
		return new RoundingFunction2();
	}

	@Override
	public Object evaluate(Object context) {
		com.aspose.tasks.private_.collections.Collection2<TypedValue> function2 = getArguments().get(0).getItems();
		com.aspose.tasks.FormulaEvaluator f2 = new com.aspose.tasks.FormulaEvaluator(function2);
		Object value = f2.evaluate(context);

		java.lang.Double doubleValue = TypeUtil.as(value, Double.class);
		if (doubleValue != null) {
			return Double.valueOf(MathHelper.round(doubleValue.doubleValue()));
		}

		// Non-Double results are returned unchanged. Unlike DoubleFunction2, exceptions from
		// evaluation are not wrapped here.
		return value;
	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
