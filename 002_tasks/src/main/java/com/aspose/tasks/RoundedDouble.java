package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundedDouble extends NamedFunction {
	public RoundedDouble() {
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public Function copy() {
		return new RoundedDouble();
	}

	@Override
	public Object getValue(Object context) {
		try {
			return (double) TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(getArgAsDouble(context))),
					14);
		} catch (RuntimeException ignored) {
			throw new ProjectDataException(getEmptyText());
		}
	}

	@Override
	protected int getArgCount() {
		return 1;
	}
}
