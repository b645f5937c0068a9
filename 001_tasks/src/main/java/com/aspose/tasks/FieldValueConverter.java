/*
 * Supplies the per-type conversion hooks of ValueConverterBase for this project. Most hooks hand
 * the source to a ProjectHelper parser or a NumericParser conversion, and each hook's result is
 * whatever that call returns; the override named toBoolean, for example, returns
 * parseConstraintType's result. Hooks that cast with (String) need a String or null source, while
 * those going through NumericParser.toText take any object. The Duration hooks build a Duration
 * bound to the project with a fixed unit code.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class FieldValueConverter extends ValueConverterBase {

	public FieldValueConverter(Project proj) {
		super(proj);
	}

	@Override
	protected Object toBoolean(Type type, Object source) {
		// The cast needs a String or null source; a value of any other type throws
		// ClassCastException.
		return ProjectHelper.parseConstraintType((String) source);
	}

	@Override
	protected Object toInteger(Type type, Object source) {
		return ProjectHelper.parseRateFormat(NumericParser.toText(source));
	}

	@Override
	protected Object toDuration(Type type, Object source) {
		if (TypeUtil.isInstance(source, Double.class)) {
			return new Duration(this.project, (double) TypeUtil.cast(source, double.class), (byte) 2);
		}
		if (TypeUtil.isInstance(source, Float.class)) {
			return new Duration(this.project, (float) source, (byte) 2);
		}
		return new Duration(this.project,
				NumericParser.toDouble(((CostValue) TypeUtil.cast(source, CostValue.class)).copy()), (byte) 2);
	}

	@Override
	protected Object toStringValue(Type type, Object source) {
		// uid starts as a copy of CalendarUid.EMPTY so that a blank source yields the empty uid.
		CalendarUid uid = CalendarUid.EMPTY.copy();
		if (TypeUtil.isInstance(source, CalendarUid.class)) {
			((CalendarUid) TypeUtil.cast(source, CalendarUid.class)).copyTo(uid);
		} else {
			String strValue = source.toString();
			if (StringUtil.isNullOrEmpty(strValue)) {
				// When the requested type is String, the uid comes back as normalized text built
				// with a decoded format string; for any other type the CalendarUid itself is
				// returned.
				return (type == TypeUtil.typeOf(String.class))
						? StringUtil.normalize(uid.toString(StringDecoder.decode(new byte[]{63})))
						: uid;
			}
			// A 22-character string is base64-decoded into the uid's bytes; any other length is
			// passed to CalendarUid's string constructor.
			if (strValue.length() == 22) {
				byte[] sv = NumericParser.fromBase64String(StringUtil.concat(new String[] { strValue, StringDecoder.decode(new byte[]{}) }));
				uid = new CalendarUid(sv);
			} else {
				uid = new CalendarUid(strValue);
			}
		}
		return (type == TypeUtil.typeOf(String.class))
				? StringUtil.normalize(uid.toString(StringDecoder.decode(new byte[]{63})))
				: uid;
	}

	@Override
	protected Object toSByte(Type type, Object source) {
		return ProjectHelper.parseTriState((String) source);
	}

	@Override
	protected Object decrementInt(Type type, Object source) {
		return ProjectHelper.parseMonthIndex(NumericParser.toText(source));
	}

	@Override
	protected Object toIntAlt(Type type, Object source) {
		// The integer result is scaled by 100, so a source of 3 gives 300.
		return TypeUtil.toInt(Double.valueOf(NumericParser.toDouble(source)), 14) * 100;
	}

	@Override
	protected Object toFloat(Type type, Object source) {
		return ProjectHelper.parseDelayCode((String) source);
	}

	@Override
	protected Object toDecimal(Type type, Object source) {
		return NumericParser.toDecimal(source);
	}

	@Override
	protected Object toSingle(Type type, Object source) {
		// The long value is multiplied by 60 before fromMinutes, so 2 becomes 120 minutes.
		return ValueAccumulator.fromMinutes(NumericParser.toLong(source) * 60);
	}

	@Override
	protected Object toGuid(Type type, Object source) {
		return ProjectHelper.parseAccrualCode(NumericParser.toText(source));
	}

	@Override
	protected Object toShortValue(Type type, Object source) {
		return ProjectHelper.parseTimeUnitCode((String) source);
	}

	@Override
	protected Object toUInt8(Type type, Object source) {
		return ProjectHelper.matchesBlank(NumericParser.toText(source));
	}

	@Override
	protected Object toUInt32(Type type, Object source) {
		// Unscaled form of toIntAlt and toUInt64; a source of 3 stays 3.
		return TypeUtil.toInt(Double.valueOf(NumericParser.toDouble(source)), 14);
	}

	@Override
	protected Object toUInt16(Type type, Object source) {
		// Same as toDuration but with unit code 4 and no Float branch, so a Float source takes the
		// CostValue path.
		if (TypeUtil.isInstance(source, Double.class)) {
			return new Duration(this.project, (double) TypeUtil.cast(source, double.class), (byte) 4);
		}
		return new Duration(this.project,
				NumericParser.toDouble(((CostValue) TypeUtil.cast(source, CostValue.class)).copy()), (byte) 4);
	}

	@Override
	protected Object toUInt64(Type type, Object source) {
		// Scaled by 60 instead of 100: a source of 3 gives 180.
		return TypeUtil.toInt(Double.valueOf(NumericParser.toDouble(source)), 14) * 60;
	}

	@Override
	protected Object toTimeSpan(Type type, Object source) {
		return ProjectHelper.parseDurationFormat((String) source);
	}

	@Override
	protected Object toFloat32(Type type, Object source) {
		return ProjectHelper.parseFlagCode((String) source);
	}

	@Override
	protected Object toDurationTicks(Type type, Object source) {
		// The source goes through a decimal before becoming a double.
		return TypeUtil.toDouble(NumericParser.toDecimal(source), 15);
	}
}
