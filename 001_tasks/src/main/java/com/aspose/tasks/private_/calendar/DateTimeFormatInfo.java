/*
 * Holds the culture-specific text used to format and parse dates: month and day names, AM/PM
 * designators, separators and the named date and time patterns, plus a calendar resolved lazily
 * from the culture. The public getters for name arrays hand out copies, while the Raw getters
 * expose the stored arrays. Setters validate their input and store copies, and most of them refuse
 * to run once readOnly is set. copy() rebuilds a writable instance through copyFormatInfo, and
 * readOnlyCopy() freezes such a copy; the shared invariant instance is built this way. The class
 * also acts as a FormatProvider that answers only for its own type, and fromProvider falls back to
 * the current culture's instance.
 */
package com.aspose.tasks.private_.calendar;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.Copyable;
import com.aspose.tasks.private_.system.FormatProvider;
import com.aspose.tasks.private_.runtime.Internal;

import java.util.Arrays;
import java.util.HashMap;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

@Internal
public final class DateTimeFormatInfo  implements Copyable, FormatProvider, Cloneable
{

	/**
	 * Produces a writable copy: copyFormatInfo carries the values over, then the calendar is
	 * added. getCalendar() may first resolve and cache this instance's calendar from its culture.
	 * readOnly is set to false explicitly so the copy can be edited even when this instance is
	 * frozen.
	 */
	@Override
	public Object copy() {
		DateTimeFormatInfo dtfi = (DateTimeFormatInfo)copyFormatInfo();
		dtfi.setCalendar(getCalendar());
		dtfi.readOnly = false;
		return dtfi;
	}

	/**
	 * Answers only a request for DateTimeFormatInfo itself, returning this instance. Any other
	 * type yields null, so callers can fall back.
	 */
	@Override
	public Object getFormat(Type formatType) {

		return !formatType.isSameTypeAs(TypeUtil.typeOf(DateTimeFormatInfo.class)) ? null : this;
	}

	/**
	 * Asks the provider for its DateTimeFormatInfo. A null provider, or one that returns null,
	 * falls back to the current culture's format.
	 */
	public static DateTimeFormatInfo fromProvider(FormatProvider provider) {
		if (provider != null) {
			DateTimeFormatInfo dtfi = (DateTimeFormatInfo)provider.getFormat(TypeUtil.typeOf(DateTimeFormatInfo.class));
			if (dtfi != null) {
				return dtfi;
			}
		}
		return getCurrentFormat();
	}

	/**
	 * Valid months are 1 to 13, mapped onto the zero-based array. With the defaults, month 2 gives
	 * "Feb" and month 13 gives the empty thirteenth entry. Anything outside that range throws.
	 */
	public String getAbbreviatedMonthName(int month)
	{
		if (month >= 1 && month <= 13) {
			return abbreviatedMonthNames[month - 1];
		} else {
			throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Finds the era's position in the calendar's era list and uses that index into
	 * abbreviatedEraNames, so both arrays must be in the same order. With a calendar whose eras
	 * are {1}, era 1 is found at index 0. An era not in the list throws, with the era in the
	 * message.
	 */
	public String getEraName(int era) {
		int[] eras = getCalendar().getEras();
		boolean found = false;
		int i;
		for (i = 0; i < eras.length; i++) {
			if (era == eras[i]) {
				found = true;
				break;
			}
		}
		if (found == false) {
			throw new ArgumentOutOfRangeException("era", Integer.toString(era));
		}
		return abbreviatedEraNames[i];
	}

	public String getMonthName(int month)
	{
		if (month >= 1 && month <= 13) {
			return monthNames[month - 1];
		} else {
			throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Holds pattern lists keyed by format character. copyFormatInfo gives the copy its own map,
	 * but the String arrays inside the map are shared.
	 */
	HashMap<Character, String[]> patternsByFormatChar;

	/**
	 * Checked first by the guarded setters and by validateDayNames and validateMonthNames; once
	 * true, those throw InvalidOperationException.
	 */
	private boolean readOnly;
	private String amDesignator;
	private String pmDesignator;
	private String dateSeparator;
	private String timeSeparator;
	private String shortDatePattern;
	private String longDatePattern;
	private String shortTimePattern;
	private String longTimePattern;
	private String monthDayPattern;
	private String yearMonthPattern;
	private String fullDateTimePattern;
	private String rfc1123Pattern;
	private String sortableDateTimePattern;
	private String universalSortablePattern;
	private int firstDayOfWeek;
	private BaseCalendar calendar = null;
	private int calendarWeekRule;
	private String[] abbreviatedDayNames;
	private String[] dayNames;
	private String[] monthNames;
	private String[] abbreviatedMonthNames;

	/**
	 * Lists of alternative patterns. The constructor leaves them null, and only
	 * initializeDefaultPatterns fills them.
	 */
	private String[] shortDatePatterns;
	private String[] longDatePatterns;
	private String[] shortTimePatterns;
	private String[] longTimePatterns;
	private String[] monthDayPatterns;
	private String[] yearMonthPatterns;

	private String[] shortestDayNames;

	private int revision;

	private boolean usesSystemDefaults;

	private boolean isCustomized;

	private int formatFlags;

	private String localeName;

	private boolean hasCustomNames;

	private String localizedName;
	private String interopName;

	private String[] abbreviatedEraNames;
	private String[] eraNames;

	private String[] yearNames;
	private String[] yearMonthNames;
	private int[] calendarIds;
	private String[] dayNamesNative;
	private String[] monthGenitiveNames;
	private String[] abbreviatedMonthGenitiveNames;
	private String[] abbreviatedMonthGenitiveNamesNative;
	private String nativeLocaleName;
	private static final char[] formatSpecifierChars = {'d', 'D', 'f', 'F', 'g', 'G', 'm', 'M', 'o', 'O', 'r', 'R', 's', 't', 'T', 'u', 'U', 'y', 'Y'};
	String[] extraPatterns;

	/**
	 * Created on the first call to getInvariantInstance and reused after that.
	 */
	private static DateTimeFormatInfo invariantInstance;

	/**
	 * Seven entries starting with Sunday at index 0, matching the length validateDayNames requires
	 * and the 0 to 6 index getDayName uses.
	 */
	private static final String[] shortDayNameDefaults = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
	private static final String[] dayNameDefaults = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
	/**
	 * The month tables have 13 entries with an empty last one, matching the length
	 * validateMonthNames requires.
	 */
	private static final String[] shortMonthNameDefaults = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", ""};
	private static final String[] monthNameDefaults = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December", ""};
	static String[] shortestDayNameDefaults = {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};

	/**
	 * Fills in invariant-style defaults. The name fields point at the shared static tables rather
	 * than at copies, so nothing may write into arrays returned by the Raw getters. The calendar
	 * and the plural pattern lists stay null.
	 */
	DateTimeFormatInfo(boolean readOnly)
	{
		this.readOnly = readOnly;
		amDesignator = "AM";
		pmDesignator = "PM";
		dateSeparator = "/";
		timeSeparator = ":";
		shortDatePattern = "MM/dd/yyyy";
		longDatePattern = "dddd, dd MMMM yyyy";
		shortTimePattern = "HH:mm";
		longTimePattern = "HH:mm:ss z";
		monthDayPattern = "MMMM dd";
		yearMonthPattern = "MMMM, yyyy";
		fullDateTimePattern = "dddd, dd MMMM yyyy HH:mm:ss zzz";
		rfc1123Pattern = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
		sortableDateTimePattern = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
		universalSortablePattern = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
		firstDayOfWeek = 0;
		abbreviatedDayNames = shortDayNameDefaults;
		dayNames = dayNameDefaults;
		abbreviatedMonthNames = shortMonthNameDefaults;
		monthNames = monthNameDefaults;
		abbreviatedMonthGenitiveNames = shortMonthNameDefaults;
		monthGenitiveNames = monthNameDefaults;
		shortestDayNames = shortestDayNameDefaults;
	}

	public DateTimeFormatInfo()
	{
		this(false);
	}

	public boolean isReadOnly()
	{

		return readOnly;
	}

	/**
	 * Replaces the argument with a fresh copy before setting readOnly, so the instance passed in
	 * stays writable.
	 */
	public static DateTimeFormatInfo readOnlyCopy(DateTimeFormatInfo dtfi)
	{

		dtfi = (DateTimeFormatInfo)dtfi.copy();
		dtfi.readOnly = true;
		return dtfi;
	}

	/**
	 * Hands out a copy, so callers can change the result without affecting this instance.
	 */
	public String[] getAbbreviatedDayNames()
	{

		return copyArray(getAbbreviatedDayNamesRaw());
	}

	public void setAbbreviatedDayNames(String[] value)
	{

		setAbbreviatedDayNamesChecked(value);
	}

	/**
	 * Returns the stored array itself without copying. Callers must not modify it, because it may
	 * be one of the shared default tables.
	 */
	public String[] getAbbreviatedDayNamesRaw() {
		return abbreviatedDayNames;
	}

	/**
	 * Validation runs before the store, so a rejected array leaves the old names in place. The
	 * stored value is a copy, so later changes to the caller's array have no effect here.
	 */
	void setAbbreviatedDayNamesChecked(String[] value)
	{
		validateDayNames(value);
		abbreviatedDayNames = copyArray(value);
	}

	public String[] getAbbreviatedMonthNames()
	{
		return copyArray(getAbbreviatedMonthNamesRaw());
	}

	public void setAbbreviatedMonthNames(String[] value)
	{
		setAbbreviatedMonthNamesChecked(value);
	}

	public String[] getAbbreviatedMonthNamesRaw() {
		return abbreviatedMonthNames;
	}

	void setAbbreviatedMonthNamesChecked(String[] value)
	{
		validateMonthNames(value);
		abbreviatedMonthNames = copyArray(value);
	}

	public String[] getDayNames()
	{
		return copyArray(getDayNamesRaw());
	}

	public void setDayNames(String[] value)
	{

		setDayNamesChecked(value);
	}

	public String[] getDayNamesRaw() {
		return dayNames;
	}

	void setDayNamesChecked(String[] value)
	{

		validateDayNames(value);
		dayNames = copyArray(value);
	}

	public String[] getMonthNames()
	{

		return copyArray(getMonthNamesRaw());
	}

	public void setMonthNames(String[] value)
	{

		setMonthNamesChecked(value);
	}

	public String[] getMonthNamesRaw() {
		return monthNames;
	}

	void setMonthNamesChecked(String[] value)
	{

		validateMonthNames(value);
		monthNames = copyArray(value);
	}

	public String[] getAbbreviatedMonthGenitiveNames()
	{
		return copyArray(abbreviatedMonthGenitiveNames);
	}

	/**
	 * Validates like setMonthNames but keeps the caller's array itself rather than a copy.
	 */
	public void setAbbreviatedMonthGenitiveNames(String[] value)
	{
		validateMonthNames(value);
		abbreviatedMonthGenitiveNames = value;
	}

	public String[] getMonthGenitiveNames()
	{
		return copyArray(monthGenitiveNames);
	}

	public void setMonthGenitiveNames(String[] value)
	{
		validateMonthNames(value);
		monthGenitiveNames = value;
	}

	public String[] getShortestDayNames()
	{
		return copyArray(shortestDayNames);
	}

	/**
	 * Validates like setDayNames but keeps the caller's array itself rather than a copy.
	 */
	public void setShortestDayNames(String[] value)
	{
		validateDayNames(value);
		shortestDayNames = value;
	}

	public String getAmDesignator()
	{

		return amDesignator;
	}

	/**
	 * The read-only check comes before the null check, so a frozen instance reports
	 * InvalidOperationException even when given null. The other guarded setters use the same
	 * order.
	 */
	public void setAmDesignator(String value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		amDesignator = value;
	}

	public String getPmDesignator()
	{

		return pmDesignator;
	}

	public void setPmDesignator(String value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		pmDesignator = value;
	}

	public String getDateSeparator()
	{

		return dateSeparator;
	}

	public void setDateSeparator(String value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		dateSeparator = value;
	}

	public String getTimeSeparator()
	{

		return timeSeparator;
	}

	public void setTimeSeparator(String value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		timeSeparator = value;
	}

	public String getLongDatePattern()
	{

		return longDatePattern;
	}

	public void setLongDatePattern(String value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		longDatePattern = value;
	}

	public String getShortDatePattern()
	{

		return shortDatePattern;
	}

	public void setShortDatePattern(String value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		shortDatePattern = value;
	}

	public String getShortTimePattern()
	{

		return shortTimePattern;
	}

	public void setShortTimePattern(String value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		shortTimePattern = value;
	}

	public String getLongTimePattern()
	{

		return longTimePattern;
	}

	public void setLongTimePattern(String value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		longTimePattern = value;
	}

	public String getMonthDayPattern()
	{

		return monthDayPattern;
	}

	public void setMonthDayPattern(String value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		monthDayPattern = value;
	}

	public String getYearMonthPattern()
	{

		return yearMonthPattern;
	}

	public void setYearMonthPattern(String value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		yearMonthPattern = value;
	}

	public String getFullDateTimePattern()
	{
		return fullDateTimePattern;
	}

	public void setFullDateTimePattern(String value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		fullDateTimePattern = value;
	}

	/**
	 * Delegates to the current culture on each call, so the result follows whichever culture is
	 * current at that moment.
	 */
	public static DateTimeFormatInfo getCurrentFormat() {
		return CultureInfo.getCurrentCulture().getDateTimeFormat();
	}

	/**
	 * Builds the invariant instance once: a read-only copy of a default instance, after which the
	 * plural pattern lists are filled. initializeDefaultPatterns assigns fields directly without
	 * the read-only check, which is why it can run after freezing.
	 */
	public static DateTimeFormatInfo getInvariantInstance() {
		if (invariantInstance == null) {
			invariantInstance = DateTimeFormatInfo.readOnlyCopy(new DateTimeFormatInfo());
			invariantInstance.initializeDefaultPatterns();
		}
		return invariantInstance;
	}

	public int getFirstDayOfWeek()
	{

		return firstDayOfWeek;
	}

	/**
	 * Accepts 0 to 6, the same index range getDayName uses; 0 is the constructor's default.
	 */
	public void setFirstDayOfWeek(int value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value < 0 || value > 6) {
			throw new ArgumentOutOfRangeException();
		}
		firstDayOfWeek = value;
	}

	/**
	 * Resolves the calendar on the first call and caches it. It uses localeName, or the current
	 * culture's name when localeName is null, then takes that culture's calendar. Later calls
	 * return the cached calendar even if the current culture changes.
	 */
	public BaseCalendar getCalendar()
	{

		if (calendar == null) {
			String localeName = getLocaleName();
			if (localeName == null) {
				localeName = CultureInfo.getCurrentCulture().getName();
			}
			calendar = CultureInfo.getByName(localeName).getCalendar();
		}
		return calendar;
	}

	public void setCalendar(BaseCalendar value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (value == null) {
			throw new ArgumentNullException();
		}
		calendar = value;
	}

	public int getCalendarWeekRule()
	{

		return calendarWeekRule;
	}

	public void setCalendarWeekRule(int value)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		calendarWeekRule = value;
	}

	public void setRfc1123Pattern(String rfc1123Pattern) {
		this.rfc1123Pattern = rfc1123Pattern;
	}

	public String getRfc1123Pattern() {
		return rfc1123Pattern;
	}

	/**
	 * A fixed pattern, not stored per instance and not settable.
	 */
	public String getRoundTripPattern() {
		return "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";
	}

	public void setSortableDateTimePattern(String sortableDateTimePattern) {
		this.sortableDateTimePattern = sortableDateTimePattern;
	}

	public String getSortableDateTimePattern() {
		return sortableDateTimePattern;
	}

	public void setUniversalSortablePattern(String universalSortablePattern) {
		this.universalSortablePattern = universalSortablePattern;
	}

	public String getUniversalSortablePattern() {
		return universalSortablePattern;
	}

	/**
	 * Returns null when no extra patterns are set, otherwise a copy.
	 */
	public String[] getExtraPatterns() {
		String[] extraPatternCopy = null;
		if (extraPatterns != null) {
			extraPatternCopy = copyArray(extraPatterns);
		}
		return extraPatternCopy;
	}

	public void setExtraPatterns(String[] extraPatterns) {
		this.extraPatterns = extraPatterns;
	}

	public void setPatternsByFormatChar(HashMap<Character, String[]> patternsByFormatChar) {
		this.patternsByFormatChar = patternsByFormatChar;
	}

	/**
	 * dayOfWeek runs from 0 to 6 as an index into dayNames; with the defaults, 0 gives "Sunday".
	 */
	public String getDayName(int dayOfWeek) {
		if (dayOfWeek < 0 || dayOfWeek > 6) {
			throw new ArgumentOutOfRangeException();
		}
		return dayNames[dayOfWeek];
	}

	public String getAbbreviatedDayName(int dayOfWeek) {
		if (dayOfWeek < 0 || dayOfWeek > 6) {
			throw new ArgumentOutOfRangeException();
		}
		return abbreviatedDayNames[dayOfWeek];
	}

	/**
	 * Most kinds get a single-entry list. Short time gets four variants: 24-hour and 12-hour
	 * forms, each with and without a leading zero on the hour.
	 */
	private void initializeDefaultPatterns() {
		shortDatePatterns = new String[]{ "MM/dd/yyyy" };
		longDatePatterns = new String[]{ "dddd, dd MMMM yyyy" };
		longTimePatterns = new String[]{ "HH:mm:ss" };
		shortTimePatterns = new String[]{ "HH:mm", "hh:mm tt", "H:mm", "h:mm tt" };
		monthDayPatterns = new String[]{ "MMMM dd" };
		yearMonthPatterns = new String[]{ "yyyy MMMM" };
	}

	/**
	 * Checks run in this order: read-only, null array, length of exactly 7, then any null element.
	 * A null element is reported by its index, so a null at position 1 gives "Element at index 1
	 * is null". The public day-name setters rely on this method, so their order of failures comes
	 * from here.
	 */
	private void validateDayNames(String[] values)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (values == null) {
			throw new ArgumentNullException();
		}
		if (values.length != 7) {
			throw new ArgumentException("An array with exactly 7 elements is required");
		}

		int idx = ArrayHelper.indexOf(values, null,0, values.length);
		if (idx >= 0)
			throw new ArgumentNullException(StringUtil.format("Element at index {0} is null", idx));
	}

	/**
	 * Runs the same checks as validateDayNames but requires 13 entries: twelve months plus the
	 * thirteenth slot, which the defaults fill with an empty string.
	 */
	private void validateMonthNames(String[] values)
	{

		if (isReadOnly()) {
			throw new InvalidOperationException("This instance is read only");
		}
		if (values == null) {
			throw new ArgumentNullException();
		}
		if (values.length != 13) {
			throw new ArgumentException("An array with exactly 13 elements is required");
		}
		int idx = ArrayHelper.indexOf(values, null,0, values.length);
		if( idx >= 0)
			throw new ArgumentNullException(StringUtil.format("Element at index {0} is null", idx));
	}

	/**
	 * Starts from a writable instance so every setter's read-only check passes, then copies each
	 * value through the public setters. The name arrays are therefore validated again and must
	 * still have 7 or 13 non-null entries, or the copy throws. Era names are copied only when
	 * present, because their setters would otherwise substitute defaults. The calendar, the
	 * readOnly flag and the plural pattern lists are not carried over here; copy() adds the
	 * calendar.
	 */
	protected Object copyFormatInfo()
	{
		DateTimeFormatInfo dtfi = new DateTimeFormatInfo(false);
		dtfi.setCalendarWeekRule(getCalendarWeekRule());
		dtfi.setFirstDayOfWeek(getFirstDayOfWeek());
		if (abbreviatedEraNames != null) dtfi.setAbbreviatedEraNames(abbreviatedEraNames);
		if (eraNames != null) dtfi.setEraNames(eraNames);
		dtfi.setAbbreviatedDayNames(getAbbreviatedDayNames());
		dtfi.setAbbreviatedMonthGenitiveNames(getAbbreviatedMonthGenitiveNames());
		dtfi.setAbbreviatedMonthNames(getAbbreviatedMonthNames());
		dtfi.setDayNames(getDayNames());
		dtfi.setMonthGenitiveNames(getMonthGenitiveNames());
		dtfi.setMonthNames(getMonthNames());
		dtfi.setShortestDayNames(getShortestDayNames());
		dtfi.setAmDesignator(getAmDesignator());
		dtfi.setPmDesignator(getPmDesignator());
		dtfi.setDateSeparator(getDateSeparator());
		dtfi.setTimeSeparator(getTimeSeparator());
		dtfi.setFullDateTimePattern(getFullDateTimePattern());
		dtfi.setLongDatePattern(getLongDatePattern());
		dtfi.setLongTimePattern(getLongTimePattern());
		dtfi.setShortDatePattern(getShortDatePattern());
		dtfi.setShortTimePattern(getShortTimePattern());
		dtfi.setRfc1123Pattern(getRfc1123Pattern());
		dtfi.setUniversalSortablePattern(getUniversalSortablePattern());
		dtfi.setSortableDateTimePattern(getSortableDateTimePattern());
		dtfi.setMonthDayPattern(getMonthDayPattern());
		dtfi.setYearMonthPattern(getYearMonthPattern());
		dtfi.setExtraPatterns(getExtraPatterns());
		if (patternsByFormatChar != null)
			dtfi.setPatternsByFormatChar(new HashMap<>(patternsByFormatChar));
		dtfi.setFormatFlags(getFormatFlags());
		return dtfi;
	}

	public int getFormatFlags() {
		return formatFlags;
	}

	public void setFormatFlags(int formatFlags) {
		this.formatFlags = formatFlags;
	}

	String getLocaleName() {
		return localeName;
	}

	void setLocaleNameHint(String name) {
		// The name is not stored.
		String hint = name;
	}

	/**
	 * A null or empty array falls back to the single name "A.D."; otherwise a copy is stored.
	 */
	public void setAbbreviatedEraNames(String[] abbrEraNames) {
		if (abbrEraNames == null || abbrEraNames.length <= 0)
			abbreviatedEraNames = new String[]{ "A.D." };
		else
			abbreviatedEraNames = copyArray(abbrEraNames);
	}

	/**
	 * A null or empty array falls back to the single name "AD"; otherwise a copy is stored.
	 */
	public void setEraNames(String[] eraNames) {
		if (eraNames == null || eraNames.length <= 0)
			this.eraNames = new String[]{ "AD" };
		else
			this.eraNames = copyArray(eraNames);
	}

	/**
	 * Makes a shallow copy. Null stays null, and an empty array is returned as is, since a
	 * zero-length array has no elements that could change.
	 */
	private String[] copyArray(String[] src)
	{
		if (src == null)
			return null;
		int len = src.length;
		if (len == 0)
			return src;
		String[] result = new String[len];
		System.arraycopy(src, 0, result, 0, len);
		return result;
	}

	/**
	 * Compares the format flags, week rule, first day of week, era names, every name array by
	 * content, the designators, the separators, the singular patterns and the extra patterns.
	 * readOnly, the calendar, the plural pattern lists and patternsByFormatChar are not compared.
	 * The name getters copy their array on every call, so each comparison allocates.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj != null && obj instanceof DateTimeFormatInfo) {
			DateTimeFormatInfo other = (DateTimeFormatInfo)obj;
			return this.getFormatFlags() == other.getFormatFlags()
					&& this.getCalendarWeekRule() == other.getCalendarWeekRule()
					&& this.getFirstDayOfWeek() == other.getFirstDayOfWeek()
					&& Arrays.equals(abbreviatedEraNames, other.abbreviatedEraNames)
					&& Arrays.equals(eraNames, other.eraNames)
					&& Arrays.equals(this.getAbbreviatedDayNames(), other.getAbbreviatedDayNames())
					&& Arrays.equals(this.getAbbreviatedMonthGenitiveNames(), other.getAbbreviatedMonthGenitiveNames())
					&& Arrays.equals(this.getAbbreviatedMonthNames(), other.getAbbreviatedMonthNames())
					&& Arrays.equals(this.getDayNames(), other.getDayNames())
					&& Arrays.equals(this.getMonthGenitiveNames(), other.getMonthGenitiveNames())
					&& Arrays.equals(this.getMonthNames(), other.getMonthNames())
					&& Arrays.equals(this.getShortestDayNames(), other.getShortestDayNames())
					&& StringUtil.areEqual(this.getAmDesignator(), other.getAmDesignator())
					&& StringUtil.areEqual(this.getPmDesignator(), other.getPmDesignator())
					&& StringUtil.areEqual(this.getDateSeparator(), other.getDateSeparator())
					&& StringUtil.areEqual(this.getTimeSeparator(), other.getTimeSeparator())
					&& StringUtil.areEqual(this.getFullDateTimePattern(), other.getFullDateTimePattern())
					&& StringUtil.areEqual(this.getLongDatePattern(), other.getLongDatePattern())
					&& StringUtil.areEqual(this.getLongTimePattern(), other.getLongTimePattern())
					&& StringUtil.areEqual(this.getShortDatePattern(), other.getShortDatePattern())
					&& StringUtil.areEqual(this.getShortTimePattern(), other.getShortTimePattern())
					&& StringUtil.areEqual(this.getRfc1123Pattern(), other.getRfc1123Pattern())
					&& StringUtil.areEqual(this.getUniversalSortablePattern(), other.getUniversalSortablePattern())
					&& StringUtil.areEqual(this.getSortableDateTimePattern(), other.getSortableDateTimePattern())
					&& StringUtil.areEqual(this.getMonthDayPattern(), other.getMonthDayPattern())
					&& StringUtil.areEqual(this.getYearMonthPattern(), other.getYearMonthPattern())
					&& Arrays.equals(this.getExtraPatterns(), other.getExtraPatterns());
		}
		return false;
	}

	/**
	 * Folds each field into the running value with the 31 * hash + term step, using 0 for null, 1
	 * or 0 for booleans and content hashes for arrays. A writable instance starts at 0, so the
	 * amDesignator "AM" (hash 65 * 31 + 77 = 2092) gives 2092. A read-only instance starts at 1
	 * and gets 31 + 2092 = 2123. Overflow simply wraps.
	 */
	@Override
	public int hashCode()
	{
		int hash = readOnly ? 1 : 0;
		hash = 31 * hash + (amDesignator != null ? amDesignator.hashCode() : 0);
		hash = 31 * hash + (pmDesignator != null ? pmDesignator.hashCode() : 0);
		hash = 31 * hash + (dateSeparator != null ? dateSeparator.hashCode() : 0);
		hash = 31 * hash + (timeSeparator != null ? timeSeparator.hashCode() : 0);
		hash = 31 * hash + (shortDatePattern != null ? shortDatePattern.hashCode() : 0);
		hash = 31 * hash + (longDatePattern != null ? longDatePattern.hashCode() : 0);
		hash = 31 * hash + (shortTimePattern != null ? shortTimePattern.hashCode() : 0);
		hash = 31 * hash + (longTimePattern != null ? longTimePattern.hashCode() : 0);
		hash = 31 * hash + (monthDayPattern != null ? monthDayPattern.hashCode() : 0);
		hash = 31 * hash + (yearMonthPattern != null ? yearMonthPattern.hashCode() : 0);
		hash = 31 * hash + (fullDateTimePattern != null ? fullDateTimePattern.hashCode() : 0);
		hash = 31 * hash + (rfc1123Pattern != null ? rfc1123Pattern.hashCode() : 0);
		hash = 31 * hash + (sortableDateTimePattern != null ? sortableDateTimePattern.hashCode() : 0);
		hash = 31 * hash + (universalSortablePattern != null ? universalSortablePattern.hashCode() : 0);
		hash = 31 * hash + firstDayOfWeek;
		hash = 31 * hash + (calendar != null ? calendar.hashCode() : 0);
		hash = 31 * hash + calendarWeekRule;
		hash = 31 * hash + (abbreviatedDayNames != null ? Arrays.hashCode(abbreviatedDayNames) : 0);
		hash = 31 * hash + (dayNames != null ? Arrays.hashCode(dayNames) : 0);
		hash = 31 * hash + (monthNames != null ? Arrays.hashCode(monthNames) : 0);
		hash = 31 * hash + (abbreviatedMonthNames != null ? Arrays.hashCode(abbreviatedMonthNames) : 0);
		hash = 31 * hash + (shortDatePatterns != null ? Arrays.hashCode(shortDatePatterns) : 0);
		hash = 31 * hash + (longDatePatterns != null ? Arrays.hashCode(longDatePatterns) : 0);
		hash = 31 * hash + (shortTimePatterns != null ? Arrays.hashCode(shortTimePatterns) : 0);
		hash = 31 * hash + (longTimePatterns != null ? Arrays.hashCode(longTimePatterns) : 0);
		hash = 31 * hash + (monthDayPatterns != null ? Arrays.hashCode(monthDayPatterns) : 0);
		hash = 31 * hash + (yearMonthPatterns != null ? Arrays.hashCode(yearMonthPatterns) : 0);
		hash = 31 * hash + (shortestDayNames != null ? Arrays.hashCode(shortestDayNames) : 0);
		hash = 31 * hash + revision;
		hash = 31 * hash + (usesSystemDefaults ? 1 : 0);
		hash = 31 * hash + (isCustomized ? 1 : 0);
		hash = 31 * hash + formatFlags;
		hash = 31 * hash + (hasCustomNames ? 1 : 0);
		hash = 31 * hash + (localizedName != null ? localizedName.hashCode() : 0);
		hash = 31 * hash + (interopName != null ? interopName.hashCode() : 0);
		hash = 31 * hash + (abbreviatedEraNames != null ? Arrays.hashCode(abbreviatedEraNames) : 0);
		hash = 31 * hash + (eraNames != null ? Arrays.hashCode(eraNames) : 0);
		hash = 31 * hash + (yearNames != null ? Arrays.hashCode(yearNames) : 0);
		hash = 31 * hash + (yearMonthNames != null ? Arrays.hashCode(yearMonthNames) : 0);
		hash = 31 * hash + (calendarIds != null ? Arrays.hashCode(calendarIds) : 0);
		hash = 31 * hash + (dayNamesNative != null ? Arrays.hashCode(dayNamesNative) : 0);
		hash = 31 * hash + (monthGenitiveNames != null ? Arrays.hashCode(monthGenitiveNames) : 0);
		hash = 31 * hash + (abbreviatedMonthGenitiveNames != null ? Arrays.hashCode(abbreviatedMonthGenitiveNames) : 0);
		hash = 31 * hash + (abbreviatedMonthGenitiveNamesNative != null ? Arrays.hashCode(abbreviatedMonthGenitiveNamesNative) : 0);
		hash = 31 * hash + (nativeLocaleName != null ? nativeLocaleName.hashCode() : 0);
		hash = 31 * hash + (extraPatterns != null ? Arrays.hashCode(extraPatterns) : 0);
		hash = 31 * hash + (patternsByFormatChar != null ? patternsByFormatChar.hashCode() : 0);
		return hash;
	}

}
