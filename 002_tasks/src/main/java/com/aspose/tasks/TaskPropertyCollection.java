/*
 * Exposes one task's fields as a uniform list of properties keyed by byte ids. createProperty
 * pairs a key's id with a provider that calls getPropertyValue, which reads from the wrapped task.
 * The read happens each time the provider's result is requested, not when the property is built,
 * so a property reflects later changes to the task. getAllProperties assembles one property per
 * listed field key in a fixed order, and getIterator walks that list, so iteration order follows
 * the array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * The Byte type argument matches the second type argument of every key used here, so one element
 * type serves keys of any value type.
 */
class TaskPropertyCollection extends PropertyCollection<GenericProperty<Byte>>
{
	/**
	 * Task whose values every property reads; set once in the constructor and never replaced.
	 */
	private final Task task;

	TaskPropertyCollection(Task task)
	{
		this.task = task;
	}

	/**
	 * TValue is dropped here: the property is identified only by key.getId() and yields its value
	 * as Object, so a caller that needs the typed value must cast it.
	 */
	final <TValue> GenericProperty<Byte> createProperty(final Key<TValue, Byte> key)
	{
		return new GenericProperty<Byte>(new ResultProvider<Object>()
		{
			@Override
			public Object getResult()
			{
				// The anonymous provider captures key, so each call returns the task's current
				// value for that key rather than a value fixed when the property was created.
				return getPropertyValue(key.Clone());
			}
		}, key.getId());
	}

	/**
	 * A new list of newly created properties is built on every call and nothing is cached between
	 * calls, so two calls return distinct property objects for the same fields.
	 */
	final AssignmentList<GenericProperty<Byte>> getAllProperties()
	{
		// Array order sets the order getIterator yields; a field key left out of this array never
		// appears when iterating, even though the task may hold a value for it.
		return ArrayHelper.asList(new GenericProperty[] {
				createProperty(Tsk.UID.Clone()),
				createProperty(Tsk.ID.Clone()),
				createProperty(Tsk.TYPE.Clone()),
				createProperty(Tsk.IS_NULL.Clone()),
				createProperty(Tsk.CREATED.Clone()),
				createProperty(Tsk.CONTACT.Clone()),
				createProperty(Tsk.WBS.Clone()),
				createProperty(Tsk.WBS_LEVEL.Clone()),
				createProperty(Tsk.OUTLINE_NUMBER.Clone()),
				createProperty(Tsk.NAME.Clone()),
				createProperty(Tsk.OUTLINE_LEVEL.Clone()),
				createProperty(Tsk.PRIORITY.Clone()),
				createProperty(Tsk.START.Clone()),
				createProperty(Tsk.FINISH.Clone()),
				createProperty(Tsk.DURATION.Clone()),
				createProperty(Tsk.DURATION_VARIANCE.Clone()),
				createProperty(Tsk.DURATION_FORMAT.Clone()),
				createProperty(Tsk.WORK.Clone()),
				createProperty(Tsk.STOP.Clone()),
				createProperty(Tsk.RESUME.Clone()),
				createProperty(Tsk.IS_RESUME_VALID.Clone()),
				createProperty(Tsk.IS_EFFORT_DRIVEN.Clone()),
				createProperty(Tsk.IS_RECURRING.Clone()),
				createProperty(Tsk.IS_SUMMARY.Clone()),
				createProperty(Tsk.IS_OVERALLOCATED.Clone()),
				createProperty(Tsk.IS_ESTIMATED.Clone()),
				createProperty(Tsk.IS_MILESTONE.Clone()),
				createProperty(Tsk.IS_CRITICAL.Clone()),
				createProperty(Tsk.IS_SUBPROJECT.Clone()),
				createProperty(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()),
				createProperty(Tsk.IS_MARKED.Clone()),
				createProperty(Tsk.IGNORE_WARNINGS.Clone()),
				createProperty(Tsk.IS_EXTERNAL_TASK.Clone()),
				createProperty(Tsk.SUBPROJECT_NAME.Clone()),
				createProperty(Tsk.EXTERNAL_TASK_PROJECT.Clone()),
				createProperty(Tsk.EXTERNAL_ID.Clone()),
				createProperty(Tsk.EARLY_START.Clone()),
				createProperty(Tsk.EARLY_FINISH.Clone()),
				createProperty(Tsk.LATE_START.Clone()),
				createProperty(Tsk.LATE_FINISH.Clone()),
				createProperty(Tsk.START_VARIANCE.Clone()),
				createProperty(Tsk.FINISH_VARIANCE.Clone()),
				createProperty(Tsk.WORK_VARIANCE.Clone()),
				createProperty(Tsk.COST_VARIANCE.Clone()),
				createProperty(Tsk.START_SLACK.Clone()),
				createProperty(Tsk.FINISH_SLACK.Clone()),
				createProperty(Tsk.FREE_SLACK.Clone()),
				createProperty(Tsk.TOTAL_SLACK.Clone()),
				createProperty(Tsk.FIXED_COST.Clone()),
				createProperty(Tsk.FIXED_COST_ACCRUAL.Clone()),
				createProperty(Tsk.PERCENT_COMPLETE.Clone()),
				createProperty(Tsk.PERCENT_WORK_COMPLETE.Clone()),
				createProperty(Tsk.COST.Clone()),
				createProperty(Tsk.OVERTIME_COST.Clone()),
				createProperty(Tsk.ACTUAL_START.Clone()),
				createProperty(Tsk.ACTUAL_FINISH.Clone()),
				createProperty(Tsk.ACTUAL_DURATION.Clone()),
				createProperty(Tsk.ACTUAL_COST.Clone()),
				createProperty(Tsk.ACTUAL_OVERTIME_COST.Clone()),
				createProperty(Tsk.ACTUAL_WORK.Clone()),
				createProperty(Tsk.ACTUAL_OVERTIME_WORK.Clone()),
				createProperty(Tsk.REGULAR_WORK.Clone()),
				createProperty(Tsk.OVERTIME_WORK.Clone()),
				createProperty(Tsk.REMAINING_DURATION.Clone()),
				createProperty(Tsk.REMAINING_COST.Clone()),
				createProperty(Tsk.REMAINING_WORK.Clone()),
				createProperty(Tsk.REMAINING_OVERTIME_WORK.Clone()),
				createProperty(Tsk.REMAINING_OVERTIME_COST.Clone()),
				createProperty(Tsk.ACWP.Clone()),
				createProperty(Tsk.CV.Clone()),
				createProperty(Tsk.CONSTRAINT_TYPE.Clone()),
				createProperty(Tsk.CALENDAR.Clone()),
				createProperty(Tsk.CONSTRAINT_DATE.Clone()),
				createProperty(Tsk.DEADLINE.Clone()),
				createProperty(Tsk.LEVEL_ASSIGNMENTS.Clone()),
				createProperty(Tsk.LEVELING_CAN_SPLIT.Clone()),
				createProperty(Tsk.LEVELING_DELAY.Clone()),
				createProperty(Tsk.LEVELING_DELAY_FORMAT.Clone()),
				createProperty(Tsk.PRELEVELED_START.Clone()),
				createProperty(Tsk.PRELEVELED_FINISH.Clone()),
				createProperty(Tsk.HYPERLINK.Clone()),
				createProperty(Tsk.HYPERLINK_ADDRESS.Clone()),
				createProperty(Tsk.HYPERLINK_SUB_ADDRESS.Clone()),
				createProperty(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()),
				createProperty(Tsk.HIDE_BAR.Clone()),
				createProperty(Tsk.IS_ROLLUP.Clone()),
				createProperty(Tsk.BCWS.Clone()),
				createProperty(Tsk.BCWP.Clone()),
				createProperty(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()),
				createProperty(Tsk.EARNED_VALUE_METHOD.Clone()),
				createProperty(Tsk.ACTUAL_WORK_PROTECTED.Clone()),
				createProperty(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()),
				createProperty(Tsk.IS_PUBLISHED.Clone()),
				createProperty(Tsk.STATUS_MANAGER.Clone()),
				createProperty(Tsk.COMMITMENT_START.Clone()),
				createProperty(Tsk.COMMITMENT_FINISH.Clone()),
				createProperty(Tsk.COMMITMENT_TYPE.Clone()),
				createProperty(Tsk.IS_MANUAL.Clone()),
				createProperty(Tsk.IS_EXPANDED.Clone()),
				createProperty(Tsk.GUID.Clone()),
				createProperty(Tsk.NOTES_TEXT.Clone()),
				createProperty(Tsk.NOTES_RTF.Clone()),
				createProperty(Tsk.MANUAL_START.Clone()),
				createProperty(Tsk.MANUAL_FINISH.Clone()),
				createProperty(Tsk.MANUAL_DURATION.Clone()),
				createProperty(Tsk.BUDGET_WORK.Clone()),
				createProperty(Tsk.BUDGET_COST.Clone()),
				createProperty(Tsk.DISPLAY_AS_SUMMARY.Clone()),
				createProperty(Tsk.IS_ACTIVE.Clone()),
				createProperty(Tsk.START_TEXT.Clone()),
				createProperty(Tsk.DURATION_TEXT.Clone()),
				createProperty(Tsk.FINISH_TEXT.Clone()),
				createProperty(Tsk.DISPLAY_ON_TIMELINE.Clone()),
				createProperty(Tsk.WARNING.Clone()),
				});
	}

	@Override
	ItemIterator<GenericProperty<Byte>> getIterator()
	{
		// Each iteration starts from a rebuilt list, so its cost grows with the number of keys
		// listed in getAllProperties.
		return getAllProperties().iterator();
	}

	public final String getName()
	{
		// Same value the NAME property from getAllProperties would yield, read straight from the
		// task without building a property.
		return task.get(Tsk.NAME.Clone());
	}

	/**
	 * Single point where provider reads reach the task; every property made by createProperty
	 * routes its value through here.
	 */
	final <TValue> Object getPropertyValue(Key<TValue, Byte> key)
	{
		return task.get(key.Clone());
	}
}
