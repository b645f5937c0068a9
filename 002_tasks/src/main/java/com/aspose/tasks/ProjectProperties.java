/*
 * Static accessors that read project-level values and return them as Object. Counts and minute
 * totals become Double, dates come through getDateValue, and text values come through project.get
 * with a cloned key.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class ProjectProperties {
    static Object getAuthor(Project project) {
        return project.get(Prj.AUTHOR.Clone());
    }

    /**
     * If the calendar value is null, the direct getName call throws NullPointerException.
     */
    static Object getCalendarName(Project project) {
        return project.get(Prj.CALENDAR.Clone()).getName();
    }

    static Object getCompany(Project project) {
        return project.get(Prj.COMPANY.Clone());
    }

    static Object getCreationDate(Project project) {
        return project.getDateValue(Prj.CREATION_DATE);
    }

    static Object getCurrentDate(Project project) {
        return project.getDateValue(Prj.CURRENT_DATE);
    }

    static Object getDefaultFinishTime(Project project) {
        return project.getDateValue(Prj.DEFAULT_FINISH_TIME);
    }

    static Object getDefaultStartTime(Project project) {
        return project.getDateValue(Prj.DEFAULT_START_TIME);
    }

    /**
     * Returns null when the display options or their data are missing. The first data byte is read
     * unsigned: 0 gives a decoded prefix joined with the cached string, 1 gives the join of an
     * empty array, and any other value gives StringUtil.EMPTY. A zero-length data array throws
     * ArrayIndexOutOfBoundsException.
     */
    static Object getDisplayOptionsText(Project project) {
        if ((project.getDisplayOptions() == null) || (project.getDisplayOptions().getData() == null)) return null;

        if ((project.getDisplayOptions().getData()[0] & 0xFF) == 0) {
            return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), ConstantsHolder.getCachedString()});
        } else if ((project.getDisplayOptions().getData()[0] & 0xFF) == 1) {
            return StringUtil.concat(new String[]{});
        }
        return StringUtil.EMPTY;
    }

    static Object getFinishDate(Project project) {
        return project.getDateValue(Prj.FINISH_DATE);
    }

    static Object getKeywords(Project project) {
        return project.get(Prj.KEYWORDS.Clone());
    }

    static Object getLastSaved(Project project) {
        return project.getDateValue(Prj.LAST_SAVED);
    }

    static Object getManager(Project project) {
        return project.get(Prj.MANAGER.Clone());
    }

    /**
     * The stored value goes through intValue and is boxed as a Double, so 480 becomes 480.0.
     */
    static Object getMinutesPerDay(Project project) {
        return Double.valueOf(project.get(Prj.MINUTES_PER_DAY.Clone()).intValue());
    }

    static Object getMinutesPerWeek(Project project) {
        return Double.valueOf(project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue());
    }

    static Object getResourceCount(Project project) {
        return Double.valueOf(project.getResources().size());
    }

    static Object getStartDate(Project project) {
        return project.getDateValue(Prj.START_DATE);
    }

    static Object getStatusDate(Project project) {
        return project.getDateValue(Prj.STATUS_DATE);
    }

    static Object getSubject(Project project) {
        return project.get(Prj.SUBJECT.Clone());
    }

    /**
     * One less than the number of items that selectAllChildTasks returns for the root task, so 6
     * items give 5.0.
     */
    static Object getTaskCount(Project project) {
        return Double.valueOf(TaskHelper2.countItems(project.getRootTask().selectAllChildTasks()) - 1);
    }

    static Object getTitle(Project project) {
        return project.get(Prj.TITLE.Clone());
    }
}
