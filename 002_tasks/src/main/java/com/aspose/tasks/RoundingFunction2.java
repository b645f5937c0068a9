package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundingFunction2 extends com.aspose.tasks.NamedFunction {
	public RoundingFunction2() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public com.aspose.tasks.Function copy() {
		return new RoundingFunction2();
	}

	@Override
	public Object getValue(Object context) {
		com.aspose.tasks.Function function2 = getArgumentList().get(0).copy();
		com.aspose.tasks.FormulaEvaluator f2 = new com.aspose.tasks.FormulaEvaluator(function2);
		Object value = f2.evaluate(context);

		java.lang.Double doubleValue = TypeUtil.as(value, Double.class);
		if (doubleValue != null) {
			return Double.valueOf(MathHelper.round(doubleValue.doubleValue()));
		}

		return value;
	}

	@Override
	protected int getArgCount() {
		return 1;
	}
}
