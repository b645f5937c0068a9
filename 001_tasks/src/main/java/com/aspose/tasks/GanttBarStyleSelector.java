/*
 * Picks the first Gantt bar style whose every category code is among flag codes derived from a
 * task's state. buildBarFlags turns task properties into integer keys, most as one of a pair of
 * codes per condition. selectStyle checks each style's category list against those keys, using the
 * parent style's list when a parent exists, and returns null when no style matches.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class GanttBarStyleSelector {
	/**
	 * Adds exactly one of the two codes, so each condition always leaves a key for either outcome.
	 */
	private static void setFlag(Dictionary<Integer, Boolean> flags, boolean condition, int ctrueVal, int cfalseVal) {
		if (condition)
			flags.addItem(Integer.valueOf(ctrueVal), Boolean.valueOf(true));
		else
			flags.addItem(Integer.valueOf(cfalseVal), Boolean.valueOf(true));
	}

	final GanttBarStyle selectStyle(AssignmentList<GanttBarStyle> styles, Task activeTask) {
		ItemList<GanttBarStyle> priorStyles = new ItemList<GanttBarStyle>();
		Dictionary<Integer, Boolean> barFlags = buildBarFlags(activeTask);
		List<Integer> CategoriesList;
		Iterator styleIterator = (styles.iterator());
		try {
			while (styleIterator.hasNext()) {
				GanttBarStyle styleToShow = (GanttBarStyle)styleIterator.next();
				CategoriesList = (styleToShow.getParentStyle() != null) ? styleToShow.getParentStyle().getShowForCategories() : styleToShow.getShowForCategories();
				// A style with no category list never matches, while an empty list matches any
				// task.
				if (CategoriesList == null)
					continue;
				boolean stylesShowed = true;
				Iterator categoryIterator = ((Iterator)CategoriesList.iterator());
				try {
					while (categoryIterator.hasNext()) {
						int category = TypeUtil.cast(categoryIterator.next(), int.class).intValue();
						if (barFlags.containsKey(category))
							continue;
						stylesShowed = false;
						break;
					}
				} finally {
					if (TypeUtil.isInstance(categoryIterator, ClosableIterator.class)) {
						((ClosableIterator)categoryIterator).dispose();
					}
				}

				if (stylesShowed)
					priorStyles.addItem(styleToShow);
			}
		} finally {
			if (TypeUtil.isInstance(styleIterator, ClosableIterator.class)) {
				((ClosableIterator)styleIterator).dispose();
			}
		}

		// Styles are checked in the list's order, so the earliest match wins.
		return (priorStyles.size() > 0) ? (GanttBarStyle)priorStyles.itemAt(0) : ((GanttBarStyle)null);
	}

	private static Dictionary<Integer, Boolean> buildBarFlags(Task activeTask) {
		Dictionary<Integer, Boolean> flags = new Dictionary();
		// A date counts as absent when it is MIN_VALUE or when the matching start or finish text
		// is set.
		Optional<DateTimeValue> start = new Optional(activeTask.getDateValue(Tsk.START).copy());
		Optional<DateTimeValue> finish = new Optional(activeTask.getDateValue(Tsk.FINISH).copy());
		if (start.hasValue() && DateTimeValue.areEqual((DateTimeValue)start.getValue(DateTimeValue.class), DateTimeValue.MIN_VALUE)) {
			start = new Optional();
		}
		if (finish.hasValue() && DateTimeValue.areEqual((DateTimeValue)finish.getValue(DateTimeValue.class), DateTimeValue.MIN_VALUE))
			finish = new Optional();
		if (activeTask.get(Tsk.START_TEXT.Clone()) != null)
			start = new Optional();
		if (activeTask.get(Tsk.FINISH_TEXT.Clone()) != null)
			finish = new Optional();
		setFlag(flags, activeTask.isRoot(), 27, 91);

		// Milestone, summary and critical codes are only added for non-root tasks.
		if (!activeTask.isRoot()) {
			setFlag(flags, activeTask.get(Tsk.IS_MILESTONE.Clone()).getValue(), 1, 65);
			setFlag(flags, activeTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue(), 2, 66);
			setFlag(flags, activeTask.get(Tsk.IS_CRITICAL.Clone()).getValue(), 3, 67);
		}

		setFlag(flags, activeTask.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue(), 29, 93);
		setFlag(flags, activeTask.get(Tsk.IS_ACTIVE.Clone()).getValue(), 43, 107);
		setFlag(flags, activeTask.get(Tsk.IS_MANUAL.Clone()).getValue(), 44, 108);
		// Code 49 when either date is absent or the duration is estimated; otherwise 113.
		setFlag(flags, !start.hasValue() || !finish.hasValue() || ((Duration)activeTask.get(Tsk.DURATION.Clone()).Clone()).isEstimated(), 49, 113);
		// At most one of 46, 47 and 48 is added: 46 when only finish is absent, 47 when only start
		// is absent, and 48 when both are absent and the duration is not estimated.
		if (start.hasValue() && !finish.hasValue())
			flags.addItem(Integer.valueOf(46), Boolean.valueOf(true));
		else if (!start.hasValue() && finish.hasValue())
			flags.addItem(Integer.valueOf(47), Boolean.valueOf(true));
		else if (!start.hasValue() && !((Duration)activeTask.get(Tsk.DURATION.Clone()).Clone()).isEstimated())
			flags.addItem(Integer.valueOf(48), Boolean.valueOf(true));

		// Commitment type 1 adds 41 and 2 adds 42; any other value adds neither.
		switch (activeTask.get(Tsk.COMMITMENT_TYPE.Clone()).intValue()) {
			case 1:
				flags.addItem(Integer.valueOf(41), Boolean.valueOf(true));
				break;
			case 2:
				flags.addItem(Integer.valueOf(42), Boolean.valueOf(true));
				break;
		}

		// Code 0 is added only when none of codes 2, 27 and 1 was added, that is for a task that
		// is neither summary, root nor milestone.
		if (!flags.containsKey(2) && !flags.containsKey(27) && !flags.containsKey(1))
			flags.addItem(Integer.valueOf(0), Boolean.valueOf(true));

		// Code 104 is added for every task, so a style needing only category 104 matches any task.
		flags.addItem(Integer.valueOf(104), Boolean.valueOf(true));
		setFlag(flags, activeTask.getSplitPartCount() > 1, 28, 92);
		setFlag(flags, activeTask.get(Tsk.WARNING.Clone()).booleanValue(), 45, 109);
		return flags;
	}
}
