/*
 * Converts raw stored values into typed objects, one method per target kind. Some methods return a
 * type other than their name suggests; for example, toBoolean returns an int and toUInt8 returns a
 * boolean. Five kinds are not supported and throw NotImplementedException.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.ms.System.Type;

class DurationConverter2 extends ValueConverterBase
{
	public DurationConverter2(Project project)
	{
		super(project);
	}

	@Override
	protected Object toBoolean(Type day, Object value)
	{
		// The long is narrowed to int by the cast.
		return (int) NumericParser.toLong(value);
	}

	// Stored in tenths
	@Override
	protected Object toDuration(Type day, Object value)
	{
		// A raw value of 75 becomes a Duration of 7.5 with time-unit byte 0.
		return new Duration(project, (NumericParser.toDouble(value)) / 10.0, (byte) 0);
	}

	@Override
	protected Object toSByte(Type day, Object value)
	{
		throw new NotImplementedException();
	}

	@Override
	protected Object toFloat(Type day, Object value)
	{
		return NumericParser.toInt(value);
	}

	@Override
	protected Object toSingle(Type day, Object value)
	{
		throw new NotImplementedException();
	}

	@Override
	protected Object toGuid(Type day, Object value)
	{
		return NumericParser.toInt(value);
	}

	@Override
	protected Object toUInt8(Type day, Object value)
	{
		// Any nonzero byte gives true.
		return NumericParser.toByte(value) != 0;
	}

	@Override
	protected Object toUInt32(Type day, Object value)
	{
		throw new NotImplementedException();
	}

	@Override
	protected Object toUInt16(Type day, Object value)
	{
		throw new NotImplementedException();
	}

	@Override
	protected Object toUInt64(Type day, Object value)
	{
		throw new NotImplementedException();
	}

	@Override
	protected Object toTimeSpan(Type day, Object value)
	{
		return NumericParser.toInt(value);
	}

	@Override
	protected Object toFloat32(Type day, Object value)
	{
		// Codes 21, 2 and 25 map to 0, 1 and 2; every other code also gives 0, so 0 does not tell
		// 21 apart from an unknown code.
		switch (NumericParser.toInt(value))
		{
			case 21:
				return 0;
			case 2:
				return 1;
			case 25:
				return 2;
			default:
				return 0;
		}
	}
}
