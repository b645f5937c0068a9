/*
 * Writes one task's fields into an XML element and picks the field set by the task's milestone
 * flag. writeChunk wraps the task, the target XmlElement and the record index in a per-task
 * writer, then calls its writeFields once. Each writeFields reads values from the task, its parent
 * project and its parent task, and converts them: durations go through the project, slack becomes
 * minutes, percents become fractions and long text is truncated. Each value is handed to a
 * ProjectAttributeHelper setter along with the same element. Some fields are written only under
 * conditions on percent complete, the constraint date or the actual dates.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlElement;

/**
 * Has no fields, so one instance can serve any number of tasks; every call builds a fresh per-task
 * writer, and nothing carries over from one task to the next.
 */
class TaskRecordWriter implements ChunkWriter<Task>
{
	/**
	 * A true IS_MILESTONE flag selects BasicTaskWriter, which leaves out durations, costs, the
	 * calendar, percent fractions, remaining values and resume/stop dates. A false flag selects
	 * ExtendedTaskWriter. index passes through unchanged and feeds only the fallback activity id
	 * and the fallback name.
	 */
	@Override
	public final void writeChunk(Task t, XmlElement writer, int index)
	{
	    Task task = t;

	    TaskWriterBase taskWriter;
	    if (task.get(Tsk.IS_MILESTONE.Clone()).getValue())
	    {
	        taskWriter = new BasicTaskWriter(task, writer, index);
	    }
	    else
	    {
	        taskWriter = new ExtendedTaskWriter(task, writer, index);
	    }

	    // The writer object exists only for this call, so writeFields must do all of the writing
	    // before writeChunk returns.
	    taskWriter.writeFields();
	}

	/**
	 * Writes the shorter field set for milestone tasks. When ACTIVITY_ID is null, the fallback
	 * number for record index 3 is 1000 + 10 * 3 = 1030, and index 0 gives 1000. That number is
	 * then formatted into text before it is written.
	 */
	private static class BasicTaskWriter extends TaskWriterBase
	{
	    public BasicTaskWriter(Task task, XmlElement writer, int index) {
	        super(task, writer, index);
	    }

	    /**
	     * Returns one of two fixed labels depending on hasPredecessors(); its only caller is the
	     * label field near the end of writeFields.
	     */
	    private static String typeLabel(Task t)
	    {
	        return (t.hasPredecessors()) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
	    }

	    @Override
	    public void writeFields()
	    {
	        // Actual, created and early dates are written without a MIN_VALUE check, unlike the
	        // constraint date further down, so unset dates still reach the helper.
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.ACTUAL_FINISH)).copy());
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.ACTUAL_START)).copy());
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.CREATED)).copy());
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.EARLY_FINISH)).copy());
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.EARLY_START)).copy());
	        // Free slack is written in total minutes: a slack of 2 hours 30 minutes becomes 150.0,
	        // which CostValue.fromDouble wraps for the decimal setter.
	        ProjectAttributeHelper.setDecimalChild(getWriter(), StringDecoder.decode(new byte[]{}), CostValue.fromDouble((getTask().get(Tsk.FREE_SLACK_TIME_SPAN)).getTotalMinutes()));
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ColumnTextFormatter.wrapText((getTask().get(Tsk.GUID.Clone()))));
	        // without an activity id, one is derived from the record index
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ((getTask().get(Tsk.ACTIVITY_ID.Clone())) == null) ? StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(1000 + 10 * getIndex())}) : (getTask().get(Tsk.ACTIVITY_ID.Clone())));
	        // The critical flag is unboxed with getValue() and turned into text by getBooleanText
	        // rather than written as a raw boolean.
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getBooleanText((getTask().get(Tsk.IS_CRITICAL.Clone()).getValue())));
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.LATE_FINISH)).copy());
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.LATE_START)).copy());
	        // Priority is read as an int and written as the text returned by getRangeText.
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getRangeText((getTask().get(Tsk.PRIORITY.Clone()).intValue())));

	        String taskName = getTask().get(Tsk.NAME.Clone());
	        // A null name is replaced by text formatted from the record index, so each record is
	        // written with some name.
	        if (taskName == null)
	        {
	            taskName = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getIndex())});
	        }
	        // Names longer than 0x78 (120) characters are cut: a 150-character name keeps
	        // characters 0 to 119, and a 120-character name is kept whole.
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), taskName.length() > 0x78 ? StringUtil.substring(taskName, 0, 0x78) : taskName);
	        ProjectAttributeHelper.setIntChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().get(Tsk.UID.Clone()).intValue()));
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.FINISH)).copy());
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.START)).copy());

	        // MIN_VALUE marks an unset constraint date; in that case neither the date nor the
	        // constraint type is written, so the two appear together or not at all.
	        if (DateTimeValue.notEqual(getTask().getDateValue(Tsk.CONSTRAINT_DATE), DateTimeValue.MIN_VALUE))
	        {
	            ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.CONSTRAINT_DATE)).copy());
	            ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getTextForCode((getTask().get(Tsk.CONSTRAINT_TYPE.Clone()).intValue())));
	        }

	        // getParentProject() is dereferenced with no null check, so the task must belong to a
	        // project for these two fields.
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().get(Prj.NAME.Clone()));
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getParentProject().get(Prj.UID.Clone())));

	        // Percent complete drives two optional groups that repeat fields already written
	        // above. At 0 or below, the early dates and free slack are written; below 100, the
	        // late dates are written. For example, 0 gives both groups, 40 gives only the late
	        // dates and 100 gives neither.
	        if ((getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue()) <= 0)
	        {
	            ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.EARLY_FINISH)).copy());
	            ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.EARLY_START)).copy());
	            ProjectAttributeHelper.setDecimalChild(getWriter(), StringDecoder.decode(new byte[]{}), CostValue.fromDouble((getTask().get(Tsk.FREE_SLACK_TIME_SPAN)).getTotalMinutes()));
	        }

	        if ((getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue()) < 100)
	        {
	            ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.LATE_FINISH)).copy());
	            ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.LATE_START)).copy());
	        }

	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.START)).copy());
	        // The percent-complete text is built by ColumnTextFormatter from the whole task, not
	        // from one property.
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getPercentCompleteText(getTask()));
	        // Total slack uses the same minutes conversion as free slack: 1.5 hours becomes 90.0.
	        ProjectAttributeHelper.setDecimalChild(getWriter(), StringDecoder.decode(new byte[]{}), CostValue.fromDouble((getTask().get(Tsk.TOTAL_SLACK_TIME_SPAN)).getTotalMinutes()));
	        // The predecessor-based label from typeLabel is used only when IS_MILESTONE is true;
	        // otherwise a fixed string is written.
	        String taskLabel = getTask().get(Tsk.IS_MILESTONE.Clone()).getValue()?typeLabel(getTask()):StringDecoder.decode(new byte[]{});
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), taskLabel);
	        // A WBS longer than 20 characters is cut to its first 20. The value is read up to
	        // three times and length() is called on it directly, so this line expects a non-null
	        // WBS.
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().get(Tsk.WBS.Clone())).length() > 20 ? StringUtil.substring((getTask().get(Tsk.WBS.Clone())), 0, 20) : (getTask().get(Tsk.WBS.Clone())));

	        // The parent task's name and UID close the record. getParentTask() is used with no
	        // null check, so a parent task must exist.
	        String summaryTaskName = getTask().getParentTask().get(Tsk.NAME.Clone());
	        if (summaryTaskName == null)
	        {
	            // Unlike the task name, a null summary name falls back to a fixed string rather
	            // than to one built from the index.
	            summaryTaskName = StringDecoder.decode(new byte[]{});
	        }
	        // Summary names longer than 100 characters are cut to their first 100.
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), summaryTaskName.length() > 100 ? StringUtil.substring(summaryTaskName, 0, 100) : summaryTaskName);
	        ProjectAttributeHelper.setIntChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getParentTask().get(Tsk.UID.Clone())).intValue());
	    }
	}

	/**
	 * Holds the three inputs both writers share in final fields, set once in the constructor.
	 * Subclasses read them only through the final getters and provide writeFields.
	 */
	private abstract static class TaskWriterBase
	{
	    private final XmlElement writer;
	    private final int index;
	    private final Task task;

	    protected TaskWriterBase(Task task, XmlElement writer, int index)
	    {
	        this.task = task;
	        this.writer = writer;
	        this.index = index;
	    }

	    protected final XmlElement getWriter() {
	        return writer;
	    }

	    /**
	     * The record index exactly as writeChunk received it; subclasses use it only for fallback
	     * values.
	     */
	    protected final int getIndex() {
	        return index;
	    }

	    protected final Task getTask() {
	        return task;
	    }

	    /**
	     * Writes every field of one task into the element; writeChunk calls it once per chunk.
	     */
	    public abstract void writeFields();
	}

	/**
	 * Writes the fuller field set for non-milestone tasks. It adds durations, actual and remaining
	 * costs, percent fractions, the task calendar, remaining duration and resume/stop dates to the
	 * fields the basic writer also writes.
	 */
	private static class ExtendedTaskWriter extends TaskWriterBase 
	{
	    public ExtendedTaskWriter(Task task, XmlElement writer, int index) {
	        super(task, writer, index);
	    }

	    /**
	     * Chooses by hasPredecessors() in the same way as BasicTaskWriter.typeLabel; changing one
	     * does not change the other.
	     */
	    private static String typeLabel(Task t)
	    {
	        return (t.hasPredecessors()) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
	    }

	    @Override
	    public void writeFields()
	    {
	        // Each duration goes through the parent project's toProjectDuration with the byte
	        // argument 2 and is written as a double; the actual duration first takes the time-span
	        // value of the property.
	        ProjectAttributeHelper.setDoubleChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getParentProject().toProjectDuration((getTask().get(Tsk.ACTUAL_DURATION.Clone())).getTimeSpanValue().copy(), (byte) 2)).toDouble());
	        // Actual cost comes from getCostValue and is passed straight to the decimal setter,
	        // with no minutes conversion.
	        ProjectAttributeHelper.setDecimalChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getCostValue(Tsk.ACTUAL_COST)));
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.ACTUAL_FINISH)).copy());
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.ACTUAL_START)).copy());
	        ProjectAttributeHelper.setDoubleChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getParentProject().toProjectDuration((getTask().get(Tsk.DURATION.Clone()).Clone()), (byte) 2)).toDouble());
	        // The calendar fields sit at this point in the sequence, but writeCalendar may write
	        // nothing, so they can be absent.
	        writeCalendar();
	        ProjectAttributeHelper.setDoubleChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().get(Tsk.CV.Clone())).doubleValue());
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.CREATED)).copy());
	        // Percent complete, held as a whole number, is written as a fraction: 75 becomes 0.75.
	        // The 100.0 literal forces floating division, where integer division would give 0.
	        ProjectAttributeHelper.setDoubleChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue()) / 100.0);
	        // The type code and the effort-driven flag are merged into a single text value by
	        // getTextForCodeAndFlag.
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getTextForCodeAndFlag((getTask().get(Tsk.TYPE.Clone()).intValue()), getTask().get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()));
	        // The duration variance's time span is wrapped by CostValue.fromDouble for the decimal
	        // setter.
	        ProjectAttributeHelper.setDecimalChild(getWriter(), StringDecoder.decode(new byte[]{}), CostValue.fromDouble(getTask().get(Tsk.DURATION_VARIANCE.Clone()).getTimeSpan()));
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.EARLY_FINISH)).copy());
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.EARLY_START)).copy());
	        ProjectAttributeHelper.setDecimalChild(getWriter(), StringDecoder.decode(new byte[]{}), CostValue.fromDouble((getTask().get(Tsk.FREE_SLACK_TIME_SPAN)).getTotalMinutes()));
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ColumnTextFormatter.wrapText((getTask().get(Tsk.GUID.Clone()))));
	        // without an activity id, one is derived from the record index
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ((getTask().get(Tsk.ACTIVITY_ID.Clone())) == null) ? StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(1000 + 10 * getIndex())}) : (getTask().get(Tsk.ACTIVITY_ID.Clone())));
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getBooleanText((getTask().get(Tsk.IS_CRITICAL.Clone()).getValue())));
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.LATE_FINISH)).copy());
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.LATE_START)).copy());
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getRangeText((getTask().get(Tsk.PRIORITY.Clone()).intValue())));

	        String taskName = getTask().get(Tsk.NAME.Clone());
	        if (taskName == null)
	        {
	            taskName = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getIndex())});
	        }
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), taskName.length() > 0x78 ? StringUtil.substring(taskName, 0, 0x78) : taskName);
	        ProjectAttributeHelper.setIntChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().get(Tsk.UID.Clone()).intValue()));
	        // Percent work complete is converted the same way as percent complete: 30 becomes 0.3.
	        ProjectAttributeHelper.setDoubleChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue()) / 100.0);
	        // The value written here is a fixed decoded string and does not come from the task.
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	        // Physical percent complete also becomes a fraction: 100 gives 1.0.
	        ProjectAttributeHelper.setDoubleChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue()) / 100.0);
	        // The duration is written a second time, this time through getTimeSpanValue before the
	        // project conversion.
	        ProjectAttributeHelper.setDoubleChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getParentProject().toProjectDuration((getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().copy()), (byte) 2)).toDouble());
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.FINISH)).copy());
	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.START)).copy());

	        if (DateTimeValue.notEqual(getTask().getDateValue(Tsk.CONSTRAINT_DATE), DateTimeValue.MIN_VALUE))
	        {
	            ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.CONSTRAINT_DATE)).copy());
	            ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getTextForCode((getTask().get(Tsk.CONSTRAINT_TYPE.Clone()).intValue())));
	        }

	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().get(Prj.NAME.Clone()));
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getParentProject().get(Prj.UID.Clone())));
	        // Remaining duration goes through the same project conversion, with argument 2, as the
	        // other durations.
	        ProjectAttributeHelper.setDoubleChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getParentProject().toProjectDuration((getTask().get(Tsk.REMAINING_DURATION.Clone()).getTimeSpanValue().copy()), (byte) 2)).toDouble());

	        if ((getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue()) <= 0)
	        {
	            ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.EARLY_FINISH)).copy());
	            ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.EARLY_START)).copy());
	            ProjectAttributeHelper.setDecimalChild(getWriter(), StringDecoder.decode(new byte[]{}), CostValue.fromDouble((getTask().get(Tsk.FREE_SLACK_TIME_SPAN)).getTotalMinutes()));
	        }

	        if ((getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue()) < 100)
	        {
	            ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.LATE_FINISH)).copy());
	            ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.LATE_START)).copy());
	        }

	        // Remaining cost is written directly from getCostValue, like actual cost.
	        ProjectAttributeHelper.setDecimalChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getCostValue(Tsk.REMAINING_COST)));

	        // RESUME is written only while ACTUAL_FINISH is MIN_VALUE; a task with an actual
	        // finish leaves it out.
	        if (DateTimeValue.areEqual(getTask().getDateValue(Tsk.ACTUAL_FINISH), DateTimeValue.MIN_VALUE))
	        {
	            ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.RESUME)).copy());
	        }

	        ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.START)).copy());
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), ColumnTextFormatter.getPercentCompleteText(getTask()));

	        // STOP is written only when both actual dates are MIN_VALUE. A task with an actual
	        // start but no actual finish still gets RESUME above but not STOP.
	        if (DateTimeValue.areEqual(getTask().getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)
	                && DateTimeValue.areEqual(getTask().getDateValue(Tsk.ACTUAL_FINISH), DateTimeValue.MIN_VALUE))
	        {
	            ProjectAttributeHelper.setObjectChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getDateValue(Tsk.STOP)).copy());
	        }

	        // Total slack is written in minutes here too, for example 45 minutes as 45.0.
	        ProjectAttributeHelper.setDecimalChild(getWriter(), StringDecoder.decode(new byte[]{}), CostValue.fromDouble((getTask().get(Tsk.TOTAL_SLACK_TIME_SPAN)).getTotalMinutes()));
	        // The label depends on IS_MILESTONE and, through typeLabel, on predecessors; a false
	        // flag gives a fixed string.
	        String taskLabel = (getTask().get(Tsk.IS_MILESTONE.Clone()).getValue()) ? typeLabel(getTask()) : StringDecoder.decode(new byte[]{});
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), taskLabel);
	        // Percent work complete is written a second time as a fraction in this position.
	        ProjectAttributeHelper.setDoubleChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue()) / 100.0);
	        // Same WBS rule as the basic writer: longer than 20 characters is cut to 20, and a
	        // non-null WBS is expected.
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().get(Tsk.WBS.Clone())).length() > 20 ? StringUtil.substring((getTask().get(Tsk.WBS.Clone())), 0, 20) : (getTask().get(Tsk.WBS.Clone())));

	        // The parent task's name is read with no null check on getParentTask(), so a parent
	        // task must exist.
	        String summaryTaskName = getTask().getParentTask().get(Tsk.NAME.Clone());
	        if (summaryTaskName == null)
	        {
	            summaryTaskName = StringDecoder.decode(new byte[]{});
	        }
	        // The summary name is cut to 100 characters, or replaced by the fixed fallback above
	        // when it is null.
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), summaryTaskName.length() > 100 ? StringUtil.substring(summaryTaskName, 0, 100) : summaryTaskName);
	        ProjectAttributeHelper.setIntChild(getWriter(), StringDecoder.decode(new byte[]{}), (getTask().getParentTask().get(Tsk.UID.Clone())).intValue());
	    }

	    // only a calendar other than the project calendar is written
	    private void writeCalendar()
	    {
	        // A null calendar means the task has none of its own; the method then writes nothing.
	        Calendar calendar = getTask().getCalendar();
	        if (calendar == null)
	        {
	            return;
	        }

	        // The comparison uses equals against the project's CALENDAR property rather than
	        // identity; a match writes nothing.
	        if (calendar.equals(getTask().getParentProject().get(Prj.CALENDAR.Clone())))
	        {
	            return;
	        }

	        String calendarName = calendar.getName();
	        // A null calendar name falls back to a fixed string, and the UID is still written
	        // after it.
	        if (calendarName == null)
	        {
	            calendarName = StringDecoder.decode(new byte[]{});
	        }

	        // Calendar names longer than 60 characters are cut: a 75-character name keeps its
	        // first 60.
	        ProjectAttributeHelper.setTextChild(getWriter(), StringDecoder.decode(new byte[]{}), calendarName.length() > 60 ? StringUtil.substring(calendarName, 0, 60) : calendarName);
	        // The calendar's UID is written as an int right after its name, so the two fields
	        // always appear as a pair.
	        ProjectAttributeHelper.setIntChild(getWriter(), StringDecoder.decode(new byte[]{}), calendar.getUid());
	    }
	}

}
