/*
 * Exposes a project's fields as a collection of properties keyed by Byte ids, with values read
 * from the owning Project on demand. getProperties builds one GenericProperty per Prj key. Each
 * property holds a supplier that calls getValue, and so project.get, only when it is computed, not
 * when the property is created. iterator2 walks that freshly built list. The calendar and GUID
 * accessors delegate straight to the project, and setGuid converts the CalendarUid to a UUID
 * before storing it, so this class keeps no field values of its own.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

/**
 * Contains properties of project.
 */
final class ProjectProperties extends PropertyCollection<GenericProperty<Byte>>
{
    /**
     * Creates a new instance of this class.
     * @param project The project.
     */
    ProjectProperties(Project project)
    {
        this.project = project;
    }

    /**
     * Captures the key in an anonymous supplier, so the value is fetched through getValue each
     * time the supplier runs rather than once here; the key's id becomes the property's id.
     */
    final <TValue> GenericProperty<Byte> createProperty(final Key<TValue, Byte> key)
    {
        return new GenericProperty<>(new ResultSupplier<Object>()
                                    {
                                        @Override
                                        public Object compute()
                                        {
                                            // A fresh Clone of the captured key is passed on every
                                            // call, the same way keys are handed on elsewhere in
                                            // this class.
                                            return getValue(key.Clone());
                                        }
                                    }, key.getId());
    }

    /**
     * Gets the calendar.
     */
    public final Calendar getCalendar()
    {
        // Reads the Prj.CALENDAR field directly from the project; the same key also appears as a
        // property in getProperties.
        return project.get(Prj.CALENDAR.Clone());
    }

    /**
     * A list of properties for all project fields.
     */
    final com.aspose.tasks.private_.collection.AssignmentList<GenericProperty<Byte>> getProperties()
    {
        // A new array and new property objects are created on every call, so each caller gets its
        // own list. Iteration order follows this array literal, with GUID last.
        return com.aspose.tasks.private_.Exceptions.ArrayHelper.<GenericProperty<Byte>>asList(new GenericProperty[] { createProperty(Prj.ACTUALS_IN_SYNC.Clone()), createProperty(Prj.ADMIN_PROJECT.Clone()), createProperty(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone()), createProperty(Prj.AUTHOR.Clone()), createProperty(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone()), createProperty(Prj.AUTOLINK.Clone()), createProperty(Prj.BASELINE_FOR_EARNED_VALUE.Clone()), createProperty(Prj.CALENDAR.Clone()), createProperty(Prj.CATEGORY.Clone()), createProperty(Prj.COMMENTS.Clone()), createProperty(Prj.COMPANY.Clone()), createProperty(Prj.CREATION_DATE.Clone()), createProperty(Prj.CRITICAL_SLACK_LIMIT.Clone()), createProperty(Prj.CURRENCY_CODE.Clone()), createProperty(Prj.CURRENCY_DIGITS.Clone()), createProperty(Prj.CURRENCY_SYMBOL.Clone()), createProperty(Prj.CURRENCY_SYMBOL_POSITION.Clone()), createProperty(Prj.CURRENT_DATE.Clone()), createProperty(Prj.DATE_FORMAT.Clone()), createProperty(Prj.CUSTOM_DATE_FORMAT.Clone()), createProperty(Prj.DAYS_PER_MONTH.Clone()), createProperty(Prj.DEFAULT_FINISH_TIME.Clone()), createProperty(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone()), createProperty(Prj.DEFAULT_OVERTIME_RATE.Clone()), createProperty(Prj.DEFAULT_STANDARD_RATE.Clone()), createProperty(Prj.DEFAULT_START_TIME.Clone()), createProperty(Prj.DEFAULT_TASK_EV_METHOD.Clone()), createProperty(Prj.DEFAULT_TASK_TYPE.Clone()), createProperty(Prj.DURATION_FORMAT.Clone()), createProperty(Prj.EARNED_VALUE_METHOD.Clone()), createProperty(Prj.EXTENDED_CREATION_DATE.Clone()), createProperty(Prj.FINISH_DATE.Clone()), createProperty(Prj.FISCAL_YEAR_START.Clone()), createProperty(Prj.FY_START_DATE.Clone()), createProperty(Prj.HONOR_CONSTRAINTS.Clone()), createProperty(Prj.HYPERLINK_BASE.Clone()), createProperty(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone()), createProperty(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone()), createProperty(Prj.KEYWORDS.Clone()), createProperty(Prj.LAST_AUTHOR.Clone()), createProperty(Prj.LAST_PRINTED.Clone()), createProperty(Prj.LAST_SAVED.Clone()), createProperty(Prj.MANAGER.Clone()), createProperty(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone()), createProperty(Prj.MINUTES_PER_DAY.Clone()), createProperty(Prj.MINUTES_PER_WEEK.Clone()), createProperty(Prj.MOVE_COMPLETED_ENDS_BACK.Clone()), createProperty(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone()), createProperty(Prj.MOVE_REMAINING_STARTS_BACK.Clone()), createProperty(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone()), createProperty(Prj.MULTIPLE_CRITICAL_PATHS.Clone()), createProperty(Prj.NAME.Clone()), createProperty(Prj.NEW_TASKS_ARE_MANUAL.Clone()), createProperty(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()), createProperty(Prj.NEW_TASKS_ESTIMATED.Clone()), createProperty(Prj.NEW_TASK_START_DATE.Clone()), createProperty(Prj.PROJECT_EXTERNALLY_EDITED.Clone()), createProperty(Prj.REMOVE_FILE_PROPERTIES.Clone()), createProperty(Prj.REVISION.Clone()), createProperty(Prj.SAVE_VERSION.Clone()), createProperty(Prj.SCHEDULE_FROM_START.Clone()), createProperty(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone()), createProperty(Prj.SPLITS_IN_PROGRESS_TASKS.Clone()), createProperty(Prj.SPREAD_ACTUAL_COST.Clone()), createProperty(Prj.SPREAD_PERCENT_COMPLETE.Clone()), createProperty(Prj.START_DATE.Clone()), createProperty(Prj.STATUS_DATE.Clone()), createProperty(Prj.SUBJECT.Clone()), createProperty(Prj.TASK_UPDATES_RESOURCE.Clone()), createProperty(Prj.TEMPLATE.Clone()), createProperty(Prj.TIMESCALE_FINISH.Clone()), createProperty(Prj.TIMESCALE_START.Clone()), createProperty(Prj.TITLE.Clone()), createProperty(Prj.UID.Clone()), createProperty(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone()), createProperty(Prj.WEEK_START_DAY.Clone()), createProperty(Prj.WORK_FORMAT.Clone()), createProperty(Prj.GUID.Clone()) });
    }

    @Override
    com.aspose.tasks.private_.collection.GenericIterator<GenericProperty<Byte>> iterator2()
    {
        // Rebuilds the list through getProperties for each iterator, so two iterations yield
        // distinct property objects that read values at compute time.
        return getProperties().iterator();
    }

    /**
     * Gets value of the GUID property.
     */
    public final CalendarUid getGuid()
    {
        // Reads through getUidValue rather than get, so the result comes back typed as a
        // CalendarUid.
        return project.getUidValue(Prj.GUID.Clone());
    }

    /**
     * Sets value of the GUID property.
     * @param value Value.
     */
    final void setGuid(CalendarUid value)
    {
        // Stores the UUID form produced by toUuid, while getGuid hands back a CalendarUid; a null
        // value throws NullPointerException at the toUuid call.
        project.setValue(Prj.GUID.Clone(), value.toUuid());
    }

    /**
     * Shared lookup behind every property supplier; it returns the raw Object from project.get, so
     * callers must know the key's value type.
     */
    final <TValue> Object getValue(Key<TValue, Byte> key)
    {
        return project.get(key.Clone());
    }

    /**
     * The owning project; all reads and writes in this class go through it.
     */
    private final Project project;
}
