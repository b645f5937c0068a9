/*
 * A formula function that takes one argument, evaluates it in the given context and returns it as
 * a double between 0 and 255.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ByteValueConverter extends FunctionToken {
	public ByteValueConverter() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy() {
		return new ByteValueConverter();
	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}

	@Override
	public Object evaluate(Object context) {
		int i;
		try {
			Object value = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context);
			String valueString = StringUtil.normalize(value.toString());
			// Two fixed inputs, compared after normalizing, return 0 at once without numeric
			// parsing.
			if (StringUtil.areEqual(valueString, StringDecoder.decode(new byte[] {})) ||
					StringUtil.areEqual(valueString, StringDecoder.decode(new byte[] {})))
				return 0;
			i = TypeUtil.toInt(DoubleUtils.parse(value.toString()), 14);
			// For example, 200 gives 200.0, while -1 or 256 fail this check.
			if (i < 0 || i >= 256)
				throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
			return (double) i;
		} catch (RuntimeException re) {
			throw new ProjectDataException(getFunctionName());
		}
	}
}
