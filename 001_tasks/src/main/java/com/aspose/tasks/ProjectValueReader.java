/*
 * Base for readers that fill objects of type T from project XML. Helpers read a named child
 * element's text and turn it into dates, costs, doubles, ints, booleans or durations. When parsing
 * fails, the error callback from the ExpressionBuilder settings is invoked and its result replaces
 * the value; with no callback, the exception propagates. The list methods walk matching child
 * elements, pass each one to the subclass's readValue with a target from a factory, and record
 * counts on a LabelEntry from settings.addText, then call settings.clear(). The year-offset flag
 * is computed lazily, once per reader.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

abstract class ProjectValueReader<T> {
	private Project project;
	/**
	 * Empty until the first date parse calls needsYearOffset; after that it holds the
	 * ProjectFlagChecker result for the life of the reader.
	 */
	private Optional<Boolean> flagCache = new Optional<Boolean>();
	protected final ExpressionBuilder settings;
	/**
	 * Only passed to ProjectFlagChecker when the year-offset flag is computed.
	 */
	private final long version;

	protected ProjectValueReader(Project project, ExpressionBuilder expressionBuilder, long version) {
		this.version = version;
		setProject(project);
		settings = expressionBuilder;
	}

	/**
	 * Null gives DateTimeValue.MIN_VALUE, unlike parseDateTimeOrError, which returns a default
	 * DateTimeValue for null or empty text.
	 */
	protected final DateTimeValue parseDateTime(String value) {
		if (value == null)
			return DateTimeValue.MIN_VALUE;

		// The text is trimmed by trimChars before ISO parsing. With the offset flag set,
		// 2013-03-05T08:00 becomes 2000-03-05T08:00. Because 2000 is a leap year, a parsed
		// February 29 still yields a valid date.
		DateTimeValue result = IsoDateTimeParser.parse(ProjectAttributeHelper.trimChars(value)).copy();
		// the year is forced to 2000 when the project requires it
		if (needsYearOffset())
			result = new DateTimeValue(2000, result.getMonth(), result.getDay(), result.getHour(), result.getMinute(),
					result.getSecond(), result.getMillisecond());
		return result;
	}

	protected final ParseErrorCallback getErrorCallback() {
		return settings.getErrorCallback();
	}

	/**
	 * Later calls reuse the cached result, so project changes made after the first date parse do
	 * not affect it.
	 */
	private boolean needsYearOffset() {
		if (!flagCache.hasValue())
			flagCache = new Optional<Boolean>(
					Boolean.valueOf(new ProjectFlagChecker().isFlagSet(getProject(), version)));
		return flagCache.getValue().booleanValue();
	}

	protected final Project getProject() {
		return project;
	}

	private void setProject(Project value) {
		project = value;
	}

	/**
	 * A missing child passes null to parseBoolean.
	 */
	protected final boolean hasValue(XmlNode item, String name) {
		String value = getText(item, name);
		return ProjectAttributeHelper.parseBoolean(value);
	}

	protected final DateTimeValue getDateTime(XmlNode item, String name) {
		String childText = ProjectAttributeHelper.getChildText(item, name);
		return parseDateTimeOrError(name, childText);
	}

	/**
	 * Missing or empty text returns a CostValue built from a fixed decoded string. Otherwise
	 * tryParseDecimal runs first. If it fails, one decoded character is replaced by another and
	 * parseDecimal is retried. A RuntimeException from either step goes to the error callback, or
	 * is rethrown when there is none.
	 */
	protected final CostValue getDecimal(XmlNode item, String name) {
		String originalValue = ProjectAttributeHelper.getChildText(item, name);

		if (StringUtil.isNullOrEmpty(originalValue))
			return new CostValue(StringDecoder.decode(new byte[]{75}));

		CostValue result = new CostValue();

		try {
			// The one-element array serves as an out parameter for tryParseDecimal.
			CostValue[] resultHolder = new CostValue[]{result};
			boolean parseFailed = !ProjectAttributeHelper.tryParseDecimal(originalValue,
					resultHolder);
			result = resultHolder[0];
			if (parseFailed) {
				originalValue = StringUtil.replace(originalValue, StringDecoder.decode(new byte[]{87}),
						StringDecoder.decode(new byte[]{85}));
				result = ProjectAttributeHelper.parseDecimal(originalValue);
			}
		} catch (RuntimeException e) {
			if (getErrorCallback() != null) {
				Object callbackResult = getErrorCallback().invoke(settings.getValue(),
						new ParseErrorArgs(e, name,
								TypeUtil.typeOf(CostValue.class), originalValue));
				// The callback's result must cast to CostValue; its value is copied into the
				// result that is then returned.
				TypeUtil.cast(callbackResult, CostValue.class).copyTo(result);
			} else
				throw e;
		}

		return result;
	}

	/**
	 * Empty or missing text gives 0.0; other text goes through the same retry and callback steps
	 * as getDecimal.
	 */
	protected final double getDouble(XmlNode item, String name) {
		String originalValue = ProjectAttributeHelper.getChildText(item, name);
		return parseDoubleValue(name, originalValue);
	}

	protected final int getInt(XmlNode item, String name) {
		String value = getText(item, name);
		return ProjectAttributeHelper.parseInt(value);
	}

	protected final int getIntOrDefault(XmlNode item, String name, int defaultValue) {
		String value = getText(item, name);
		return ProjectAttributeHelper.parseIntOrDefault(value, defaultValue);
	}

	/**
	 * A missing child gives NullableBool(false, false), which marks the value as not present.
	 * Present text goes through XmlConvert.toBoolean and is marked present.
	 */
	protected final NullableBool getBoolean(XmlNode item, String name) {
		String value = getText(item, name);
		return value != null ? new NullableBool(XmlConvert.toBoolean(value), true)
				: new NullableBool(false, false);
	}

	/**
	 * Differs from getBoolean only when the child is missing: the default is returned and marked
	 * present.
	 */
	protected final NullableBool getBooleanOrDefault(XmlNode item, String name,
			boolean defaultValue) {
		String value = getText(item, name);
		return value != null ? new NullableBool(XmlConvert.toBoolean(value), true)
				: new NullableBool(defaultValue, true);
	}

	/**
	 * A missing child reaches parseEnumValue as null and becomes ZERO there.
	 */
	protected final ValueAccumulator getEnumValue(XmlNode item, String name) {
		String originalValue = ProjectAttributeHelper.getChildText(item, name);
		ValueAccumulator accResult = parseEnumValue(name, originalValue).duration();

		// A parsed result equal to MIN_VALUE is also mapped to ZERO, so callers never see
		// MIN_VALUE.
		if (ValueAccumulator.areEqual(accResult, ValueAccumulator.MIN_VALUE))
			accResult = ValueAccumulator.ZERO;
		return accResult;
	}

	/**
	 * Returns null for a null item or when selectSingleNode finds no child; an empty element
	 * returns its empty inner text.
	 */
	protected final String getText(XmlNode item, String name) {
		if (item == null)
			return null;

		XmlNode childItem = item.selectSingleNode(name);
		return childItem != null ? childItem.getInnerText() : null;
	}

	/**
	 * Unlike getText, an element with empty text counts as absent here.
	 */
	protected final boolean hasText(XmlNode item, String name) {
		if (item == null)
			return false;
		XmlNode childItem = item.selectSingleNode(name);
		return childItem != null && !StringUtil.isNullOrEmpty(childItem.getInnerText());
	}

	protected final DateTimeValue parseDateTimeOrError(String name, String value) {
		if (StringUtil.isNullOrEmpty(value))
			return new DateTimeValue();

		// With no callback there is nothing to recover with, so parse exceptions go straight to
		// the caller.
		if (getErrorCallback() == null)
			return parseDateTime(value);

		try {
			return parseDateTime(value);
		} catch (RuntimeException e) {
			// The callback receives the exception, the field name, the target type and the raw
			// text. Its return value must cast to DateTimeValue.
			return TypeUtil.cast(getErrorCallback().invoke(settings.getValue(),
					new ParseErrorArgs(e, name,
							TypeUtil.typeOf(DateTimeValue.class), value)),
					DateTimeValue.class);
		}
	}

	private double parseDoubleValue(String name, String originalValue) {
		double result = 0.;
		if (StringUtil.isNullOrEmpty(originalValue))
			return result;

		try {
			double[] resultHolder = new double[]{result};
			boolean parseFailed = !ProjectAttributeHelper.tryParseDouble(originalValue,
					resultHolder);
			result = resultHolder[0];
			if (parseFailed) {
				originalValue = StringUtil.replace(originalValue, StringDecoder.decode(new byte[]{87}),
						StringDecoder.decode(new byte[]{85}));
				result = ProjectAttributeHelper.parseDouble(originalValue);
			}
		} catch (RuntimeException e) {
			if (getErrorCallback() != null) {
				result = TypeUtil.cast(
						getErrorCallback().invoke(settings.getValue(),
								new ParseErrorArgs(e, name,
										TypeUtil.typeOf(double.class), originalValue)),
						double.class).doubleValue();
			} else
				throw e;
		}
		return result;
	}

	/**
	 * Only null maps to ZERO; an empty string is still passed to parseDuration. A callback result
	 * is converted by ObjectParsers.toDuration before it is copied into r.
	 */
	protected final ValueAccumulator parseEnumValue(String name, String originalValue) {
		if (originalValue == null)
			return ValueAccumulator.ZERO;

		ValueAccumulator r = new ValueAccumulator();
		try {
			ProjectAttributeHelper.parseDuration(originalValue).copyTo(r);
		} catch (RuntimeException e) {
			if (getErrorCallback() != null) {
				ParseErrorCallback callback = getErrorCallback();
				Object callbackResult = callback.invoke(settings.getValue(),
						new ParseErrorArgs(e, name,
								TypeUtil.typeOf(ValueAccumulator.class), originalValue));
				ObjectParsers.toDuration(callbackResult).copyTo(r);
			} else
				throw e;
		}
		return r;
	}

	/**
	 * Subclasses fill or build a value from one element. Returning null makes readItems skip the
	 * element without counting it.
	 */
	public abstract T readValue(XmlNode item, T target);

	/**
	 * Casts the parent to XmlElement, so any other XmlNode type throws a ClassCastException.
	 */
	public final ItemList<T> readList(XmlNode parent, String elementName,
			TextValueHelper.ValueFactory<T> factory) {
		AssignmentList<? extends XmlNode> sequence = ProjectAttributeHelper.createFieldNode((XmlElement) parent,
				elementName);
		return readListFromSequence(sequence, elementName, factory);
	}

	public final void readInto(XmlNode parent, String elementName,
			TextValueHelper.ValueFactory<T> factory, Collection2<T> collection) {
		AssignmentList<? extends XmlNode> sequence = ProjectAttributeHelper.createFieldNode((XmlElement) parent,
				elementName);
		readItems(sequence, elementName, factory, collection);
	}

	public final ItemList<T> readListFromSequence(AssignmentList<? extends XmlNode> nullableSequence,
			String elementName, TextValueHelper.ValueFactory<T> factory) {
		ItemList<T> values = new ItemList<T>();
		readItems(nullableSequence, elementName, factory, values);
		return values;
	}

	/**
	 * Each element gets a new target from factory.create(getProject()) before readValue runs, and
	 * the tracker counts only non-null results. The finally disposes the iterator, but
	 * settings.clear() runs only when the loop completes without an exception.
	 */
	protected final void readItems(AssignmentList<? extends XmlNode> nullableSequence, String elementName,
			TextValueHelper.ValueFactory<T> factory, Collection2<T> collection) {
		LabelEntry tracker = settings.addText(elementName);

		Iterator<? extends XmlNode> iterator = nullableSequence.iterator();
		try {
			while (iterator.hasNext()) {
				XmlNode current = iterator.next();

				// Example: three elements where readValue returns null for the second add two
				// items and increment the tracker twice.
				T value = readValue(current, factory.create(getProject()));
				if (value != null) {
					collection.addItem(value);
					tracker.increment();
				}
			}

		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		settings.clear();
	}

	/**
	 * Reads every matching child into the same target. With no matching element it returns before
	 * addText, so no tracker is created and clear is not called. Each child is counted whatever
	 * readValue returns.
	 */
	public final void applyChildren(XmlNode item, T target, String name) {
		NamedItemIterator iterator = ProjectAttributeHelper.createFieldNode((XmlElement) item, name);
		if (!iterator.wasFound())
			return;

		LabelEntry tracker = settings.addText(name);

		Iterator<? extends XmlNode> iter = iterator.iterator();
		while (iter.hasNext()) {
			XmlNode child = iter.next();
			readValue(child, target);
			tracker.increment();
		}

		settings.clear();
	}

}
