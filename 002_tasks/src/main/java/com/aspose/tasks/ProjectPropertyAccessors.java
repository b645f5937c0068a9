/*
 * Maps byte keys to read and write handlers for project-level properties: name, default standard
 * and overtime rates, start and finish dates, and schedule-from-start. The static initializer
 * fills both tables once, and getGetter and getSetter look a key up. Each handler forwards to a
 * private helper that opens a ProjectScope on the project, reads or writes fields, and disposes
 * the scope in a finally block. Several setters also write the project's root task, so the project
 * header and the root task carry matching name, dates and constraint type.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.Dictionary;

final class ProjectPropertyAccessors {

    /**
     * Getter table keyed by property byte; key 64 is also in the setter table, so reading and
     * writing the name share one key.
     */
    private static Dictionary<Byte, MarkerInterface> getters;
    private static Dictionary<Byte, RecordMarker> setters;

    static {
        // Both tables are built once when the class loads; nothing in this class adds entries to
        // them afterwards.
        getters = createGetters();
        setters = createSetters();
    }

    /**
     * Reads the default overtime rate inside a ProjectScope and turns NaN into 0, so callers
     * always get a usable number; the finally block disposes the scope on the return path and on
     * any exception.
     */
    private static double getDefaultOvertimeRate(final Project project) {
        ProjectScope $stateScope = new ProjectScope(project);
        try {
            double value = project.get(Prj.DEFAULT_OVERTIME_RATE.

                    Clone()).doubleValue();

            if (DoubleUtils.isNaN(value)) {
                return 0;
            }

            return value;
        } finally {
            if ($stateScope != null) {
                $stateScope.dispose();
            }
        }

    }

    /**
     * Same pattern as the overtime rate: NaN becomes 0, and any other value, negative ones
     * included, passes through unchanged.
     */
    private static double getDefaultStandardRate(final Project project) {
        ProjectScope $stateScope = new ProjectScope(project);
        try {
            double value = project.get(Prj.DEFAULT_STANDARD_RATE.

                    Clone()).doubleValue();

            if (DoubleUtils.isNaN(value)) {
                return 0;
            }

            return value;
        } finally {
            if ($stateScope != null) {
                $stateScope.dispose();
            }
        }

    }

    /**
     * Resolves the name in up to three steps: the project's own name, then the root task's name,
     * then a value from StringDecoder. A root task must exist whenever the project name is null or
     * empty, since the fallback reads it without a check.
     */
    private static String getProjectName(final Project project) {
        ProjectScope $stateScope = new ProjectScope(project);
        try {
            String s = project.get(Prj.NAME.

                    Clone());

            // Fall back to the root task's name when the project has none
            if (StringUtil.isNullOrEmpty(s)) {
                s = project.getRootTask().get(Tsk.NAME.

                        Clone());
            }

            if (StringUtil.isNullOrEmpty(s)) {
                s = StringDecoder.decode(new byte[]{});
            }

            return s;
        } finally {
            if ($stateScope != null) {
                $stateScope.dispose();
            }
        }

    }

    /**
     * Looks up the getter for a property key through DictionaryHelper; the keys present are 64, 30
     * and 31.
     */
    public static MarkerInterface getGetter(byte varKey) {
        return DictionaryHelper.get(getters, varKey);

    }

    /**
     * Setter lookup; the keys present are 13, 14, 64 and 12.
     */
    public static RecordMarker getSetter(byte varKey) {
        return DictionaryHelper.get(setters, varKey);

    }

    /**
     * Each entry wraps a Converter whose convert forwards to one of the private read helpers and
     * whose delegate id comes from StringDecoder.
     */
    private static Dictionary<Byte, MarkerInterface> createGetters() {
        Dictionary<Byte, MarkerInterface> dict = new Dictionary<Byte, MarkerInterface>();

        dict.set_Item((byte) 64,
                new EntityPropertyHolder<Project, String>(new Converter<Project, String>() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});

                    }

                    @Override
                    public String convert(Project p) {
                        return getProjectName(p);

                    }
                }));

        // Key 30 reads the default standard rate and key 31 below reads the default overtime rate;
        // both yield 0 in place of NaN.
        dict.set_Item((byte) 30,
                new EntityPropertyHolder<Project, Double>(new Converter<Project, Double>() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});

                    }

                    @Override
                    public Double convert(Project p) {
                        return getDefaultStandardRate(p);

                    }
                }));

        dict.set_Item((byte) 31,
                new EntityPropertyHolder<Project, Double>(new Converter<Project, Double>() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});

                    }

                    @Override
                    public Double convert(Project p) {
                        return getDefaultOvertimeRate(p);

                    }
                }));

        return dict;

    }

    /**
     * Each PairAction receives the target project and the new value and forwards both to a private
     * write helper.
     */
    private static Dictionary<Byte, RecordMarker> createSetters() {
        Dictionary<Byte, RecordMarker> dict = new Dictionary<Byte, RecordMarker>();

        // Keys 13 and 14 set the start and finish dates; depending on the scheduling direction
        // they also move the root task and the opposite project date.
        dict.set_Item((byte) 13,
                new SourceHolder<Project, DateTimeValue>(new PairAction<Project, DateTimeValue>() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});

                    }

                    @Override
                    public void accept(Project sender, DateTimeValue v) {
                        setStartDate(sender, v);

                    }
                }));

        dict.set_Item((byte) 14,
                new SourceHolder<Project, DateTimeValue>(new PairAction<Project, DateTimeValue>() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});

                    }

                    @Override
                    public void accept(Project sender, DateTimeValue v) {
                        setFinishDate(sender, v);

                    }
                }));

        dict.set_Item((byte) 64,
                new SourceHolder<Project, String>(new PairAction<Project, String>() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});

                    }

                    @Override
                    public void accept(Project sender, String v) {
                        setProjectName(sender, v);

                    }
                }));

        // Key 12 writes schedule-from-start and the root task's constraint type together.
        dict.set_Item((byte) 12,
                new SourceHolder<Project, NullableBool>(new PairAction<Project, NullableBool>() {
                    @Override
                    public String getDelegateId() {
                        return StringDecoder.decode(new byte[]{});

                    }

                    @Override
                    public void accept(Project sender, NullableBool v) {
                        setScheduleFromStart(sender, v);

                    }
                }));

        return dict;

    }

    /**
     * Always writes the project finish date; only when the project is not scheduled from start
     * does it also push the finish onto the root task and copy the root task's start back as the
     * project start. If the default finish time's time of day were 17:00, a value at exactly
     * midnight becomes 17:00 of the same day, while any other time of day is kept as given.
     */
    private static void setFinishDate(Project project, DateTimeValue value) {
            // A date without a time of day gets the project's default finish time
            if (ValueAccumulator.areEqual(value.getTimeOfDay(), ValueAccumulator.ZERO))
                value = value.add(project.getDateValue(Prj.DEFAULT_FINISH_TIME).getTimeOfDay());

            ProjectScope $stateScope = new ProjectScope(project);
            try {
                project.setDateValue(Prj.FINISH_DATE.

                        Clone(), value.copy());

                // The check comes after the project date is written, so a missing root task raises
                // TasksException with FINISH_DATE already updated.
                if (project.getRootTask() == null) {
                    throw new TasksException(StringDecoder.decode(new byte[]{}));
                }

                NullableBool scheduleFromStart = project.get(Prj.SCHEDULE_FROM_START
                                      );

                // Returning here still runs the finally; the root-task writes below happen only
                // after the scope has been disposed.
                if (scheduleFromStart.getValue()) {
                    return;
                }

            } finally {
                if ($stateScope != null) {
                    $stateScope.dispose();
                }
            }

            project.getRootTask().setDateValue(Tsk.FINISH.

                    Clone(), value.copy());

            // The project start is read from the root task after its finish is written, so it
            // matches the root task at that moment.
            project.setDateValue(Prj.START_DATE.Clone(), project.getRootTask().getDateValue
                    (Tsk.START).copy());

        }

    /**
     * Writes the same name to the project and its root task, which therefore must exist; after
     * this call the getter finds the project name and needs no fallback unless the value was
     * empty.
     */
    private static void setProjectName(Project project, String value) {
        ProjectScope $stateScope = new ProjectScope(project);
        try {
            project.set(Prj.NAME.

                    Clone(), value);

            project.getRootTask().set(Tsk.NAME.

                    Clone(), value);
        } finally {
            if ($stateScope != null) {
                $stateScope.dispose();
            }
        }

    }

    private static void setScheduleFromStart(Project project, NullableBool value) {
        ProjectScope $stateScope = new ProjectScope(project);
        try {
            project.set(Prj.SCHEDULE_FROM_START.

                    Clone(), value.

                    Clone());

            // The root task gets constraint type 0 when the value is true and 1 when it is false;
            // the value must be non-null because getValue is called on it.
            project.getRootTask().set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(value
                    .getValue() ? 0 : 1));
        } finally {
            if ($stateScope != null) {
                $stateScope.dispose();
            }
        }

    }

    /**
     * Mirror of setFinishDate: always writes the project start date, and only for
     * schedule-from-start projects moves the root task's start and copies the root task's finish
     * back to the project. A midnight value gets the default start time's time of day added first.
     */
    private static void setStartDate(Project project, DateTimeValue value) {
            // A date without a time of day gets the project's default start time
            if (ValueAccumulator.areEqual(value.getTimeOfDay(), ValueAccumulator.ZERO))
                value = value.add(project.getDateValue(Prj.DEFAULT_START_TIME).getTimeOfDay());

            ProjectScope $stateScope = new ProjectScope(project);
            try {
                project.setDateValue(Prj.START_DATE.

                        Clone(), value.copy());

                // As in setFinishDate, a missing root task throws after START_DATE has already
                // been written.
                if (project.getRootTask() == null) {
                    throw new TasksException(StringDecoder.decode(new byte[]{}));
                }

                // The flag is read through getScheduleFromStart and NullableBool.to_Boolean, where
                // setFinishDate reads the raw field and calls getValue.
                boolean scheduleFromStart = NullableBool.to_Boolean(project.getScheduleFromStart());

                if (!scheduleFromStart) {
                    return;
                }

            } finally {
                if ($stateScope != null) {
                    $stateScope.dispose();
                }
            }

            project.getRootTask().setDateValue(Tsk.START.

                    Clone(), value.copy());

            project.setDateValue(Prj.FINISH_DATE.Clone(), project.getRootTask().getDateValue
                    (Tsk.FINISH).copy());

        }
}
