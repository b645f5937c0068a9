package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ResourceFieldFilter2
{
	/**
		Maximum number of fields to consider in a filter expression.
	*/
	private static final int MAX_FIELDS = 52;

	/**
		Flags marking which fields have already matched in the current expression.
	*/
	private final boolean[] m_matchedFlags = new boolean[MAX_FIELDS];

	/**
		Filter criteria.
	*/
	private final String m_fieldCriteria;

	/**
		Field names taken from the filter criteria.
	*/
	private String[] m_fieldNames = new String[MAX_FIELDS];

	/**
		The project whose resources the filter evaluates.
	*/
	private final Project m_project;

	/**
		Maps field names to the codes used to select the check for each field.
	*/
	private static final NameTable fieldCodeMap = new NameTable(StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	/**
		Indices of the fields matched by at least one resource.
	*/
	private final Integer[] m_matchIndices = new Integer[MAX_FIELDS + 1];

	/**
		Number of fields matched by the current filter expression.
	*/
	private int m_resourceCount;

	/**
		Creates a new resource field filter.
		
		@param project The project containing the resources to filter.
		@param criteria The filter criteria expression.
	*/
	public ResourceFieldFilter2(Project project, String criteria)
	{
		m_project = project;
		m_fieldCriteria = criteria;
	}

	/**
		Tests whether the specified field name qualifies the specified resource.
		
		@param taskFieldName The name of the resource-level field within the current
			filter expression.
		@param task The resource being evaluated.
		@return {@code true} if the specified field qualifies the resource.
	*/
	private boolean field(String taskFieldName, Resource task)
	{
		switch (fieldCodeMap.indexOf(taskFieldName))
		{
			case 0:
				return true;
			case 1:
				return TaskFormatter.hasExtendedAttribute(task, taskFieldName);
			case 2:
				return TaskFormatter.hasExtendedAttribute(task, taskFieldName);
			case 3:
				return TaskFormatter.hasExtendedAttribute(task, taskFieldName);
			case 4:
				return TaskFormatter.hasExtendedAttribute(task, taskFieldName);
			case 5:
				return TaskFormatter.hasExtendedAttribute(task, taskFieldName);
			case 6:
				return task.getTypedAttribute(String.class, Rsc.INITIALS.Clone()) != null;
			case 7:
				return task.getTypedAttribute(String.class, Rsc.GROUP.Clone()) != null;
			case 8:
				return task.getTypedAttribute(String.class, Rsc.CODE.Clone()) != null;
			case 9:
				return task.getTypedAttribute(String.class, Rsc.NOTES_TEXT.Clone()) != null;
			case 10:
				return task.getTypedAttribute(String.class, Rsc.E_MAIL_ADDRESS.Clone()) != null;
			case 11:
				return TypeUtil.toInt((task.getTypedAttribute(Duration.class, Rsc.WORK.Clone())).getTimeSpanValue().getTotalMinutes(), 14) != 0;
			case 12:
				/**
					fall through.
				*/
			case 13:
				return TypeUtil.toInt((task.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone())).getTimeSpanValue().getTotalMinutes(), 14) != 0;
			case 14:
				return TypeUtil.toInt((task.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone())).getTimeSpanValue().getTotalMinutes(), 14) != 0;
			case 15:
				return TypeUtil.toInt((task.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone())).getTimeSpanValue().getTotalMinutes(), 14) != 0;
			case 16:
				return TypeUtil.toInt(task.getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()), 14) != 0;
			case 17:
				return (task.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone())) != 0;
			case 18:
				return CostValue.notEqual(task.getTypedAttribute(CostValue.class, Rsc.COST.Clone()), TypeUtil.toDecimal(0, 9));
			case 19:
				/**
					fall through.
				*/
			case 20:
				return CostValue.notEqual(task.getTypedAttribute(CostValue.class, Rsc.ACTUAL_COST.Clone()), TypeUtil.toDecimal(0, 9));
			case 21:
				return CostValue.notEqual(task.getTypedAttribute(CostValue.class, Rsc.REMAINING_COST.Clone()), TypeUtil.toDecimal(0, 9));
			case 22:
				return !CollectionUtil.nearlyEqual((double)task.getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone()), 0);
			case 23:
				return true;
			case 24:
				return true;
			case 25:
				return true;
			case 26:
				return true;
			case 27:
				return true;
			case 28:
				return (task.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone())) != 0;
			case 29:
				return true;
			case 30:
				return !CollectionUtil.nearlyEqual((double)task.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()), 0);
			case 31:
				return task.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null && task.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).isBaseCalendar();
			case 32:
				return true;
		}

		return false;
	}

	/**
		Selects the fields that match at least one project resource.
	*/
	private void select()
	{
		m_fieldNames = FieldNameTable2.getFieldNames(m_fieldCriteria);
		m_resourceCount = 0;

		// Reset the flags for a new filter expression.
		for (int i = 0; i < MAX_FIELDS; i++)
			m_matchedFlags[i] = false;

		// Iterate through the project resources.
		Iterator<Resource> iterator = m_project.getResources().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Resource resource = iterator.next();

				// Evaluate each filter field against this resource, recording each
				// matching field only once.
				for (int index = 0; index < MAX_FIELDS; index++)
					if (m_fieldNames[index] != null && resource != null && field(m_fieldNames[index], resource) && !m_matchedFlags[index])
					{
						m_matchedFlags[index] = true;
						m_matchIndices[m_resourceCount] = index;
						m_resourceCount++;
					}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				ClosableIterator.class.cast(iterator).dispose();
		}

		java.util.Arrays.fill(m_matchIndices, m_resourceCount, m_matchIndices.length, null);
		java.util.Arrays.sort(m_matchIndices, java.util.Comparator.nullsFirst(java.util.Comparator.<Integer>naturalOrder()));
		ArrayHelper.copy(ArrayHelper.wrap(m_matchIndices), m_matchIndices.length - m_resourceCount, ArrayHelper.wrap(m_matchIndices), 0, m_resourceCount);
	}

	/**
		Returns a filter string listing the names and indices of the matched fields.
		
		@return A filter string listing the matched fields.
	*/
	public final String toFilterString()
	{
		TextBuilder result = new TextBuilder();
		TextBuilder indexes = new TextBuilder();

		result.append(40);
		indexes.append(41);

		for (int index = 0; index < m_resourceCount; index++)
		{
			String fieldName = fieldNameAt(m_matchIndices[index]);

			if (fieldName != null)
			{
				// Add delimiters.
				result.append(',');
				indexes.append(',');

				// Add the filter field.
				result.append(fieldName);
				indexes.append(m_matchIndices[index]);
			}
		}

		result.append(Environment.getNewLine());
		indexes.append(Environment.getNewLine());

		result.append((Object) indexes);

		return result.toString();
	}

	/**
		Returns the indices of the matched fields, terminated by -1.
		
		@return An array of field indices.
	*/
	public final Integer[] getMatchIndices()
	{
		m_matchIndices[m_resourceCount] = -1;
		return m_matchIndices;
	}

	/**
		Returns the filter field name that corresponds to the specified ordinal position.
		
		@param index The ordinal position of the field.
		@return The filter field name that corresponds to the specified ordinal position.
	*/
	private String fieldNameAt(int index)
	{
		String str = null;

		if (index > 0 && index < MAX_FIELDS)
			str = m_fieldNames[index];

		return str;
	}

	/**
		Runs the selection and checks whether any field matched.
		
		@return {@code true} if no field matched.
	*/
	public final boolean isEmpty()
	{
		select();
		return m_matchIndices[0] == null;
	}
}
