package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.DecimalConverter;

class CompareTextFunction extends NamedFunction {

	public CompareTextFunction() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public Function copy() {
		return new CompareTextFunction();
	}

	@Override
	public Object getValue(Object obj) {
		double num = 0.0D;
		try {
			String str1 = new FormulaEvaluator(getArgumentList().get(0).getExpression()).evaluate(obj).toString();
			String str2 = new FormulaEvaluator(getArgumentList().get(1).getExpression()).evaluate(obj).toString();
			if (getArgumentList().size() > 2) {
				Double double1 = DecimalConverter
						.toDouble(new FormulaEvaluator(getArgumentList().get(2).getExpression()).evaluate(obj));
				if (double1 != null) {
					int i = TypeUtil.toInt(double1, 14);
					if (i < 0 || i > 145)
						throw new ProjectDataException(getEmptyText());
					num = StringUtil.compare(str1, str2, i > 0 ? (short) 1 : (short) 4);
				}
			} else {
				num = StringUtil.compare(str1, str2, (short) 0);
			}
		} catch (RuntimeException ex) {
			throw new ProjectDataException(getEmptyText());
		}
		if (num > 0.0D)
			return Integer.valueOf(1);
		if (num < 0.0D)
			return Integer.valueOf(-1);
		return Integer.valueOf(0);
	}

	@Override
	protected int getArgCount() {
		return 3;
	}

	@Override
	public int getArgCountValue() {
		return 2;
	}
}
