/*
 * Resolves WBS codes and WBS levels for tasks, both on demand and in bulk. A stored value is
 * returned as is. An empty one is derived from the task's outline number, which is parsed by the
 * project's WBS code definition when that definition has generation enabled. If the outline number
 * is missing, the project's post-load updates are run once to fill it. Each entry point first
 * calls ensureCalcMode on the project and calls endChange on the field handler when it is done.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

final class WbsCodeAssigner
{
	/**
	 * The only caller passes an empty code, so the result stays empty unless generation is
	 * enabled. In that case the definition builds the code from the task itself rather than from
	 * the outline number.
	 */
	private static String applyGeneratedWbsCode(Task task, Project project, String wbsCode)
	{
		WBSCodeDefinition codeDefinition = project.getWBSCodeDefinition();
		if ((codeDefinition != null) && codeDefinition.getGenerateWBSCode())
		{
			wbsCode = project.getWBSCodeDefinition().buildTaskCode(task).toString();
		}
		return wbsCode;
	}


	/**
	 Computes WBS code value for the specified task.

	 @param task The task.
	 @return String
	 */
	private String computeWbsCode(Project project, Task task)
	{
		String outlineNumber = getOutlineNumber(project, task);

		String wbsCode;
		WBSCodeDefinition codeDefinition = project.getWBSCodeDefinition();
		if ((codeDefinition != null) && codeDefinition.getGenerateWBSCode())
		{
			// When the definition is applied, a null parse result gives a null code rather than
			// falling back to the raw outline number.
			NameValuePair nameValuePair = project.getWBSCodeDefinition().parseCode(outlineNumber);
			wbsCode = (nameValuePair == null) ? null : nameValuePair.toString();
		}
		else
		{
			// Without a definition, or with generation off, the outline number string becomes the
			// WBS code unchanged.
			wbsCode = outlineNumber;
		}

		return wbsCode;
	}

	/**
	 * A null or empty stored outline number triggers runPostLoadUpdates and a second read. That
	 * second result is returned even if it is still empty.
	 */
	private static String getOutlineNumber(Project project, Task task)
	{
		String outlineNumber = task.getStringValue(Tsk.OUTLINE_NUMBER.Clone());
		if (StringUtil.isNullOrEmpty(outlineNumber))
		{
			project.runPostLoadUpdates();
			outlineNumber = task.getStringValue(Tsk.OUTLINE_NUMBER.Clone());
		}
		return outlineNumber;
	}

	/**
	 Gets WBS code value for the specified task.

	 @param task The task.
	 @return String
	 */
	final String getWbsCode(FieldHandler propertyAccessor, Task task)
	{
		// The finally block makes sure endChange on the caller's handler runs even when a read or
		// the computation throws.
		try
		{
			Project project = task.getParentProject();
			project.ensureCalcMode();
			String wbsCode = task.getValueFlagged(Tsk.WBS.Clone(), false);
			String wbsLevel = task.getStringValue(Tsk.WBS_LEVEL.Clone());
			// There are three cases: both WBS and level empty means the code is computed from the
			// outline number; only WBS empty means the definition builds it from the task; a
			// non-empty WBS is returned as stored.
			if (StringUtil.isNullOrEmpty(wbsCode) && StringUtil.isNullOrEmpty(wbsLevel))
			{
				wbsCode = computeWbsCode(project, task);
			}
			else if (StringUtil.isNullOrEmpty(wbsCode))
			{
				wbsCode = applyGeneratedWbsCode(task, project, wbsCode);
			}
			return wbsCode;
		}
		finally
		{
			propertyAccessor.endChange();
		}
	}

	/**
	 Gets WBS level value for the specified task.

	 @param task The task.
	 @return String
	 */
	final String getWbsLevelCode(FieldHandler propertyAccessor, Task task)
	{
		try
		{
			Project project = task.getParentProject();
			project.ensureCalcMode();
			String wbsLevel = task.getStringValue(Tsk.WBS_LEVEL.Clone());
			// A stored level wins. Otherwise the level is the value part of the parsed outline
			// number when generation is enabled, and null in every other case.
			if (StringUtil.isNullOrEmpty(wbsLevel))
			{
				String outlineNumber = getOutlineNumber(project, task);
				WBSCodeDefinition codeDefinition = project.getWBSCodeDefinition();
				if ((codeDefinition != null) && codeDefinition.getGenerateWBSCode())
				{
					NameValuePair nameValuePair = project.getWBSCodeDefinition().parseCode(outlineNumber);
					wbsLevel = (nameValuePair == null) ? null : nameValuePair.getValue();
				}
				else
				{
					wbsLevel = null;
				}
			}
			return wbsLevel;
		}
		finally
		{
			propertyAccessor.endChange();
		}
	}

	/**
	 * Recomputes and stores the WBS only for the listed uids. A uid with no match in the root
	 * task's children lookup is skipped silently.
	 */
	final void updateWbsCodes(Project project, AssignmentList<Integer> taskUids)
	{
		FieldHandler propertyAccessor = project.getCalcMode();
		try
		{
			project.ensureCalcMode();
			Iterator iterator = taskUids.iterator();
			try
			{
				while (iterator.hasNext())
				{
					int uid = TypeUtil.cast(iterator.next(), int.class).intValue();
					Task task = project.getRootTask().getChildren().getById(uid);
					if (task != null)
					{
						String wbsLevel = computeWbsCode(project, task);
						task.set(Tsk.WBS.Clone(), wbsLevel);
					}
				}
			}
			finally
			{
				// Closable iterators are disposed even if a computation throws partway through the
				// list.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}
		}
		finally
		{
			propertyAccessor.endChange();
		}
	}

	/**
	 * Recomputes and overwrites the stored WBS of every task returned by the root's
	 * selectAllChildTasks.
	 */
	final void updateAllWbsCodes(Project project)
	{
		FieldHandler propertyAccessor = project.getCalcMode();
		project.ensureCalcMode();
		Iterator iterator = project.getRootTask().selectAllChildTasks().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				String wbsCode = computeWbsCode(project, task);
				task.set(Tsk.WBS.Clone(), wbsCode);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		// Ends the change once every task has been updated.
		propertyAccessor.endChange();
	}
}
