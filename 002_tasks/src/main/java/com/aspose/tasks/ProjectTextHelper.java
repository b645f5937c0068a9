/*
 * Gathers static text helpers for project output: appending lines with a fixed suffix, reading and
 * normalizing a resource's notes, choosing labels from numeric ranges, and formatting dates, flags
 * and calendar values. Seven lookup dictionaries keyed by integer or byte codes are built once in
 * the static block and handed out by their getters, so every caller shares the same instances. It
 * also adds actual and overtime costs into a task's Primavera cost fields according to the
 * assigned resource's type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;

class ProjectTextHelper {
	/**
	 * Appended after every line by appendLine, so each line written through this class ends with
	 * the same suffix.
	 */
	private static final String lineSuffix = StringDecoder.decode(new byte[] {});

	/**
	 * Writes each line in order with appendLine; the finally block disposes the iterator when it
	 * is a ClosableIterator, even if appending throws.
	 */
	static void appendAll(TextBuilder stringBuilder, AssignmentList<String> lines) {
		Iterator iterator = lines.iterator();
		try {
			while (iterator.hasNext()) {
				String line = (String) iterator.next();

				appendLine(stringBuilder, line);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	static void appendLine(TextBuilder stringBuilder, String line) {
		stringBuilder.append(line);
		stringBuilder.append(lineSuffix);
	}

	/**
	 * Returns null for a null resource and hands back a null or empty notes value unchanged; only
	 * non-empty text goes through normalizeNotesText.
	 */
	static String getNotesText(Resource resource) {
		if (resource == null) {
			return null;
		}

		String notesText = resource.getTypedAttribute(String.class, Rsc.NOTES_TEXT.Clone());

		if (StringUtil.isNullOrEmpty(notesText)) {
			return notesText;
		}

		String result = normalizeNotesText(notesText);

		return result;
	}

	// Removes the first pattern and replaces the second one with two DEL characters.
	private static String normalizeNotesText(String notesText) {
		String firstPattern = StringDecoder.decode(new byte[] {});
		String secondPattern = StringDecoder.decode(new byte[] {});

		int i = 127;
		char ch = (char) i;
		String str1 = StringUtil.concat(new Object[] { StringUtil.EMPTY, Character.valueOf(ch), Character.valueOf(ch) });

		// The first pattern is removed before the second is replaced, so any occurrence of the
		// second pattern formed by that removal is replaced too.
		String result = StringUtil.replace(StringUtil.replace(notesText, firstPattern, StringUtil.EMPTY), secondPattern, str1);

		return result;
	}

	private static void setConstraintTypeNames(Dictionary<Integer, String> constraintTypeNames) {
		ProjectTextHelper.constraintTypeNames = constraintTypeNames;
	}

	/**
	 * Returns the shared dictionary itself, as every getter here does, so a change made through it
	 * is seen by every later caller.
	 */
	static Dictionary<Integer, String> getConstraintTypeNames() {
		return constraintTypeNames;
	}

	/**
	 * Maps the index to one of six labels by range: zero or less, 1 to 199, 200 to 399, 400 to
	 * 599, 600 to 799, and 800 or more; for example 250 fails the first three checks and returns
	 * the fourth label.
	 */
	static String getBinLabel(int binIndex) {
		if (binIndex <= 0) {
			return StringDecoder.decode(new byte[] {});
		}

		if (binIndex <= 199) {
			return StringDecoder.decode(new byte[] {});
		}

		if (binIndex <= 399) {
			return StringDecoder.decode(new byte[] {});
		}

		if (binIndex <= 599) {
			return StringDecoder.decode(new byte[] {});
		}

		if (binIndex <= 799) {
			return StringDecoder.decode(new byte[] {});
		}

		return StringDecoder.decode(new byte[] {});
	}

	private static void setStatusNames(Dictionary<Integer, String> statusNames) {
		ProjectTextHelper.statusNames = statusNames;
	}

	static Dictionary<Integer, String> getStatusNames() {
		return statusNames;
	}

	private static void setProgressLabels(Dictionary<Integer, String> progressLabels) {
		ProjectTextHelper.progressLabels = progressLabels;
	}

	static Dictionary<Integer, String> getProgressLabels() {
		return progressLabels;
	}

	private static void setLagTypeLabels(Dictionary<Integer, String> lagTypeLabels) {
		ProjectTextHelper.lagTypeLabels = lagTypeLabels;
	}

	static Dictionary<Integer, String> getLagTypeLabels() {
		return lagTypeLabels;
	}

	private static void setRangeLabels(Dictionary<Integer, String> rangeLabels) {
		ProjectTextHelper.rangeLabels = rangeLabels;
	}

	static Dictionary<Integer, String> getRangeLabels() {
		return rangeLabels;
	}

	/**
	 * Chooses one of three labels from the task's percent complete: zero or less, 1 to 99, and 100
	 * or more; a task at 50 returns the second.
	 */
	static String getCompletionLabel(Task task) {
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0) {
			return StringDecoder.decode(new byte[] {});
		}

		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100) {
			return StringDecoder.decode(new byte[] {});
		}

		return StringDecoder.decode(new byte[] {});
	}

	private static void setSourceLabels(Dictionary<Integer, String> sourceLabels) {
		ProjectTextHelper.sourceLabels = sourceLabels;
	}

	static Dictionary<Integer, String> getSourceLabels() {
		return sourceLabels;
	}

	private static void setByteLabels(Dictionary<Byte, String> byteLabels) {
		ProjectTextHelper.byteLabels = byteLabels;
	}

	static Dictionary<Byte, String> getByteLabels() {
		return byteLabels;
	}

	/**
	 * Passes the value's string form through trimEnd with an empty character set.
	 */
	static String formatValue(CalendarUid value) {
		char[] cultureDependentDecimals = new char[0];

		return StringUtil.trimEnd(value.toString(), cultureDependentDecimals);
	}

	private static Dictionary<Integer, String> constraintTypeNames;

	private static Dictionary<Integer, String> statusNames;

	private static Dictionary<Integer, String> progressLabels;

	private static Dictionary<Integer, String> lagTypeLabels;

	private static Dictionary<Integer, String> rangeLabels;

	private static Dictionary<Integer, String> sourceLabels;

	private static Dictionary<Byte, String> byteLabels;

	static {
		setLagTypeLabels(createLagTypeLabels());
		setByteLabels(createByteLabels());
		setProgressLabels(createProgressLabels());
		setRangeLabels(createRangeLabels());
		setConstraintTypeNames(createConstraintTypeNames());
		setSourceLabels(createSourceLabels());
		setStatusNames(createStatusNames());
	}

	/**
	 * Holds five codes, 1, 3, 0, 2 and -1, matching the initial capacity of 5.
	 */
	private static Dictionary<Integer, String> createConstraintTypeNames() {
		Dictionary<Integer, String> names = new Dictionary<Integer, String>(5);

		names.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(-1), StringDecoder.decode(new byte[] {}));
		return names;
	}

	/**
	 * Holds the codes 0 to 3.
	 */
	private static Dictionary<Integer, String> createStatusNames() {
		Dictionary<Integer, String> names = new Dictionary<Integer, String>(4);

		names.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
		names.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));
		return names;
	}

	/**
	 * Holds thirteen codes, -1 through 11, matching the initial capacity of 13.
	 */
	private static Dictionary<Integer, String> createProgressLabels() {
		Dictionary<Integer, String> labels = new Dictionary<Integer, String>(13);

		labels.addItem(Integer.valueOf(-1), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(5), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(6), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(7), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(8), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(9), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(10), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(11), StringDecoder.decode(new byte[] {}));

		return labels;
	}

	/**
	 * Holds the codes 1 to 4; code 0 has no entry.
	 */
	private static Dictionary<Integer, String> createLagTypeLabels() {
		Dictionary<Integer, String> labels = new Dictionary<Integer, String>(4);

		labels.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
		labels.addItem(Integer.valueOf(3), StringDecoder.decode(new byte[] {}));
		labels.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));
		labels.addItem(Integer.valueOf(4), StringDecoder.decode(new byte[] {}));

		return labels;
	}

	/**
	 * Holds the codes 0 to 2.
	 */
	private static Dictionary<Integer, String> createRangeLabels() {
		Dictionary<Integer, String> labels = new Dictionary<Integer, String>(3);

		labels.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));
		labels.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));
		labels.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));

		return labels;
	}

	/**
	 * Holds the codes -1 to 2, with -1 in addition to the three non-negative ones.
	 */
	private static Dictionary<Integer, String> createSourceLabels() {
		Dictionary<Integer, String> labels = new Dictionary<Integer, String>(4);

		labels.addItem(Integer.valueOf(1), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(0), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(2), StringDecoder.decode(new byte[] {}));

		labels.addItem(Integer.valueOf(-1), StringDecoder.decode(new byte[] {}));
		return labels;
	}

	/**
	 * Keys are Byte values, so lookups have to use the byte codes 2 and 4.
	 */
	private static Dictionary<Byte, String> createByteLabels() {
		Dictionary<Byte, String> labels = new Dictionary<Byte, String>(2);

		labels.addItem(Byte.valueOf((byte) 2), StringDecoder.decode(new byte[] {}));
		labels.addItem(Byte.valueOf((byte) 4), StringDecoder.decode(new byte[] {}));
		return labels;
	}

	/**
	 * MIN_VALUE and MAX_VALUE both give an empty string; any other date is formatted with a fixed
	 * pattern string.
	 */
	static String getSpanLabel(DateTimeValue value) {
		if ((DateTimeValue.areEqual(value, DateTimeValue.MIN_VALUE)) || (DateTimeValue.areEqual(value, DateTimeValue.MAX_VALUE))) {
			return StringUtil.EMPTY;
		}

		return value.toString(StringDecoder.decode(new byte[] {}));
	}

	static String getBooleanLabel(boolean flag) {
		if (flag) {
			return StringDecoder.decode(new byte[] {});
		}

		return StringDecoder.decode(new byte[] {});
	}

	// Adds the given amounts to the task's Primavera cost fields that match the resource type.
	static void applyCostOverrides(ResourceAssignment assignment, CostValue actualCost,
			CostValue actualOvertimeCost) {
		// Without a resource there is no type to choose from, so no field is changed.
		if (assignment.getResource() == null) {
			return;
		}

		// Type 1 goes to the labor fields, 0 to the material fields and any other type to the
		// nonlabor fields; in each case the current value and the given amount are summed and a
		// copy of the sum is stored.
		switch (assignment.getResource().getType()) {
		case 1:
			assignment.getTask().getPrimaveraProperties()
					.setActualLaborCost(CostValue.add(assignment.getTask().getPrimaveraProperties().getActualLaborCostRaw(), actualCost).copy());

			assignment.getTask().getPrimaveraProperties()
					.setActualLaborOvertimeCost(CostValue.add(assignment.getTask().getPrimaveraProperties().getActualLaborOvertimeCost(), actualOvertimeCost).copy());

			break;
		case 0:
			assignment.getTask().getPrimaveraProperties()
					.setActualMaterialCost(CostValue.add(assignment.getTask().getPrimaveraProperties().getActualMaterialCostRaw(), actualCost).copy());

			assignment.getTask().getPrimaveraProperties()
					.setActualMaterialOvertimeCost(CostValue.add(assignment.getTask().getPrimaveraProperties().getActualMaterialOvertimeCost(), actualOvertimeCost).copy());

			break;
		default:
			assignment.getTask().getPrimaveraProperties()
					.setActualNonlaborCost(CostValue.add(assignment.getTask().getPrimaveraProperties().getActualNonlaborCostRaw(), actualCost).copy());

			assignment.getTask().getPrimaveraProperties()
					.setActualNonLaborOvertimeCost(CostValue.add(assignment.getTask().getPrimaveraProperties().getActualNonLaborOvertimeCost(), actualOvertimeCost).copy());
		}
	}
}
