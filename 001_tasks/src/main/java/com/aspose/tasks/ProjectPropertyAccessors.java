/*
 * Static accessors that each read one project property and return it as a plain Object, so callers
 * can treat them all alike. Dates come from getDateValue and text fields from get. Numeric results
 * such as minutes per day, minutes per week, resource count and task count are widened to double.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class ProjectPropertyAccessors {

    static Object getAuthor(Project p) {
        return p.get(Prj.AUTHOR.Clone());
    }

    static Object getCalendarName(Project p) {
        // Returns the calendar's name rather than the calendar itself.
        return p.get(Prj.CALENDAR.Clone()).getName();
    }

    static Object getCompany(Project p) {
        return p.get(Prj.COMPANY.Clone());
    }

    static Object getCreationDate(Project p) {
        return p.getDateValue(Prj.CREATION_DATE);
    }

    static Object getCurrentDate(Project p) {
        return p.getDateValue(Prj.CURRENT_DATE);
    }

    static Object getDefaultFinishTime(Project p) {
        return p.getDateValue(Prj.DEFAULT_FINISH_TIME);
    }

    static Object getDefaultStartTime(Project p) {
        return p.getDateValue(Prj.DEFAULT_START_TIME);
    }

    static Object getDisplayMode(Project p) {
        // Missing display options or missing data give null. Otherwise the first byte, read as
        // unsigned, picks the result: 0 and 1 each give a concatenation, and any other value gives
        // an empty string.
        if (p.getDisplayOptions() == null || p.getDisplayOptions().getData() == null) {
            return null;
        }
        if ((p.getDisplayOptions().getData()[0] & 0xFF) == 0) {
            return StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), ConstantsHolder.getCachedString()});
        }
        if ((p.getDisplayOptions().getData()[0] & 0xFF) == 1) {
            return StringUtil.concat(new String[]{});
        }
        return StringUtil.EMPTY;
    }

    static Object getFinishDate(Project p) {
        return p.getDateValue(Prj.FINISH_DATE);
    }

    static Object getKeywords(Project p) {
        return p.get(Prj.KEYWORDS.Clone());
    }

    static Object getLastSaved(Project p) {
        return p.getDateValue(Prj.LAST_SAVED);
    }

    static Object getManager(Project p) {
        return p.get(Prj.MANAGER.Clone());
    }

    static Object getMinutesPerDay(Project p) {
        // The integer minute count is converted to double, so 480 becomes 480.0.
        return (double) p.get(Prj.MINUTES_PER_DAY.Clone()).intValue();
    }

    static Object getMinutesPerWeek(Project p) {
        return (double) p.get(Prj.MINUTES_PER_WEEK.Clone()).intValue();
    }

    static Object getResourceCount(Project p) {
        return (double) p.getResources().size();
    }

    static Object getStartDate(Project p) {
        return p.getDateValue(Prj.START_DATE);
    }

    static Object getStatusDate(Project p) {
        return p.getDateValue(Prj.STATUS_DATE);
    }

    static Object getSubject(Project p) {
        return p.get(Prj.SUBJECT.Clone());
    }

    static Object getTaskCount(Project p) {
        // Reports one less than the number of tasks returned by selectAllChildTasks; an empty
        // result would give -1.0.
        return (double) (CollectionUtil.count(p.getRootTask().selectAllChildTasks()) - 1);
    }

    static Object getTitle(Project p) {
        return p.get(Prj.TITLE.Clone());
    }

}
