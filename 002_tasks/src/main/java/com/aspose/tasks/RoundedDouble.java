/*
 * Function token taking one argument, read as a double and rounded with MathHelper.roundToEven.
 * The rounded value is converted to an int and returned as a double, so the result is always a
 * whole number.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundedDouble extends FunctionToken {
	public RoundedDouble() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy() {
		return new RoundedDouble();
	}

	@Override
	public Object evaluate(Object context) {
		try {
			return (double) TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(getArgAsDouble(context))),
					14);
		} catch (RuntimeException ignored) {
			throw new ProjectDataException(getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
