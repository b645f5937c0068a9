package com.aspose.tasks;

import com.aspose.tasks.private_.records.MppRecord;

class TaskRowWriter implements RecordHandler<Task>
	{
		private boolean rootOnly;

		public TaskRowWriter(boolean rootOnly)
		{
			this.rootOnly = rootOnly;
		}
		@Override
		public final void handle(com.aspose.tasks.Task task, com.aspose.tasks.private_.records.MppRecord taskRow, int rowIndex)
		{
			Task t = task;

			String taskKey = ProjectFinalizer.getTaskKey(t.getParentProject(), t);
			TextValueHelper.setText(taskRow, elv.a(new byte[]{}), taskKey);
			TextValueHelper.setText(taskRow, elv.a(new byte[]{}), TextLabels.wrapInBrackets(t.get(Tsk.GUID.Clone())));
			TextValueHelper.setText(taskRow, elv.a(new byte[]{}), t.get(Tsk.NAME.Clone()));
			TextValueHelper.setInt(taskRow, elv.a(new byte[]{}), t.get(Tsk.UID.Clone()).intValue());

			boolean authorize = rootOnly ? t.getParentTask() == null : t.getParentTask() != null && t.getParentTask().isRootLevel();

			if (authorize)
			{
				MppRecord outlineCodeMr = TextValueHelper.getOrCreateChild(taskRow, elv.a(new byte[]{}));
				TextLabels.writeDefaultFields(outlineCodeMr);
			}
			else
			{
				TextValueHelper.setInt(taskRow, elv.a(new byte[]{}), t.getParentTask().getFieldAs(Integer.class, Tsk.UID.Clone()).intValue());
			}

			TextValueHelper.setText(taskRow, elv.a(new byte[]{}), t.getParentProject().get(Prj.UID.Clone()));

			TextValueHelper.setInt(taskRow, elv.a(new byte[]{}), rowIndex);
			TextValueHelper.setText(taskRow, elv.a(new byte[]{}), TextLabels.getYesNoText(t.get(Tsk.IS_ACTIVE.Clone()).getValue()));
		}
	}
