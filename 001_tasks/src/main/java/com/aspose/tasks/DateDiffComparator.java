/*
 * Formula function that evaluates its first two arguments against obj, compares them as strings
 * and returns 1, -1 or 0 by the sign of the comparison. An optional third argument selects the
 * comparison mode, and any runtime failure becomes an InvalidDataException carrying the function
 * name.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

class DateDiffComparator extends FunctionToken {
	public DateDiffComparator() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy() {
		return new DateDiffComparator();
	}

	@Override
	public Object evaluate(Object obj) {
		double diff = 0d;
		try {
			String date1 = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(obj).toString();
			String date2 = new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(obj).toString();
			if (getArguments().size() > 2) {
				Double interval = NumericParser.toNullableDouble(new FormulaEvaluator(getArguments().get(2).getItems()).evaluate(obj));
				if (interval != null) {
					int i = 0;

					// The third argument must convert to an int from 0 to 145: 0 selects mode 4
					// and 1 to 145 select mode 1, so 2 gives mode 1. Values outside that range
					// throw, and a null third argument leaves diff at 0, giving 0.
					if (((int)(i = TypeUtil.toInt(interval, 14)) >= 0) && ((int)i <= 145)) {
						short calendarsInternal = (short)((int)i > 0 ? 1 : 4);
						diff = StringUtil.compare(date1, date2, calendarsInternal);
					} else
						throw new InvalidDataException(getFunctionName());
				}
			} else {
				diff = StringUtil.compare(date1, date2, (short)0);
			}
		} catch (RuntimeException ex) {
			throw new InvalidDataException(getFunctionName());
		}

		return (diff > 0d) ? 1 : ((diff < 0d) ? -1 : 0);
	}

	@Override
	protected int defaultArgumentCount() {
		return 3;
	}

	/**
	 * Reports two arguments, while evaluate also reads an optional third one.
	 */
	@Override
	public int getArgumentCount() {
		return 2;
	}
}
