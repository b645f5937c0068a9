/*
 * Formula function that truncates its first argument toward zero; any value that is not a Double
 * passes through unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundingFunction extends FunctionToken {
	public RoundingFunction() {
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy() {
		return new RoundingFunction();
	}

	@Override
	public Object evaluate(Object rowData) {
		Object argValue=new FormulaEvaluator(this.getArguments().get(0).getItems()).evaluate(rowData);
		if (argValue instanceof Double) {
			Double doubleVal=(Double)argValue;
			// Negative values round up and all others round down, so -2.7 gives -2.0 and 2.7 gives
			// 2.0.
			return doubleVal < 0 ? MathHelper.ceiling(doubleVal) : MathHelper.floor(doubleVal);
		}

		return argValue;
	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
