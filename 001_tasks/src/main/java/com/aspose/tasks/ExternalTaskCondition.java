/*
 * Matches tasks whose IS_EXTERNAL_TASK flag is true.
 */
package com.aspose.tasks;

class ExternalTaskCondition implements ICondition
{
	public final boolean isExternal(Task task)
	{
		return (task.get(Tsk.IS_EXTERNAL_TASK.Clone())).booleanValue();
	}

        @Override
        public boolean check(Object input)
        {
                return isExternal((Task) input);
        }
}
