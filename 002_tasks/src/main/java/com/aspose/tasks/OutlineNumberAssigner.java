/*
 * Gives every non-null task under the project's root a hierarchical outline number. accept must
 * supply the project before finish runs. finish stamps the root with a fixed value and numbers the
 * root's children 1, 2, 3 in list order. It then recurses so that each descendant gets its
 * parent's number, a separator and its own 1-based position. A task flagged as null uses up no
 * number, and its subtree is left unnumbered.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.IntParser;

class OutlineNumberAssigner implements ItemSink<Project>
{
	private Project project;

	/** 
	 Assigns outline numbers to the root task and all non-null tasks below it.
	*/
	@Override
	public final void finish()
	{
		Task rootTask = this.project.getRootTask();

		rootTask.set(Tsk.OUTLINE_NUMBER.Clone(), StringDecoder.decode(new byte[]{89}));

		int number = 1;

		for (int i = 0; i < rootTask.getChildren().size(); i++)
		{
			Task task = rootTask.getChildren().get(i);

			if (task.get(Tsk.IS_NULL.Clone()).getValue())
			{
				continue;
			}

			// Numbers are formatted with the current culture.
			String outlineNumber = IntParser.format(number, CultureInfo.getCurrentCulture());
			task.set(Tsk.OUTLINE_NUMBER.Clone(), outlineNumber);

			assignChildNumbers(task, outlineNumber);
			number++;
		}
	}

	/** 
	 Sets the project.
	*/
	@Override
	public final void accept(Project value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{29}));
		}

		this.project = value;
	}

	private void assignChildNumbers(Task parent, String parentNumber)
	{
		int childIndex = 1;

		for (int i = 0; i < parent.getChildren().size(); i++)
		{
			Task child = parent.getChildren().get(i);

			if (child.get(Tsk.IS_NULL.Clone()).getValue())
			{
				continue;
			}

			String numStr = StringUtil.concat(new String[] {parentNumber, StringDecoder.decode(new byte[]{71}), IntParser.format(childIndex, CultureInfo.getCurrentCulture())});
			child.set(Tsk.OUTLINE_NUMBER.Clone(), numStr);

			// The counter advances before recursion; for example, the second non-null child of
			// task 3 is numbered 3, then the separator, then 2, and only then are its own children
			// visited.
			childIndex++;
			assignChildNumbers(child, numStr);
		}
	}


}
