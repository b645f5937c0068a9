/*
 * Implements a formula function that evaluates its first two arguments to text and compares them.
 * The result is returned as an Integer 1, -1 or 0, taken from the sign of the comparison. An
 * optional third argument picks the comparison mode passed to StringUtil.compare: 0 gives mode 4,
 * any value from 1 to 145 gives mode 1, and an absent argument gives mode 0. A present but null
 * third value leaves the result at 0. Any runtime failure during evaluation is rethrown as a
 * ProjectDataException carrying the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;

class CompareTextFunction extends FunctionToken {

	public CompareTextFunction() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy() {
		return new CompareTextFunction();
	}

	@Override
	public Object evaluate(Object obj) {
		double num = 0.0D;
		try {
			String str1 = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(obj).toString();
			String str2 = new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(obj).toString();
			if (getArguments().size() > 2) {
				Double double1 = NumericParser.toNullableDouble(new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(obj));
				if (double1 != null) {
					// Values outside 0..145, such as -1 or 146, are rejected.
					int i = TypeUtil.toInt(double1, 14);
					if (i < 0 || i > 145)
						throw new ProjectDataException(getFunctionName());
					num = StringUtil.compare(str1, str2, i > 0 ? (short) 1 : (short) 4);
				}
			} else {
				num = StringUtil.compare(str1, str2, (short) 0);
			}
		} catch (RuntimeException ex) {
			throw new ProjectDataException(getFunctionName());
		}
		// Only the sign is kept, so a raw comparison result of 7 is returned as 1.
		if (num > 0.0D)
			return Integer.valueOf(1);
		if (num < 0.0D)
			return Integer.valueOf(-1);
		return Integer.valueOf(0);
	}

	@Override
	protected int defaultArgumentCount() {
		return 3;
	}

	@Override
	public int getArgumentCount() {
		return 2;
	}
}
