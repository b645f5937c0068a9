/*
 * Builds a task's extended attributes from its assignment records and resolves lookup values.
 * assignAttributes loads the rows through a new TaskAssignmentLoader. For each row it creates an
 * attribute bound to the task, may replace its value with a looked-up one, and appends it to the
 * task's attribute list.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.StringUtil;
import java.sql.SQLException;
import com.aspose.tasks.private_.collection.AssignmentList;

class TaskExtendedAttributeAssigner
{
	private final MspDbSettings settings;

	public TaskExtendedAttributeAssigner(MspDbSettings settings)
	{
		this.settings = settings;
	}

	private AssignmentList<ExtendedAttributeMapper2> loadAttributeRows(Task task) throws SQLException
	{
		TaskAssignmentLoader assignmentLoader = new TaskAssignmentLoader(settings);
		return assignmentLoader.loadTaskRecords(task);
	}

	private static boolean hasLookupKey(ExtendedAttribute attribute)
	{
		// A lookup is needed only when the attribute has a non-empty value guid but no formatted
		// text yet.
		return !StringUtil.isNullOrEmpty(attribute.getValueGuid()) && StringUtil.isNullOrEmpty(attribute.getFormattedText());
	}

	public void assignAttributes(Task task) throws SQLException
	{
		for (ExtendedAttributeMapper2 extendedAttributeReader4 : loadAttributeRows(task))
		{
			ExtendedAttribute extendedAttribute = ExtendedAttributeMapper2.createAttribute(task.getParentProject(), extendedAttributeReader4);
			extendedAttribute.setRow(task);
			resolveValue(extendedAttribute);
			task.getExtendedAttributes().add(extendedAttribute);
		}
	}

	private void resolveValue(ExtendedAttribute attribute) throws SQLException
	{
		if (hasLookupKey(attribute))
		{
			// A new loader is made for each such attribute, so each lookup is a separate query;
			// when no value matches the guid, the attribute keeps its current value.
			LookupValueLoader valueLoader = new LookupValueLoader(settings);
			Value value = valueLoader.prepareStatement2(attribute.getValueGuid());
			if (value != null)
			{
				attribute.setValueFromObject(value.getVal());
			}
		}
	}
}
