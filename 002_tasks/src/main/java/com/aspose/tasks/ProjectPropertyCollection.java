/*
 * Exposes a Project's properties as a collection of lazy GenericProperty objects keyed by byte
 * ids. Each property wraps a ResultProvider that reads the value from the project through getValue
 * only when asked, so a property shows the project's value at the time it is read, not at the time
 * it was built. getAllProperties builds the fixed list of Prj keys, and that list also backs
 * iteration. The calendar and GUID have typed accessors, and the GUID setter writes back to the
 * project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class ProjectPropertyCollection extends PropertyCollection<GenericProperty<Byte>> {
    /**
     * Owning project; every value lookup in this collection goes through it.
     */
    private final Project project;

    ProjectPropertyCollection(Project project) {
        this.project = project;
    }

    /**
     * The anonymous provider captures the key. Each getResult call clones it and looks it up in
     * the project again, while the property's id is taken from key.getId() once, at creation.
     */
    final <TValue> GenericProperty<Byte> getProperty(final Key<TValue, Byte> key) {
        return new GenericProperty<Byte>(new ResultProvider<Object>() {
            @Override
            public Object getResult() {
                // Qualified this is needed because the call sits inside the anonymous
                // ResultProvider.
                return ProjectPropertyCollection.this.getValue(key.Clone());
            }
        }, key.getId());
    }

    public final Calendar getCalendar() {
        // Reads the calendar straight from the project under Prj.CALENDAR; nothing is cached in
        // this collection.
        return project.get(Prj.CALENDAR.Clone());
    }

    final AssignmentList<GenericProperty<Byte>> getAllProperties() {
        // Builds a new array and list on each call, in this fixed order, with every key cloned
        // first; a project property is enumerated only if its key appears here.
        return ArrayHelper.asList(new GenericProperty[]{getProperty(Prj.ACTUALS_IN_SYNC.Clone()), getProperty(Prj.ADMIN_PROJECT.Clone()), getProperty(Prj.ARE_EDITABLE_ACTUAL_COSTS.Clone()), getProperty(Prj.AUTHOR.Clone()), getProperty(Prj.AUTO_ADD_NEW_RESOURCES_AND_TASKS.Clone()), getProperty(Prj.AUTOLINK.Clone()), getProperty(Prj.BASELINE_FOR_EARNED_VALUE.Clone()), getProperty(Prj.CALENDAR.Clone()), getProperty(Prj.CATEGORY.Clone()), getProperty(Prj.COMMENTS.Clone()), getProperty(Prj.COMPANY.Clone()), getProperty(Prj.CREATION_DATE.Clone()), getProperty(Prj.CRITICAL_SLACK_LIMIT.Clone()), getProperty(Prj.CURRENCY_CODE.Clone()), getProperty(Prj.CURRENCY_DIGITS.Clone()), getProperty(Prj.CURRENCY_SYMBOL.Clone()), getProperty(Prj.CURRENCY_SYMBOL_POSITION.Clone()), getProperty(Prj.CURRENT_DATE.Clone()), getProperty(Prj.DATE_FORMAT.Clone()), getProperty(Prj.CUSTOM_DATE_FORMAT.Clone()), getProperty(Prj.DAYS_PER_MONTH.Clone()), getProperty(Prj.DEFAULT_FINISH_TIME.Clone()), getProperty(Prj.DEFAULT_FIXED_COST_ACCRUAL.Clone()), getProperty(Prj.DEFAULT_OVERTIME_RATE.Clone()), getProperty(Prj.DEFAULT_STANDARD_RATE.Clone()), getProperty(Prj.DEFAULT_START_TIME.Clone()), getProperty(Prj.DEFAULT_TASK_EV_METHOD.Clone()), getProperty(Prj.DEFAULT_TASK_TYPE.Clone()), getProperty(Prj.DURATION_FORMAT.Clone()), getProperty(Prj.EARNED_VALUE_METHOD.Clone()), getProperty(Prj.EXTENDED_CREATION_DATE.Clone()), getProperty(Prj.FINISH_DATE.Clone()), getProperty(Prj.FISCAL_YEAR_START.Clone()), getProperty(Prj.FY_START_DATE.Clone()), getProperty(Prj.HONOR_CONSTRAINTS.Clone()), getProperty(Prj.HYPERLINK_BASE.Clone()), getProperty(Prj.INSERTED_PROJECTS_LIKE_SUMMARY.Clone()), getProperty(Prj.KEEP_TASK_ON_NEAREST_WORKING_TIME_WHEN_MADE_AUTO_SCHEDULED.Clone()), getProperty(Prj.KEYWORDS.Clone()), getProperty(Prj.LAST_AUTHOR.Clone()), getProperty(Prj.LAST_PRINTED.Clone()), getProperty(Prj.LAST_SAVED.Clone()), getProperty(Prj.MANAGER.Clone()), getProperty(Prj.MICROSOFT_PROJECT_SERVER_URL.Clone()), getProperty(Prj.MINUTES_PER_DAY.Clone()), getProperty(Prj.MINUTES_PER_WEEK.Clone()), getProperty(Prj.MOVE_COMPLETED_ENDS_BACK.Clone()), getProperty(Prj.MOVE_COMPLETED_ENDS_FORWARD.Clone()), getProperty(Prj.MOVE_REMAINING_STARTS_BACK.Clone()), getProperty(Prj.MOVE_REMAINING_STARTS_FORWARD.Clone()), getProperty(Prj.MULTIPLE_CRITICAL_PATHS.Clone()), getProperty(Prj.NAME.Clone()), getProperty(Prj.NEW_TASKS_ARE_MANUAL.Clone()), getProperty(Prj.NEW_TASKS_EFFORT_DRIVEN.Clone()), getProperty(Prj.NEW_TASKS_ESTIMATED.Clone()), getProperty(Prj.NEW_TASK_START_DATE.Clone()), getProperty(Prj.PROJECT_EXTERNALLY_EDITED.Clone()), getProperty(Prj.REMOVE_FILE_PROPERTIES.Clone()), getProperty(Prj.REVISION.Clone()), getProperty(Prj.SAVE_VERSION.Clone()), getProperty(Prj.SCHEDULE_FROM_START.Clone()), getProperty(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone()), getProperty(Prj.SPLITS_IN_PROGRESS_TASKS.Clone()), getProperty(Prj.SPREAD_ACTUAL_COST.Clone()), getProperty(Prj.SPREAD_PERCENT_COMPLETE.Clone()), getProperty(Prj.START_DATE.Clone()), getProperty(Prj.STATUS_DATE.Clone()), getProperty(Prj.SUBJECT.Clone()), getProperty(Prj.TASK_UPDATES_RESOURCE.Clone()), getProperty(Prj.TEMPLATE.Clone()), getProperty(Prj.TIMESCALE_FINISH.Clone()), getProperty(Prj.TIMESCALE_START.Clone()), getProperty(Prj.TITLE.Clone()), getProperty(Prj.UID.Clone()), getProperty(Prj.UPDATE_MANUALLY_SCHEDULED_TASKS_WHEN_EDITING_LINKS.Clone()), getProperty(Prj.WEEK_START_DAY.Clone()), getProperty(Prj.WORK_FORMAT.Clone()), getProperty(Prj.GUID.Clone())});
    }

    @Override
    ItemIterator<GenericProperty<Byte>> getIterator() {
        // Iteration rebuilds the whole property list, so each iterator gets fresh GenericProperty
        // wrappers.
        return getAllProperties().iterator();
    }

    public final CalendarUid getGuid() {
        java.util.UUID guid = this.project.get(Prj.GUID.Clone());
        // A null GUID in the project maps to CalendarUid.EMPTY, so callers get EMPTY rather than
        // null for a missing GUID.
        return guid == null ? CalendarUid.EMPTY : CalendarUid.fromUuid(guid);
    }

    final void setGuid(CalendarUid uuid) {
        // Converts back to java.util.UUID before storing, the reverse of the conversion in
        // getGuid.
        this.project.set(Prj.GUID.Clone(), CalendarUid.toUuid(uuid));
    }

    final <TValue> Object getValue(Key<TValue, Byte> key) {
        // The key is cloned before the lookup, as every other project access in this class does.
        return this.project.get(key.Clone());
    }
}
