/*
 * Writes one task into an XML row element: outline number, guid, name, uid, a parent link, the
 * project uid, the row position and the active flag. Each value goes under a child name that
 * StringDecoder supplies.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

class TaskRowWriter implements ElementWriter<Task>
	{
		/**
		 * Chooses which tasks count as top-level: with rootOnly, only a task without a parent;
		 * otherwise a task whose parent is at root level.
		 */
		private boolean rootOnly;

		public TaskRowWriter(boolean rootOnly)
		{
			this.rootOnly = rootOnly;
		}
		@Override
		public final void write(com.aspose.tasks.Task task, com.aspose.tasks.private_.xml.XmlElement taskRow, int rowIndex)
		{
			Task t = task;

			String taskKey = WbsCodeCalculator.getOutlineNumber(t.getParentProject(), t);
			TextValueHelper.setText(taskRow, StringDecoder.decode(new byte[]{}), taskKey);
			TextValueHelper.setText(taskRow, StringDecoder.decode(new byte[]{}), TextLabels.enclose(t.get(Tsk.GUID.Clone())));
			TextValueHelper.setText(taskRow, StringDecoder.decode(new byte[]{}), t.get(Tsk.NAME.Clone()));
			TextValueHelper.setInt(taskRow, StringDecoder.decode(new byte[]{}), t.get(Tsk.UID.Clone()).intValue());

			boolean authorize = rootOnly ? t.getParentTask() == null : t.getParentTask() != null && t.getParentTask().isRootLevel();

			// Top-level tasks get a child element filled with default fields in place of a parent
			// uid; every other task records its parent's uid.
			if (authorize)
			{
				XmlElement outlineCodeMr = TextValueHelper.getOrCreateChild(taskRow, StringDecoder.decode(new byte[]{}));
				TextLabels.writeDefaultFields(outlineCodeMr);
			}
			else
			{
				TextValueHelper.setInt(taskRow, StringDecoder.decode(new byte[]{}), t.getParentTask().getTypedAttribute(Integer.class, Tsk.UID.Clone()).intValue());
			}

			TextValueHelper.setText(taskRow, StringDecoder.decode(new byte[]{}), t.getParentProject().get(Prj.UID.Clone()));

			// rowIndex is written exactly as passed, so the caller controls the numbering.
			TextValueHelper.setInt(taskRow, StringDecoder.decode(new byte[]{}), rowIndex);
			TextValueHelper.setText(taskRow, StringDecoder.decode(new byte[]{}), TextLabels.getBooleanLabel(t.get(Tsk.IS_ACTIVE.Clone()).getValue()));
		}
	}
