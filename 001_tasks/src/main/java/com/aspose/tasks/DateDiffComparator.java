package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

class DateDiffComparator extends FormulaFunction {
	public DateDiffComparator() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public FieldValue self() {
		return new DateDiffComparator();
	}

	@Override
	public Object evaluate(Object obj) {
		double diff = 0d;
		try {
			String date1 = new ExpressionEvaluator(getArguments().argumentAt(0).getExpression()).evaluate(obj).toString();
			String date2 = new ExpressionEvaluator(getArguments().argumentAt(1).getExpression()).evaluate(obj).toString();
			if (getArguments().size() > 2) {
				Double interval = NumericParser.toNullableDouble(new ExpressionEvaluator(getArguments().argumentAt(2).getExpression()).evaluate(obj));
				if (interval != null) {
					int i = 0;

					if (((int)(i = TypeUtil.toInt(interval, 14)) >= 0) && ((int)i <= 145)) {
						short calendarsInternal = (short)((int)i > 0 ? 1 : 4);
						diff = StringUtil.compare(date1, date2, calendarsInternal);
					} else
						throw new InvalidDataException(getNameList());
				}
			} else {
				diff = StringUtil.compare(date1, date2, (short)0);
			}
		} catch (RuntimeException ex) {
			throw new InvalidDataException(getNameList());
		}

		return (diff > 0d) ? 1 : ((diff < 0d) ? -1 : 0);
	}

	@Override
	protected int getArgCount() {
		return 3;
	}

	@Override
	public int getArity() {
		return 2;
	}
}
