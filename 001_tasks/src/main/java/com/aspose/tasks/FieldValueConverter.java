package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.EntityType;
import com.aspose.tasks.private_.runtime.IndexUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class FieldValueConverter extends ValueConverterBase {

	public FieldValueConverter(Project proj) {
		super(proj);
	}

	@Override
	protected Object toBoolean(EntityType type, Object source) {
		return ProjectHelper.parseConstraintType((String) source);
	}

	@Override
	protected Object toInteger(EntityType type, Object source) {
		return ProjectHelper.parseRateFormat(IndexUtil.toInt(source));
	}

	@Override
	protected Object toDuration(EntityType type, Object source) {
		if (TypeUtil.isOfType(source, Double.class)) {
			return new Duration(this.project, (double) TypeUtil.castTo(source, double.class), (byte) 2);
		}
		if (TypeUtil.isOfType(source, Float.class)) {
			return new Duration(this.project, (float) source, (byte) 2);
		}
		return new Duration(this.project,
				IndexUtil.toDouble(((CostValue) TypeUtil.castTo(source, CostValue.class)).getValue()), (byte) 2);
	}

	@Override
	protected Object toStringValue(EntityType type, Object source) {
		CalendarUid uid = CalendarUid.EMPTY.copy();
		if (TypeUtil.isOfType(source, CalendarUid.class)) {
			((CalendarUid) TypeUtil.castTo(source, CalendarUid.class)).copyTo(uid);
		} else {
			String strValue = source.toString();
			if (StringUtil.isNullOrEmpty(strValue)) {
				return (type == TypeUtil.typeOf(String.class))
						? StringUtil.normalize(uid.format(ByteArrays.decode(new byte[]{63})))
						: uid;
			}
			if (strValue.length() == 22) {
				byte[] sv = IndexUtil.toBytes(StringUtil.concat(new String[] { strValue, ByteArrays.decode(new byte[]{}) }));
				uid = new CalendarUid(sv);
			} else {
				uid = new CalendarUid(strValue);
			}
		}
		return (type == TypeUtil.typeOf(String.class))
				? StringUtil.normalize(uid.format(ByteArrays.decode(new byte[]{63})))
				: uid;
	}

	@Override
	protected Object toSByte(EntityType type, Object source) {
		return ProjectHelper.parseTriState((String) source);
	}

	@Override
	protected Object decrementInt(EntityType type, Object source) {
		return ProjectHelper.parseMonthIndex(IndexUtil.toInt(source));
	}

	@Override
	protected Object toIntAlt(EntityType type, Object source) {
		return TypeUtil.unboxTo(Double.valueOf(IndexUtil.toDouble(source)), 14) * 100;
	}

	@Override
	protected Object toFloat(EntityType type, Object source) {
		return ProjectHelper.parseDelayCode((String) source);
	}

	@Override
	protected Object toDecimal(EntityType type, Object source) {
		return IndexUtil.toDecimal(source);
	}

	@Override
	protected Object toSingle(EntityType type, Object source) {
		return ValueAccumulator.fromValue(IndexUtil.toLong(source) * 60);
	}

	@Override
	protected Object toGuid(EntityType type, Object source) {
		return ProjectHelper.parseAccrualCode(IndexUtil.toInt(source));
	}

	@Override
	protected Object toShortValue(EntityType type, Object source) {
		return ProjectHelper.parseTimeUnitCode((String) source);
	}

	@Override
	protected Object toUInt8(EntityType type, Object source) {
		return ProjectHelper.matchesBlank(IndexUtil.toInt(source));
	}

	@Override
	protected Object toUInt32(EntityType type, Object source) {
		return TypeUtil.unboxTo(Double.valueOf(IndexUtil.toDouble(source)), 14);
	}

	@Override
	protected Object toUInt16(EntityType type, Object source) {
		if (TypeUtil.isOfType(source, Double.class)) {
			return new Duration(this.project, (double) TypeUtil.castTo(source, double.class), (byte) 4);
		}
		return new Duration(this.project,
				IndexUtil.toDouble(((CostValue) TypeUtil.castTo(source, CostValue.class)).getValue()), (byte) 4);
	}

	@Override
	protected Object toUInt64(EntityType type, Object source) {
		return TypeUtil.unboxTo(Double.valueOf(IndexUtil.toDouble(source)), 14) * 60;
	}

	@Override
	protected Object toTimeSpan(EntityType type, Object source) {
		return ProjectHelper.parseDurationFormat((String) source);
	}

	@Override
	protected Object toFloat32(EntityType type, Object source) {
		return ProjectHelper.parseFlagCode((String) source);
	}

	@Override
	protected Object toDurationTicks(EntityType type, Object source) {
		return TypeUtil.convertTo(IndexUtil.toDecimal(source), 15);
	}
}
