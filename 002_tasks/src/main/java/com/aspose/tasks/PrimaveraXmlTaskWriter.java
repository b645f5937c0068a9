/*
 * Writes one task as child elements of an XML element, choosing a writer by whether the task is a
 * milestone. write wraps the task, the destination element and the row index in a
 * MilestoneRowWriter or a TaskRowWriter and calls writeRow. writeRow emits each field through
 * ProjectAttributeHelper. Both writers use RowWriterBase's state and the same conversions:
 * percentages divided by 100, slack divided by 10 and then by 60, text cut to fixed lengths, and a
 * number generated as 1000 + 10 × index. The milestone writer leaves out the durations, costs,
 * cost variance, task calendar, and resume and stop dates.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.xml.XmlElement;

class PrimaveraXmlTaskWriter implements ElementWriter<Task>
{

	///#region Methods

	@Override
	public final void write(Task task, XmlElement dest, int elementIndex)
	{
		// IS_MILESTONE chooses the writer. Each writer lists its own fields, so a field added to
		// one isn't added to the other.
		Task t = task;
		// Milestones are written with a reduced set of fields.
		(task.get(Tsk.IS_MILESTONE.Clone()).getValue() ? new MilestoneRowWriter(t, dest, elementIndex) : (RowWriterBase) new TaskRowWriter(t, dest, elementIndex)).writeRow();
	}

	///#endregion


	///#region Nested Types

	private static class TaskRowWriter extends RowWriterBase
	{
		///#region Constructors

		public TaskRowWriter(Task task, XmlElement output, int index)
		{
			// The index is the position passed to write; it feeds the generated number and the
			// fallback name.
			super(task, output, index);
		}

		///#endregion


		///#region Methods

		private String predecessorText(Task task)
		{
			// Chooses between two fixed texts depending on whether the task has any predecessors.
			if (task.getPredecessors().size() == 0)
			{
				return StringDecoder.decode(new byte[]{});
			}
			return StringDecoder.decode(new byte[]{});
		}

		/**
		 * Emits the full field set for a non-milestone task. The parent task and the WBS text are
		 * dereferenced below without null checks, so both must be present.
		 */
		@Override
		public void writeRow()
		{
			// Durations go through the parent project's toProjectDuration with the same second
			// argument and are written as doubles.
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().toProjectDuration(getTask().get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue().copy(), (byte) 2).toDouble());
			ProjectAttributeHelper.setDecimalChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getCostValue(Tsk.ACTUAL_COST).copy());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.ACTUAL_FINISH).copy());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.ACTUAL_START).copy());
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().toProjectDuration(getTask().get(Tsk.DURATION.Clone()).Clone(), (byte) 2).toDouble());
			// The calendar is written only when the task has one that differs, by equals, from the
			// project's calendar. A null calendar name falls back to a fixed text, and names
			// longer than 60 characters are cut to 60.
			if (getTask().get(Tsk.CALENDAR.Clone()) != null && !getTask().get(Tsk.CALENDAR.Clone()).equals(getTask().getParentProject().get(Prj.CALENDAR.Clone())))
			{
				String calendarName = getTask().get(Tsk.CALENDAR.Clone()).getName();
				if (calendarName == null)
				{
					calendarName = StringDecoder.decode(new byte[]{});
				}
				String calendarText = calendarName;
				ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), calendarText.length() > 60 ? StringUtil.substring(calendarText, 0, 60) : calendarText);
				ProjectAttributeHelper.setIntChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().get(Tsk.CALENDAR.Clone()).getUid());
			}
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().get(Tsk.CV.Clone()).doubleValue());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.CREATED).copy());
			// Percent complete is read as an int and divided by 100, so 45 is written as 0.45.
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.PERCENT_COMPLETE.Clone()) / 100.0);
			// The type label comes from Messages.stateLabel, given the task type code and the
			// effort-driven flag.
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), Messages.stateLabel(getTask().get(Tsk.TYPE.Clone()).intValue(), (boolean)getTask().get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()));
			// Duration variance is written as total minutes rather than through toProjectDuration.
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().get(Tsk.DURATION_VARIANCE.Clone()).getTimeSpanValue().getTotalMinutes());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.EARLY_FINISH).copy());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.EARLY_START).copy());
			// Free slack is divided by 10 and then by 60, so 4800 is written as 8.0.
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.FREE_SLACK.Clone()) / 10.0 / 60.0);
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), Messages.wrapText(getTask().getStringValue(Tsk.GUID.Clone())));
			// The generated number steps by 10 from 1000, so the task at index 3 gets 1030.
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {1000 + 10 * getIndex()}));
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), Messages.yesNoLabel((boolean)getTask().get(Tsk.IS_CRITICAL.Clone()).getValue()));
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.LATE_FINISH).copy());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.LATE_START).copy());
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), Messages.rangeLabel((int)getTask().get(Tsk.PRIORITY.Clone())));
			// A task with no name gets a text formatted from its index, and names longer than 120
			// characters are cut to 120.
			String taskName = getTask().getStringValue(Tsk.NAME.Clone());
			if (taskName == null)
			{
				taskName = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {getIndex()});
			}
			String truncatedName = taskName;
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), truncatedName.length() > 120 ? StringUtil.substring(truncatedName, 0, 120) : truncatedName);
			ProjectAttributeHelper.setIntChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().get(Tsk.UID.Clone()).intValue());
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.PERCENT_WORK_COMPLETE.Clone()) / 100.0);
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().toProjectDuration(getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().copy(), (byte) 2).toDouble());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.FINISH).copy());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.START).copy());
			// The constraint date and type are written only when the constraint date differs from
			// DateTimeValue.MIN_VALUE.
			if (DateTimeValue.notEqual(getTask().getDateValue(Tsk.CONSTRAINT_DATE), DateTimeValue.MIN_VALUE))
			{
				ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.CONSTRAINT_DATE).copy());
				ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), Messages.codeLabel((int)getTask().get(Tsk.CONSTRAINT_TYPE.Clone())));
			}
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().get(Prj.NAME.Clone()));
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().get(Prj.UID.Clone()));
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().toProjectDuration(getTask().get(Tsk.REMAINING_DURATION.Clone()).getTimeSpanValue().copy(), (byte) 2).toDouble());
			// At 0 percent complete or below, the early dates and free slack are written once
			// more; below 100 percent, the late dates are written once more.
			if (getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0)
			{
				ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.EARLY_FINISH).copy());
				ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.EARLY_START).copy());
				ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.FREE_SLACK.Clone()) / 10.0 / 60.0);
			}
			if (getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100)
			{
				ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.LATE_FINISH).copy());
				ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.LATE_START).copy());
			}
			ProjectAttributeHelper.setDecimalChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getCostValue(Tsk.REMAINING_COST).copy());
			// The resume date is written only while actual finish equals MIN_VALUE.
			if (DateTimeValue.areEqual(getTask().getDateValue(Tsk.ACTUAL_FINISH), DateTimeValue.MIN_VALUE))
			{
				ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.RESUME).copy());
			}
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.START).copy());
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), Messages.percentLabel(getTask()));
			// The stop date is written only when both actual start and actual finish equal
			// MIN_VALUE.
			if (DateTimeValue.areEqual(getTask().getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE) && DateTimeValue.areEqual(getTask().getDateValue(Tsk.ACTUAL_FINISH), DateTimeValue.MIN_VALUE))
			{
				ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.STOP).copy());
			}
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.TOTAL_SLACK.Clone()) / 10.0 / 60.0);
			String predecessors = getTask().get(Tsk.IS_MILESTONE.Clone()).getValue() ? predecessorText(getTask()) : StringDecoder.decode(new byte[]{});
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), predecessors);
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.PERCENT_WORK_COMPLETE.Clone()) / 100.0);
			// WBS is cut to 20 characters; a null WBS throws at length().
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getStringValue(Tsk.WBS.Clone()).length() > 20 ? StringUtil.substring(getTask().getStringValue(Tsk.WBS.Clone()), 0, 20) : getTask().getStringValue(Tsk.WBS.Clone()));
			// A null parent name falls back to a fixed text, and parent names longer than 100
			// characters are cut to 100.
			String parentName = getTask().getParentTask().getStringValue(Tsk.NAME.Clone());
			if (parentName == null)
			{
				parentName = StringDecoder.decode(new byte[]{});
			}
			String truncatedParentName = parentName;
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), truncatedParentName.length() > 100 ? StringUtil.substring(truncatedParentName, 0, 100) : truncatedParentName);
			ProjectAttributeHelper.setIntChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentTask().get(Tsk.UID.Clone()).intValue());
		}

		///#endregion
	}

	///#endregion


	///#region Nested Types

	private static class MilestoneRowWriter extends RowWriterBase
	{
		///#region Constructors

		public MilestoneRowWriter(Task task, XmlElement output, int index)
		{
			// write builds this writer only for milestone tasks.
			super(task, output, index);
		}

		///#endregion


		///#region Methods

		private String predecessorText(Task task)
		{
			// Same predecessor test as in TaskRowWriter.
			if (task.getPredecessors().size() == 0)
			{
				return StringDecoder.decode(new byte[]{});
			}
			return StringDecoder.decode(new byte[]{});
		}

		/**
		 * Emits the milestone subset, with no duration, cost or calendar fields; like
		 * TaskRowWriter, it needs a parent task and a non-null WBS.
		 */
		@Override
		public void writeRow()
		{
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.ACTUAL_FINISH).copy());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.ACTUAL_START).copy());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.CREATED).copy());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.EARLY_FINISH).copy());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.EARLY_START).copy());
			// Free slack uses the same scaling as in TaskRowWriter, so 4800 gives 8.0.
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.FREE_SLACK.Clone()) / 10.0 / 60.0);
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), Messages.wrapText(getTask().getStringValue(Tsk.GUID.Clone())));
			// Uses the same 1000 + 10 × index number, so a milestone at index 2 gets 1020.
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {1000 + 10 * getIndex()}));
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), Messages.yesNoLabel((boolean)getTask().get(Tsk.IS_CRITICAL.Clone()).getValue()));
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.LATE_FINISH).copy());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.LATE_START).copy());
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), Messages.rangeLabel((int)getTask().get(Tsk.PRIORITY.Clone())));
			String taskName = getTask().getStringValue(Tsk.NAME.Clone());
			if (taskName == null)
			{
				taskName = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {getIndex()});
			}
			String truncatedName = taskName;
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), truncatedName.length() > 120 ? StringUtil.substring(truncatedName, 0, 120) : truncatedName);
			ProjectAttributeHelper.setIntChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().get(Tsk.UID.Clone()).intValue());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.FINISH).copy());
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.START).copy());
			if (DateTimeValue.notEqual(getTask().getDateValue(Tsk.CONSTRAINT_DATE), DateTimeValue.MIN_VALUE))
			{
				ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.CONSTRAINT_DATE).copy());
				ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), Messages.codeLabel((int)getTask().get(Tsk.CONSTRAINT_TYPE.Clone())));
			}
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().get(Prj.NAME.Clone()));
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().get(Prj.UID.Clone()));
			// Same percent-complete gates as in TaskRowWriter: the early dates and free slack are
			// written again at 0 or below, and the late dates below 100.
			if (getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0)
			{
				ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.EARLY_FINISH).copy());
				ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.EARLY_START).copy());
				ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.FREE_SLACK.Clone()) / 10.0 / 60.0);
			}
			if (getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100)
			{
				ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.LATE_FINISH).copy());
				ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.LATE_START).copy());
			}
			ProjectAttributeHelper.setObjectChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateValue(Tsk.START).copy());
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), Messages.percentLabel(getTask()));
			ProjectAttributeHelper.setDoubleChild(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.TOTAL_SLACK.Clone()) / 10.0 / 60.0);
			// write builds this writer only for milestones, so IS_MILESTONE is true here and
			// predecessorText supplies the text.
			String predecessors = getTask().get(Tsk.IS_MILESTONE.Clone()).getValue() ? predecessorText(getTask()) : StringDecoder.decode(new byte[]{});
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), predecessors);
			// WBS is cut to 20 characters and the parent name to 100, as in TaskRowWriter.
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getStringValue(Tsk.WBS.Clone()).length() > 20 ? StringUtil.substring(getTask().getStringValue(Tsk.WBS.Clone()), 0, 20) : getTask().getStringValue(Tsk.WBS.Clone()));
			String parentName = getTask().getParentTask().getStringValue(Tsk.NAME.Clone());
			if (parentName == null)
			{
				parentName = StringDecoder.decode(new byte[]{});
			}
			String truncatedParentName = parentName;
			ProjectAttributeHelper.setTextChild(getOutput(), StringDecoder.decode(new byte[]{}), truncatedParentName.length() > 100 ? StringUtil.substring(truncatedParentName, 0, 100) : truncatedParentName);
			ProjectAttributeHelper.setIntChild(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentTask().get(Tsk.UID.Clone()).intValue());
		}

		///#endregion
	}

	///#endregion


	///#region Nested Types

	private static abstract class RowWriterBase
	{
		///#region Fields

		private final XmlElement output;
		private final int index;
		private final Task task;

		///#endregion


		///#region Properties

		protected final XmlElement getOutput()
		{
			return output;
		}

		protected final int getIndex()
		{
			return index;
		}

		protected final Task getTask()
		{
			return task;
		}

		///#endregion


		///#region Constructors

		protected RowWriterBase(Task task, XmlElement output, int index)
		{
			// Holds the task, the destination element and the index for one writeRow call; all
			// three are final.
			this.task = task;
			this.output = output;
			this.index = index;
		}

		///#endregion


		///#region Methods

		public abstract void writeRow();

		///#endregion
	}

	///#endregion
}
