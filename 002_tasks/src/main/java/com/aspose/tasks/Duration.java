/*
 * Represents a length of time held as a ValueAccumulator, read back in minutes, together with a
 * byte unit code and an optional Project that supplies a default duration format and display
 * options. Constructors and factories pass accumulators through copy() on the way in, and
 * getTimeSpanValue hands out copies. Arithmetic and unit changes return new instances that keep
 * this instance's unit. Parsing trims the text and reads the number from it; it then derives a
 * unit code from the text's suffix through parseUnitInto, falling back to parseDurationUnit.
 * Formatting converts the minutes back through DurationConverter and appends a label picked by
 * unit code.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.system.FormatProvider;

/** 
 Provides methods and properties for representing extended period of time (duration).
*/
public class Duration extends com.aspose.tasks.private_.runtime.StructBase<Duration> {
	/**
	 * Separator strings given to StringUtil.split in parseWith, which reads the number from the
	 * first resulting part.
	 */
	private static final String[] separators = new String[] { StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), };
	/**
	 * Elapsed time, always read through getTotalMinutes; getTimeSpanValue returns a copy rather
	 * than this field.
	 */
	private com.aspose.tasks.private_.runtime.ValueAccumulator timeSpan = new com.aspose.tasks.private_.runtime.ValueAccumulator();
	/**
	 * Unit code. Codes 13 to 24 count as estimated; isElapsed lists the elapsed ones; -1 and 12
	 * are replaced with the project's format by the constructors.
	 */
	private byte timeUnit;
	/**
	 * Can be null; shouldAddSpaceBeforeLabel copes with that, but a constructor given unit -1 or
	 * 12 reads DURATION_FORMAT from it and needs it set.
	 */
	private Project project = null;

	/** 
	 Initializes a new instance of the {@link Duration} class.
	*/
	public Duration() {
	}

	/**
	 * Needs a non-null project whenever timeUnit is -1 or 12, because the fallback below reads
	 * from it.
	 */
	Duration(Project project, com.aspose.tasks.private_.runtime.ValueAccumulator timeSpan, byte timeUnit) {
		this();
		this.project = project;
		setTimeSpan(timeSpan.copy());

		// units -1 and 12 fall back to the project's duration format
		if ((timeUnit == -1) || (timeUnit == 12)) {
			setTimeUnit(this.project.get(Prj.DURATION_FORMAT.Clone()).byteValue());
		} else
			setTimeUnit(timeUnit);
	}

	Duration(Project project, double duration, byte timeUnit, boolean setUndefinedTimeUnit) {
		this();
		this.project = project;
		// The final unit is settled before the value is converted, so fromValue reads duration in
		// the replacement unit. With setUndefinedTimeUnit true a -1 is kept as is, but 12 is still
		// replaced.
		setTimeUnit(timeUnit);

		if ((timeUnit == -1) && !setUndefinedTimeUnit) {
			setTimeUnit(this.project.get(Prj.DURATION_FORMAT.Clone()).byteValue());
		} else if (timeUnit == 12) {
			setTimeUnit(this.project.get(Prj.DURATION_FORMAT.Clone()).byteValue());
		}

		setTimeSpan(DurationConverter.fromValue(project, duration, getTimeUnit()).copy());
	}

	Duration(Project project, double duration, byte timeUnit) {
		// Passes false, so an undefined unit -1 is replaced with the project's format.
		this(project, duration, timeUnit, false);
	}

	/** 
	 Makes a clone of the snapshot.
	*/
	@Override
	public Duration Clone() {
		Duration clonedMember = new Duration();
		CloneTo(clonedMember);
		return clonedMember;
	}

	/** 
	 Clones all fields to target object.
	*/
	@Override
	public void CloneTo(Duration that) {
		// The project is shared by reference, while the time span is written into the target's own
		// accumulator through copyTo.
		that.project = this.project;
		this.timeSpan.copyTo(that.timeSpan);
		that.timeUnit = this.timeUnit;
	}

	public final Duration add(Duration d) {
		// The result keeps this instance's unit; the unit of d is ignored and only its time span
		// is added.
		return new Duration(project,
				com.aspose.tasks.private_.runtime.ValueAccumulator.add(getTimeSpanValue(), d.getTimeSpanValue()).copy(),
				getTimeUnit());
	}

	public final Duration add(double val) {
		// val is read in this instance's unit, turned into a time span by the constructor, and
		// then added.
		Duration durationValue = new Duration(project, val, getTimeUnit());
		return add(durationValue.Clone());
	}

	static Duration addTimeSpan(Duration duration, com.aspose.tasks.private_.runtime.ValueAccumulator value) {
		return new Duration(duration.project,
				com.aspose.tasks.private_.runtime.ValueAccumulator.add(duration.getTimeSpanValue(), value.copy()),
				duration.getTimeUnit());
	}

	static Duration changeEstimation(Duration source, boolean forceEstimated) {
		// Only the unit code changes; the time span passes through unchanged, and the
		// constructor's -1/12 fallback still applies to the new code.
		byte newUnit = forceEstimated ? ByteConverter.denormalizeCode(source.getTimeUnit())
				: ByteConverter.normalizeCode(source.getTimeUnit());
		return new Duration(source.project, source.getTimeSpanValue(), newUnit);
	}

	static Duration withTimeSpan(Duration source, com.aspose.tasks.private_.runtime.ValueAccumulator value) {
		return new Duration(source.project, value.copy(), source.getTimeUnit());
	}

	static Duration withTimeUnit(Duration source, byte timeUnit) {
		return new Duration(source.project, source.getTimeSpanValue().copy(), timeUnit);
	}

	/** 
	 Creates a new object that is a copy of the current instance.
	 * @return A new object that is a copy of this instance.
	*/
	@Override
	public Object clone() {
		return Clone();
	}

	/** 
	 Converts the {@link Duration} to specified time units.
	 * @param timeUnitType Time units of returned value.
	 * @return Converted instance with specified units.
	*/
	public final Duration convert(byte timeUnitType) {
		return new Duration(this.project, getTimeSpanValue().copy(), timeUnitType);
	}

	/** 
	 Returns value indicating whether this instance is equal to the specified {@link Duration} object.
	 * @param other The {@link Duration} to compare with this instance.
	 * @return True if the time spans are equal, otherwise false.
	*/
	public final boolean equals(Duration other) {
		// Compares time spans only, so equal minutes count as equal in any units. A null other
		// throws NullPointerException.
		return getTimeSpanValue().equals(other.getTimeSpanValue().copy());
	}

	@Override
	public boolean equals(Object obj) {
		// Null and non-Duration arguments give false; a Duration is compared by time span, as in
		// the typed overload.
		if (ObjectEquality.referenceEquals(null, obj)) {
			return false;
		}
		if (TypeUtil.isInstance(obj, Duration.class)) {
			return getTimeSpanValue().equals(TypeUtil.as(obj, Duration.class)
					.getTimeSpanValue().copy());
		}
		return false;
	}

	public static boolean equals(Duration obj1, Duration obj2) {
		// Delegates to the typed equals, so a null obj1 throws.
		return obj1.equals(obj2);
	}

	static Duration fromTenthsDefault(Project project, int tenths) {
		// Uses unit 4, the code parseUnitInto picks for an hour token that carries neither mark.
		return fromTenths(project, tenths, (byte) 4);
	}

	static Duration fromTenths(Project project, int tenths, byte timeUnit) {

		// Dividing by 10. rather than 10 keeps the fraction: 25 tenths gives 2.5 minutes, not 2.
		return
				// Integer.MIN_VALUE maps to a zero duration
				(tenths == Integer.MIN_VALUE) ? new Duration(project,
						com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO.copy(), timeUnit)
						: new Duration(project, com.aspose.tasks.private_.runtime.ValueAccumulator.fromMinutes(tenths / 10.).copy(),
								timeUnit);
	}

	static Duration fromTimeSpan(Project project, com.aspose.tasks.private_.runtime.ValueAccumulator timeSpan,
			byte timeUnit) {
		return new Duration(project, timeSpan.copy(), timeUnit);
	}

	/** 
	 Creates {@link Duration} value from milliseconds, specified as a double.
	 * @param project The project.
	 * @param milliseconds The duration value in milliseconds.
	 * @return {@link Duration} corresponding to the given duration value
	*/
	static Duration fromMilliseconds(Project project, double milliseconds) {
		// Built first, so the NaN or negative path and the normal path both return unit 2.
		Duration durationNone = new Duration(project,
				com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO.copy(), (byte) 2);

		// NaN and negative values give a zero duration
		if (DoubleUtils.isNaN(milliseconds) || (milliseconds < 0)) {
			return durationNone;
		}

		return new Duration(project,
				com.aspose.tasks.private_.runtime.ValueAccumulator.fromMinutes(milliseconds / 1000.0).copy(),
				(byte) 2);
	}

	private boolean shouldAddSpaceBeforeLabel() {
		// Defaults to true when there is no project or no display options.
		boolean addSpaceBeforeTimeUnit = true;
		if ((this.project != null) && (this.project.getDisplayOptions() != null)) {
			addSpaceBeforeTimeUnit = this.project.getDisplayOptions().getAddSpaceBeforeLabel();
		}
		return addSpaceBeforeTimeUnit;
	}

	/**
	 * Puts an optional leading piece before the unit text, then adds a trailing piece whenever the
	 * formatted number differs from one fixed decoded value.
	 */
	private String buildLabel(String input, String timeUnit, boolean addSpaceBeforeTimeUnit) {
		TextBuilder durationLabelBuilder = new TextBuilder();
		if (addSpaceBeforeTimeUnit) {
			durationLabelBuilder.append(StringDecoder.decode(new byte[] {}));
		}
		durationLabelBuilder.append(timeUnit);
		if (!StringDecoder.decode(new byte[] {}).equals(input)) {
			durationLabelBuilder.append(StringDecoder.decode(new byte[] {}));
		}
		return durationLabelBuilder.toString();
	}

	public final double getTimeSpan() {
		return getTimeSpanValue().getTotalMinutes();
	}

	private void setTimeSpan(com.aspose.tasks.private_.runtime.ValueAccumulator value) {
		this.timeSpan = value.copy();
	}

	com.aspose.tasks.private_.runtime.ValueAccumulator getTimeSpanValue() {
		return this.timeSpan.copy();
	}

	public final byte getTimeUnit() {
		return this.timeUnit;
	}

	private void setTimeUnit(byte value) {
		this.timeUnit = value;
	}

	/**
	 * Null or empty input gives -1, which later makes the constructor use the project's format.
	 * Otherwise the text is lower-cased before matching, so the 'e' check in stripEstimateMarkers
	 * sees lower case.
	 */
	private static byte parseTimeUnit(String durationString) {
		if (StringUtil.isNullOrEmpty(durationString)) {
			return -1;
		}

		String lowerCase = StringUtil.toLower(durationString);

		byte[] timeUnitType = new byte[] { 0 };
		byte timeUnit;

		if (parseUnitInto(lowerCase, timeUnitType)) {
			timeUnit = timeUnitType[0];
		} else
			timeUnit = parseDurationUnit(lowerCase);

		return timeUnit;
	}

	final double getMagnitude() {
		return getTimeSpanValue().getTotalMinutes();
	}

	/**
	 * Reports its findings through one-element arrays. Example: for "12eh", the backward scan
	 * stops at '2', so ePos is 2; charAt(2) is 'e', so the elapsed mark is set, ePos becomes 3,
	 * and "h" is returned.
	 */
	private static String stripEstimateMarkers(String input, boolean[] hasEstimateMark, boolean[] hasElapsedMark) {
		hasEstimateMark[0] = false;

		if (StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}))) {
			hasEstimateMark[0] = true;
			input = StringUtil.substring(input, 0, input.length() - 1);
		}

		// Find where the trailing letters start; a leading 'e' there marks an elapsed unit
		int ePos = input.length() - 1;
		for (int i = input.length() - 1; i >= 0; i--) {
			if (!CharUtil.isLetter(input.charAt(i))) {
				ePos = i + 1;
				break;
			}
		}

		hasElapsedMark[0] = false;
		if (input.charAt(ePos) == 'e') {
			hasElapsedMark[0] = true;
			ePos++;
		}
		return StringUtil.substring(input, ePos, input.length() - ePos);
	}

	@Override
	public int hashCode() {
		int hc = 17;
		// Mixes the time span hash and the unit code with the usual 17 and 31 multiply-add.
		hc = hc * 31 + getTimeSpanValue().hashCode();
		hc = hc * 31 + getTimeUnit();
		return hc;
	}

	private static boolean isHourToken(String input) {
		return StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}))
				|| StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}))
				|| StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}));
	}

	/** 
	 Indicates whether the time unit is an elapsed one.
	*/
	public final boolean isElapsed() {
		// Codes not listed, including -1, fall to false through default.
		switch (this.getTimeUnit()) {
		case -1:
		case 0:
		case 2:
		case 4:
		case 6:
		case 8:
		case 10:
		case 12:
		case 13:
		case 15:
		case 17:
		case 19:
		case 21:
		case 23:
		case 25:
			return false;
		case 1:
		case 3:
		case 5:
		case 7:
		case 9:
		case 11:
		case 14:
		case 16:
		case 18:
		case 20:
		case 22:
		case 24:
			return true;
		default:
			return false;
		}
	}

	/** 
	 Indicates whether the time unit is an estimated one.
	*/
	public final boolean isEstimated() {
		// True exactly for codes 13 through 24; every other code gives false.
		switch (this.getTimeUnit()) {
		case -1:
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 25:
			return false;
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
			return true;
		default:
			return false;
		}
	}

	private static boolean isDayToken(String input) {
		return StringDecoder.decode(new byte[] {}).equals(input)
				|| StringDecoder.decode(new byte[] {}).equals(input)
				|| StringDecoder.decode(new byte[] {}).equals(input);
	}

	private static boolean isWeekToken(String input) {
		return StringDecoder.decode(new byte[] {}).equals(input)
				|| StringDecoder.decode(new byte[] {}).equals(input)
				|| StringDecoder.decode(new byte[] {}).equals(input);
	}

	private static boolean isMonthToken(String input) {
		return StringDecoder.decode(new byte[] {}).equals(input)
				|| StringDecoder.decode(new byte[] {}).equals(input)
				|| StringDecoder.decode(new byte[] {}).equals(input);
	}

	private static boolean isPercentToken(String input) {
		return StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}))
				|| StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}))
				|| StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}));
	}

	private static boolean isMinuteToken(String input) {
		return StringDecoder.decode(new byte[] {}).equals(input)
				|| StringDecoder.decode(new byte[] {}).equals(input)
				|| StringDecoder.decode(new byte[] {}).equals(input);
	}

	final boolean isZero() {
		return com.aspose.tasks.private_.runtime.ValueAccumulator.areEqual(getTimeSpanValue(),
				com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO);
	}

	/**
	 * Goes through equals(Duration), so units are ignored and a null a throws.
	 */
	public static boolean op_Equality(Duration a, Duration b) {
		return a.equals(b.Clone());
	}

	public static boolean op_Inequality(Duration a, Duration b) {
		return !a.equals(b.Clone());
	}

	/** 
	 Converts the string to its {@link Duration} equivalent.
	 * @param p Project containing info about duration format.
	 * @param value String to convert.
	 * @return Object of {@link Duration} type, equivalent to the time period contained in value.
	*/
	public static Duration parse(Project p, String value) {
		return parseWith(p, value, CultureInfo.getCurrentCulture());
	}

	static Duration parseWith(Project project, String input, FormatProvider provider) {
		// The unit is parsed from input after only the first suffix strip, while the number comes
		// from parsedString, which may have a second trailing character removed.
		input = StringUtil.trim(input);

		if (StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}))) {
			input = StringUtil.substring(input, 0, input.length() - 1);
		}

		String parsedString = StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}))
				? StringUtil.substring(input, 0, input.length() - 1)
				: input;

		String[] parts = StringUtil.split(parsedString, separators, 1);

		// An empty split result is reported as FormatException before any number parsing is tried.
		if (parts.length < 1) {
			throw new FormatException();
		}

		// A fixed substring is removed from the first part, and the rest is parsed as a double
		// using the culture of provider.
		double duration = DoubleUtils.parse(StringUtil.replace(parts[0],
				StringDecoder.decode(new byte[] {}), StringUtil.EMPTY), provider);

		byte timeUnit = parseTimeUnit(input);
		// A unit of -1 from parseTimeUnit makes the constructor fall back to the project's format.
		return new Duration(project, duration, timeUnit);
	}

	/**
	 * Fallback suffix checks, run in order, where the first match wins; with no match the result
	 * is -1.
	 */
	private static byte parseDurationUnit(String input) {
		if (StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}))) {
			return 11;
		} else if (StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}))) {
			return 10;
		} else if (StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}))) {
			return 24;
		} else if (StringUtil.endsWith(input, StringDecoder.decode(new byte[] {}))) {
			return 23;
		} else {
			return -1;
		}
	}

	/** 
	 Converts the string to its {@link double} equivalent.
	 * @param value String to convert.
	 * @return Time period (duration).
	*/
	public static double parseTimeSpan(String value) {
		return (parseSpan(value)).getTotalMinutes();
	}

	/**
	 * Null or empty input returns ZERO itself rather than a copy. Otherwise
	 * DurationFormat.tryParseDuration fills a one-element array, and a failed parse throws
	 * FormatException.
	 */
	static com.aspose.tasks.private_.runtime.ValueAccumulator parseSpan(String input) {
		if (StringUtil.isNullOrEmpty(input)) {
			return com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO;
		}
		com.aspose.tasks.private_.runtime.ValueAccumulator[] timeSpan = new com.aspose.tasks.private_.runtime.ValueAccumulator[] {
			new com.aspose.tasks.private_.runtime.ValueAccumulator() };
		boolean result = !DurationFormat.tryParseDuration(input, timeSpan);
		com.aspose.tasks.private_.runtime.ValueAccumulator output = timeSpan[0];

		if (result) {
			throw new FormatException(StringDecoder.decode(new byte[] {}));
		}

		return output;
	}

	/**
	 * m0 is used when both marks are set, m1 for estimated only, m2 for elapsed only and m3 for
	 * neither. For day tokens that gives 16, 15, 3 and 2, which agrees with isEstimated and
	 * isElapsed.
	 */
	private static byte pickUnit(boolean estimated, boolean elapsed, byte m0, byte m1, byte m2, byte m3) {
		if (!estimated && !elapsed) {
			return m3;
		}
		if (estimated && elapsed) {
			return m0;
		}
		return elapsed ? m2 : m1;
	}

	/** 
	 Subtracts TimeSpan of specified {@link Duration} instance from this one,
	 converting it to this instance time units.
	 * @param d Duration to subtract.
	 * @return The time interval between this instance and d.
	*/
	public final Duration subtract(Duration d) {
		// The result keeps this instance's unit; d contributes only its time span.
		return new Duration(this.project,
				com.aspose.tasks.private_.runtime.ValueAccumulator.subtract(getTimeSpanValue(), d.getTimeSpanValue())
						.copy(),
				getTimeUnit());
	}

	/** 
	 Subtracts specified duration from this one.
	 * @param val A duration value.
	 * @return The time interval between this instance and val.
	*/
	public final Duration subtract(double val) {
		// val is read in this instance's unit before it is subtracted.
		Duration durationValue = new Duration(this.project, val, getTimeUnit());
		return subtract(durationValue.Clone());
	}

	public final double toDouble() {
		// Converts the minutes into this instance's unit through DurationConverter, which is built
		// with the project, possibly null.
		DurationConverter converter = new DurationConverter(project);
		return converter.convert(getTimeSpanValue().copy(),
				getTimeUnit());
	}

	final int getTenths() {
		// Minutes times ten: 2.5 minutes gives 25, which fromTenths turns back into 2.5.
		double tenthValue = this.getTimeSpanValue().getTotalMinutes() * 10;
		return TypeUtil.toInt(Double.valueOf(tenthValue), 14);
	}

	/** 
	 Converts value to string, using formatting according to the specified {@link Duration} value.
	 * @return String, that represents this object.
	*/
	@Override
	public String toString() {
		return this.format(CultureInfo.getCurrentCulture());
	}

	final String format(CultureInfo provider) {
		// The number is formatted with provider after conversion to the current unit. Each case
		// covers a plain code and the estimated code 13 higher, for example 2 and 15. The default
		// branch takes 4, 17, 10 to 12, 23 to 25 and -1.
		DurationConverter converter = new DurationConverter(this.project);

		double value = converter.convert(getTimeSpanValue().copy(),
				getTimeUnit());

		String timeSpanUnitTerm = DoubleUtils.format(value, provider);
		boolean addSpaceBeforeTimeUnit = shouldAddSpaceBeforeLabel();

		String result;

		switch (this.getTimeUnit()) {
		case 0:
		case 13:
			result = StringUtil.concat(timeSpanUnitTerm,
					buildLabel(timeSpanUnitTerm, StringDecoder.decode(new byte[] {}),
							addSpaceBeforeTimeUnit));
			break;
		case 1:
		case 14:
			result = StringUtil.concat(timeSpanUnitTerm,
					buildLabel(timeSpanUnitTerm, StringDecoder.decode(new byte[] {}),
							addSpaceBeforeTimeUnit));
			break;
		case 2:
		case 15:
			result = StringUtil.concat(timeSpanUnitTerm,
					buildLabel(timeSpanUnitTerm, StringDecoder.decode(new byte[] {}),
							addSpaceBeforeTimeUnit));
			break;
		case 3:
		case 16:
			result = StringUtil.concat(timeSpanUnitTerm,
					buildLabel(timeSpanUnitTerm, StringDecoder.decode(new byte[] {}),
							addSpaceBeforeTimeUnit));
			break;
		case 5:
		case 18:
			result = StringUtil.concat(timeSpanUnitTerm,
					buildLabel(timeSpanUnitTerm, StringDecoder.decode(new byte[] {}),
							addSpaceBeforeTimeUnit));
			break;
		case 6:
		case 19:
			result = StringUtil.concat(timeSpanUnitTerm,
					buildLabel(timeSpanUnitTerm, StringDecoder.decode(new byte[] {}),
							addSpaceBeforeTimeUnit));
			break;
		case 7:
		case 20:
			result = StringUtil.concat(timeSpanUnitTerm,
					buildLabel(timeSpanUnitTerm, StringDecoder.decode(new byte[] {}),
							addSpaceBeforeTimeUnit));
			break;
		case 8:
		case 21:
			result = StringUtil.concat(timeSpanUnitTerm,
					buildLabel(timeSpanUnitTerm, StringDecoder.decode(new byte[] {}),
							addSpaceBeforeTimeUnit));
			break;
		case 9:
		case 22:
			result = StringUtil.concat(timeSpanUnitTerm,
					buildLabel(timeSpanUnitTerm, StringDecoder.decode(new byte[] {}),
							addSpaceBeforeTimeUnit));
			break;
		default:
			result = StringUtil.concat(timeSpanUnitTerm,
					buildLabel(timeSpanUnitTerm, StringDecoder.decode(new byte[] {}),
							addSpaceBeforeTimeUnit));
			break;
		}

		// Estimated units, codes 13 to 24, get one more suffix after the label.
		if (this.isEstimated()) {
			result = StringUtil.concat(new String[] { result, StringDecoder.decode(new byte[] {}) });
		}

		return result;
	}

	final double getMilliseconds() {
		// Uses the factor 1000, the reverse of the division by 1000.0 in fromMilliseconds.
		return getTimeSpanValue().getTotalMinutes() * 1000.0;
	}

	/**
	 * Checks token families in a fixed order: day, hour, percent, week, month, minute. Hour and
	 * percent use endsWith, while the others need an exact match. Minute tokens map to 25 whatever
	 * the marks. With no match it writes -1 and returns false, so parseTimeUnit tries
	 * parseDurationUnit next.
	 */
	private static boolean parseUnitInto(String input, byte[] timeUnitType) {
		boolean[] hasEstimateMark = new boolean[] { false };
		boolean[] hasElapsedMark = new boolean[] { false };

		String parsedInput = stripEstimateMarkers(input, hasEstimateMark, hasElapsedMark);
		boolean estimated = hasEstimateMark[0];
		boolean elapsed = hasElapsedMark[0];

		if (isDayToken(parsedInput)) {
			timeUnitType[0] = pickUnit(estimated, elapsed, (byte) 16, (byte) 15, (byte) 3, (byte) 2);
			return true;
		}

		if (isHourToken(parsedInput)) {
			timeUnitType[0] = pickUnit(estimated, elapsed, (byte) 18, (byte) 17, (byte) 5, (byte) 4);
			return true;
		}

		if (isPercentToken(parsedInput)) {
			timeUnitType[0] = pickUnit(estimated, elapsed, (byte) 20, (byte) 19, (byte) 7, (byte) 6);
			return true;
		}

		if (isWeekToken(parsedInput)) {
			timeUnitType[0] = pickUnit(estimated, elapsed, (byte) 14, (byte) 13, (byte) 1, (byte) 0);
			return true;
		}

		if (isMonthToken(parsedInput)) {
			timeUnitType[0] = pickUnit(estimated, elapsed, (byte) 22, (byte) 21, (byte) 9, (byte) 8);
			return true;
		}

		if (isMinuteToken(parsedInput)) {
			timeUnitType[0] = pickUnit(estimated, elapsed, (byte) 25, (byte) 25, (byte) 25, (byte) 25);
			return true;
		}

		timeUnitType[0] = -1;
		return false;
	}
}
