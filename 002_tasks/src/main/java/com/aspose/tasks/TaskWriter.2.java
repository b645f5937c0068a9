package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.data.DataBlock;

class TaskWriter implements ElementWriter<Task>
{

	///#region Methods

	@Override
	public final void write(Task task, DataBlock dest, int elementIndex)
	{
		Task t = task;
		// Milestones are written with a reduced set of fields.
		(task.get(Tsk.IS_MILESTONE.Clone()).getValue() ? new MilestoneRowWriter(t, dest, elementIndex) : (RowWriterBase) new TaskRowWriter(t, dest, elementIndex)).writeRow();
	}

	///#endregion


	///#region Nested Types

	private static class TaskRowWriter extends RowWriterBase
	{
		///#region Constructors

		public TaskRowWriter(Task task, DataBlock output, int index)
		{
			super(task, output, index);
		}

		///#endregion


		///#region Methods

		private String predecessorText(Task task)
		{
			if (task.getPredecessors().size() == 0)
			{
				return StringDecoder.decode(new byte[]{});
			}
			return StringDecoder.decode(new byte[]{});
		}

		@Override
		public void writeRow()
		{
			FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().convertDuration(getTask().get(Tsk.ACTUAL_DURATION.Clone()).toTimeSpan().toDuration(), 2).toDouble());
			FieldStream.writeAmount(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDecimal(Tsk.ACTUAL_COST).toAmount());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.ACTUAL_FINISH).toJavaDate());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.ACTUAL_START).toJavaDate());
			FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().convertDuration(getTask().get(Tsk.DURATION.Clone()).Clone(), 2).toDouble());
			if (getTask().get(Tsk.CALENDAR.Clone()) != null && !getTask().get(Tsk.CALENDAR.Clone()).equals(getTask().getParentProject().get(Prj.CALENDAR.Clone())))
			{
				String calendarName = getTask().get(Tsk.CALENDAR.Clone()).getName();
				if (calendarName == null)
				{
					calendarName = StringDecoder.decode(new byte[]{});
				}
				String calendarText = calendarName;
				FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), calendarText.length() > 60 ? StringHelper.substring(calendarText, 0, 60) : calendarText);
				FieldStream.writeInt(getOutput(), StringDecoder.decode(new byte[]{}), getTask().get(Tsk.CALENDAR.Clone()).getUid());
			}
			FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), getTask().get(Tsk.CV.Clone()).doubleValue());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.CREATED).toJavaDate());
			FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.PERCENT_COMPLETE.Clone()) / 100.0);
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), Messages.stateLabel(getTask().get(Tsk.TYPE.Clone()).intValue(), (boolean)getTask().get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()));
			FieldStream.writeDurationValue(getOutput(), StringDecoder.decode(new byte[]{}), getTask().get(Tsk.DURATION_VARIANCE.Clone()).toTimeSpan().totalValue());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.EARLY_FINISH).toJavaDate());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.EARLY_START).toJavaDate());
			FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.FREE_SLACK.Clone()) / 10.0 / 60.0);
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), Messages.wrapText(getTask().getString(Tsk.GUID.Clone())));
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {1000 + 10 * getIndex()}));
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), Messages.yesNoLabel((boolean)getTask().get(Tsk.IS_CRITICAL.Clone()).getValue()));
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.LATE_FINISH).toJavaDate());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.LATE_START).toJavaDate());
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), Messages.rangeLabel((int)getTask().get(Tsk.PRIORITY.Clone())));
			String taskName = getTask().getString(Tsk.NAME.Clone());
			if (taskName == null)
			{
				taskName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {getIndex()});
			}
			String truncatedName = taskName;
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), truncatedName.length() > 120 ? StringHelper.substring(truncatedName, 0, 120) : truncatedName);
			FieldStream.writeInt(getOutput(), StringDecoder.decode(new byte[]{}), getTask().get(Tsk.UID.Clone()).intValue());
			FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.PERCENT_WORK_COMPLETE.Clone()) / 100.0);
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().convertDuration(getTask().get(Tsk.DURATION.Clone()).toTimeSpan().toDuration(), 2).toDouble());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.FINISH).toJavaDate());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.START).toJavaDate());
			if (DateTicks.isSet(getTask().getDateTime(Tsk.CONSTRAINT_DATE), DateTicks.unsetValue))
			{
				FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.CONSTRAINT_DATE).toJavaDate());
				FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), Messages.codeLabel((int)getTask().get(Tsk.CONSTRAINT_TYPE.Clone())));
			}
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().get(Prj.NAME.Clone()));
			FieldStream.writeInt(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().get(Prj.UID.Clone()));
			FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().convertDuration(getTask().get(Tsk.REMAINING_DURATION.Clone()).toTimeSpan().toDuration(), 2).toDouble());
			if (getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0)
			{
				FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.EARLY_FINISH).toJavaDate());
				FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.EARLY_START).toJavaDate());
				FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.FREE_SLACK.Clone()) / 10.0 / 60.0);
			}
			if (getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100)
			{
				FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.LATE_FINISH).toJavaDate());
				FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.LATE_START).toJavaDate());
			}
			FieldStream.writeAmount(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDecimal(Tsk.REMAINING_COST).toAmount());
			if (DateTicks.isUnset(getTask().getDateTime(Tsk.ACTUAL_FINISH), DateTicks.unsetValue))
			{
				FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.RESUME).toJavaDate());
			}
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.START).toJavaDate());
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), Messages.percentLabel(getTask()));
			if (DateTicks.isUnset(getTask().getDateTime(Tsk.ACTUAL_START), DateTicks.unsetValue) && DateTicks.isUnset(getTask().getDateTime(Tsk.ACTUAL_FINISH), DateTicks.unsetValue))
			{
				FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.STOP).toJavaDate());
			}
			FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.TOTAL_SLACK.Clone()) / 10.0 / 60.0);
			String predecessors = getTask().get(Tsk.IS_MILESTONE.Clone()).getValue() ? predecessorText(getTask()) : StringDecoder.decode(new byte[]{});
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), predecessors);
			FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.PERCENT_WORK_COMPLETE.Clone()) / 100.0);
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getString(Tsk.WBS.Clone()).length() > 20 ? StringHelper.substring(getTask().getString(Tsk.WBS.Clone()), 0, 20) : getTask().getString(Tsk.WBS.Clone()));
			String parentName = getTask().getParentTask().getString(Tsk.NAME.Clone());
			if (parentName == null)
			{
				parentName = StringDecoder.decode(new byte[]{});
			}
			String truncatedParentName = parentName;
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), truncatedParentName.length() > 100 ? StringHelper.substring(truncatedParentName, 0, 100) : truncatedParentName);
			FieldStream.writeInt(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentTask().get(Tsk.UID.Clone()).intValue());
		}

		///#endregion
	}

	///#endregion


	///#region Nested Types

	private static class MilestoneRowWriter extends RowWriterBase
	{
		///#region Constructors

		public MilestoneRowWriter(Task task, DataBlock output, int index)
		{
			super(task, output, index);
		}

		///#endregion


		///#region Methods

		private String predecessorText(Task task)
		{
			if (task.getPredecessors().size() == 0)
			{
				return StringDecoder.decode(new byte[]{});
			}
			return StringDecoder.decode(new byte[]{});
		}

		@Override
		public void writeRow()
		{
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.ACTUAL_FINISH).toJavaDate());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.ACTUAL_START).toJavaDate());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.CREATED).toJavaDate());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.EARLY_FINISH).toJavaDate());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.EARLY_START).toJavaDate());
			FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.FREE_SLACK.Clone()) / 10.0 / 60.0);
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), Messages.wrapText(getTask().getString(Tsk.GUID.Clone())));
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {1000 + 10 * getIndex()}));
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), Messages.yesNoLabel((boolean)getTask().get(Tsk.IS_CRITICAL.Clone()).getValue()));
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.LATE_FINISH).toJavaDate());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.LATE_START).toJavaDate());
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), Messages.rangeLabel((int)getTask().get(Tsk.PRIORITY.Clone())));
			String taskName = getTask().getString(Tsk.NAME.Clone());
			if (taskName == null)
			{
				taskName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {getIndex()});
			}
			String truncatedName = taskName;
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), truncatedName.length() > 120 ? StringHelper.substring(truncatedName, 0, 120) : truncatedName);
			FieldStream.writeInt(getOutput(), StringDecoder.decode(new byte[]{}), getTask().get(Tsk.UID.Clone()).intValue());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.FINISH).toJavaDate());
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.START).toJavaDate());
			if (DateTicks.isSet(getTask().getDateTime(Tsk.CONSTRAINT_DATE), DateTicks.unsetValue))
			{
				FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.CONSTRAINT_DATE).toJavaDate());
				FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), Messages.codeLabel((int)getTask().get(Tsk.CONSTRAINT_TYPE.Clone())));
			}
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().get(Prj.NAME.Clone()));
			FieldStream.writeInt(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentProject().get(Prj.UID.Clone()));
			if (getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() <= 0)
			{
				FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.EARLY_FINISH).toJavaDate());
				FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.EARLY_START).toJavaDate());
				FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.FREE_SLACK.Clone()) / 10.0 / 60.0);
			}
			if (getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() < 100)
			{
				FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.LATE_FINISH).toJavaDate());
				FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.LATE_START).toJavaDate());
			}
			FieldStream.writeDateTimeDefault(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getDateTime(Tsk.START).toJavaDate());
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), Messages.percentLabel(getTask()));
			FieldStream.writeDouble(getOutput(), StringDecoder.decode(new byte[]{}), (double)(int)getTask().get(Tsk.TOTAL_SLACK.Clone()) / 10.0 / 60.0);
			String predecessors = getTask().get(Tsk.IS_MILESTONE.Clone()).getValue() ? predecessorText(getTask()) : StringDecoder.decode(new byte[]{});
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), predecessors);
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getString(Tsk.WBS.Clone()).length() > 20 ? StringHelper.substring(getTask().getString(Tsk.WBS.Clone()), 0, 20) : getTask().getString(Tsk.WBS.Clone()));
			String parentName = getTask().getParentTask().getString(Tsk.NAME.Clone());
			if (parentName == null)
			{
				parentName = StringDecoder.decode(new byte[]{});
			}
			String truncatedParentName = parentName;
			FieldStream.writeText(getOutput(), StringDecoder.decode(new byte[]{}), truncatedParentName.length() > 100 ? StringHelper.substring(truncatedParentName, 0, 100) : truncatedParentName);
			FieldStream.writeInt(getOutput(), StringDecoder.decode(new byte[]{}), getTask().getParentTask().get(Tsk.UID.Clone()).intValue());
		}

		///#endregion
	}

	///#endregion


	///#region Nested Types

	private static abstract class RowWriterBase
	{
		///#region Fields

		private final DataBlock output;
		private final int index;
		private final Task task;

		///#endregion


		///#region Properties

		protected final DataBlock getOutput()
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

		protected RowWriterBase(Task task, DataBlock output, int index)
		{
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
