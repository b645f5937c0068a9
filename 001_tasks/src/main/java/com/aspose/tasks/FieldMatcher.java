/*
 * Finds which of up to 152 named fields, chosen by a filter string, hold a value worth showing in
 * at least one task of a project, and reports their indexes. isFirstMatched drives the work:
 * collectMatches loads the names for the filter, walks the root task and its collected child
 * tasks, and asks matchesField about each non-null name and task, recording each field index at
 * most once. The recorded indexes are then sorted and packed to the front of matchedIndexes, with
 * matchCount giving how many are valid. buildIndexString and getMatchedIndexes only read that
 * shared state, so they reflect the last isFirstMatched call; before any such call matchCount is
 * 0.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.util.NameTable;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/// <summary>
/// Finds which of the filtered field names match at least one task of the project.
/// </summary>
class FieldMatcher
{
	// the maximum field no. is 151
	private int matchCount;
	/**
	 * Holds the matched field indexes; 153 slots leave room for the -1 that getMatchedIndexes
	 * writes at position matchCount even when all 152 fields match.
	 */
	private final Integer[] matchedIndexes = new Integer[153];
	/**
	 * One flag per field index, set once that field has matched any task, so a field matched by
	 * many tasks is recorded only once.
	 */
	private final boolean[] matchedFlags = new boolean[152];
	
	/**
	 * The position of a name in this table, found by indexOf, selects its case in matchesField, so
	 * the order of the entries decides which test each name gets.
	 */
	private static final NameTable fieldLookup = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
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
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

	/**
	 * Passed to FieldNameTable2.getFieldNames to obtain the names to test.
	 */
	private final String filter;
	private final Project project;

	/**
	 * Names indexed by field number; null entries are skipped during matching.
	 */
	private String[] fieldNames;

	public FieldMatcher(Project project, String filter)
	{
		// All nulls until collectMatches replaces the array with the names for the filter.
		this.fieldNames = new String[152];
		this.project = project;
		this.filter = filter;
	}

	/// <summary>
	/// Collects the indexes of the filtered fields that match at least one task
	/// and moves them to the start of the index array.
	/// </summary>
	private void collectMatches()
	{
		// Reset on every run so a repeated call does not add to an earlier count; the flags are
		// cleared below for the same reason.
		matchCount = 0;
		fieldNames = FieldNameTable2.getFieldNames(filter);
		for (int i = 0; i < 152; i++)
		{
			matchedFlags[i] = false;
		}
		// The root task is not part of the collected child list, so it is put first and tested
		// like the others.
		ItemList childTasks = Task.collectChildTasks(project.getRootTask());
		childTasks.insertItem(0, project.getRootTask());
		
		Iterator iterator = childTasks.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Task task = (Task) iterator.next();
				// Every non-null name is tested against every non-null task, so each task costs up
				// to 152 checks.
				for (int i = 0; i < 152; i++)
				{
					String field = fieldNames[i];
					if (field == null)
					{
						continue;
					}
					if (null == task)
					{
						continue;
					}
					if (matchesField(field, task))
					{
						// Keeps only the first match: if two tasks both match field 7, index 7 is
						// appended once and matchCount rises by one.
						if (!matchedFlags[i])
						{
							matchedFlags[i] = true;
							matchedIndexes[matchCount] = i;
							matchCount++;
						}
					}
				}
			}
		}
		finally
		{
			// Runs on normal exit and on exceptions, disposing the iterator when it is closable.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		// After sorting, the last matchCount entries are copied to positions 0 through
		// matchCount-1; with matchCount 2 and length 153 the copy reads positions 151 and 152.
		com.aspose.tasks.private_.Exceptions.ArrayHelper.sort(matchedIndexes);
		com.aspose.tasks.private_.Exceptions.ArrayHelper.copy(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap((Object) matchedIndexes),
				matchedIndexes.length - matchCount,
				com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap((Object) matchedIndexes), 0, matchCount);
	}

	/// <summary>
	/// Builds a line of the matched field names followed by a line of their indexes.
	/// </summary>
	public final String buildIndexString()
	{
		// s gathers indexes and s1 gathers names; each starts with its own marker character, and
		// both get a comma before each entry so the two lines line up.
		TextBuilder s = new TextBuilder();
		TextBuilder s1 = new TextBuilder();
		s1.append((char) 60);
		s.append((char) 61);
		// Example: matched indexes 3 and 7 with names A and B give a name line of the marker then
		// ",A,B" and an index line of the other marker then ",3,7".
		for (int i = 0; i < matchCount; i++)
		{
			int fieldIndex = matchedIndexes[i];
			String fieldName = getFieldName(fieldIndex);
			// Indexes without a name, including 0, which getFieldName rejects, are left out of
			// both lines.
			if (null != fieldName)
			{
				s1.append(',');
				s.append(',');
				s1.append(fieldName);
				s.append(matchedIndexes[i]);
			}
		}
		s.append(Environment.getNewLine());
		s1.append(Environment.getNewLine());
		// The index line follows the name line, so the result is two lines, names first.
		s1.append((Object) s);
		return s1.toString();
	}

	/// <summary>
	/// Get the matched index
	/// </summary>
	/// <returns>The match index array, terminated by -1.
	/// </returns>
	public final Integer[] getMatchedIndexes()
	{
		// Writes the terminator into the field itself, so callers should read up to the -1 rather
		// than to the array length.
		matchedIndexes[matchCount] = -1;
		return matchedIndexes;
	}

	/// <summary>
	/// Get the field Name according to its index
	/// </summary>
	private String getFieldName(int fieldIndex)
	{
		String fieldName = null;
		// Index 0 and any index outside 1 to 151 give null.
		if (fieldIndex > 0 && fieldIndex < 152)
		{
			fieldName = fieldNames[fieldIndex];
		}
		return fieldName;
	}

	/// <summary>
	/// Collects the matches and checks whether the first matched index is 0.
	/// </summary>
	public final boolean isFirstMatched()
	{
		collectMatches();
		// Reads the front of the array that collectMatches has just rebuilt.
		return matchedIndexes[0] == 0;
	}

	/// <summary>
	/// Does the given task match a field with the given name?
	/// </summary>
	private boolean matchesField(String field, Task task)
	{
		// Chooses the test by the name's position in fieldLookup, not by its text; any position
		// without a case below returns false.
		switch (fieldLookup.indexOf(field))
		{
			// Text fields match when the value is present, whatever its content.
			case 0:
				return null != task.get(Tsk.NAME.Clone());
			case 1:
				return null != task.get(Tsk.WBS.Clone());
			case 2:
				// Fields returning true match on every non-null task, so they are reported
				// whenever the project yields any task.
				return true;
			case 3:
				return null != task.get(Tsk.NOTES_TEXT.Clone());
			case 4:
				return null != task.get(Tsk.CONTACT.Clone());
			case 5:
				return true;
			case 6:
			case 7:
				return true;
			case 8:
				// Matches when the remaining work, taken in minutes and converted to int, is not
				// 0.
				return TypeUtil.toInt(
						task.get(Tsk.REMAINING_WORK.Clone()).getTimeSpanValue().getTotalMinutes(), 14) != 0;
			case 9:
				return TypeUtil.toInt(
						task.get(Tsk.WORK_VARIANCE.Clone()).getTimeSpanValue().getTotalMinutes(), 14) != 0;
			case 10:
				return task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()) != 0;
			case 11:
				// Costs match only when strictly greater than zero, so a negative cost does not
				// count.
				return com.aspose.tasks.private_.runtime.CostValue.greaterThan(task.getCostValue(Tsk.COST),
						TypeUtil.toDecimal(0, 9));
			case 12:
			case 13:
				return com.aspose.tasks.private_.runtime.CostValue.greaterThan(task.getCostValue(Tsk.ACTUAL_COST),
						TypeUtil.toDecimal(0, 9));
			case 14:
				return com.aspose.tasks.private_.runtime.CostValue.greaterThan(task.getCostValue(Tsk.REMAINING_COST),
						TypeUtil.toDecimal(0, 9));
			case 15:
				// Comparing the absolute value with Double.MIN_VALUE lets a nonzero variance in
				// either direction match.
				return MathHelper.abs(task.get(Tsk.COST_VARIANCE.Clone()).doubleValue()) > Double.MIN_VALUE;
			case 16:
				return MathHelper.abs(task.get(Tsk.FIXED_COST.Clone()).doubleValue()) > Double.MIN_VALUE;
			case 17:
				return MathHelper.abs(
						task.get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes()) > Double.MIN_VALUE;
			case 18:
			case 19:
				return MathHelper.abs(
						task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue().getTotalMinutes()) > Double.MIN_VALUE;
			case 20:
				return MathHelper.abs(
						task.get(Tsk.REMAINING_DURATION.Clone()).getTimeSpanValue().getTotalMinutes()) > Double.MIN_VALUE;
			case 21:
				return task.get(Tsk.PERCENT_COMPLETE.Clone()) != 0;
			case 22:
				return MathHelper.abs(
						task.get(Tsk.DURATION_VARIANCE.Clone()).getTimeSpanValue().getTotalMinutes()) > Double.MIN_VALUE;
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
				return true;
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
				return true;
			case 38:
				return MathHelper.abs(
						task.get(Tsk.START_VARIANCE.Clone()).getTimeSpanValue().getTotalMinutes()) > Double.MIN_VALUE;
			case 39:
				return MathHelper.abs(
						task.get(Tsk.FINISH_VARIANCE.Clone()).getTimeSpanValue().getTotalMinutes()) > Double.MIN_VALUE;
			case 40:
				// Flags match only when they are true.
				return NullableBool.to_Boolean(task.get(Tsk.IS_MILESTONE.Clone()));
			case 41:
				return NullableBool.to_Boolean(task.get(Tsk.IS_CRITICAL.Clone()));
			case 42:
				return task.get(Tsk.IS_MARKED.Clone()).booleanValue();
			case 43:
				return NullableBool.to_Boolean(task.get(Tsk.IS_ROLLUP.Clone()));
			case 44:
				return true;
			case 45:
				return true;
			case 46:
				return true;
			case 47:
				return true;
			case 48:
				return true;
			case 49:
				return true;
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
				// These positions all defer to TaskFormatter.hasExtendedAttribute, which receives
				// the field name itself.
				return TaskFormatter.hasExtendedAttribute(task, field);
			case 91:
				return true;
			case 92:
				return true;
			case 93:
				return null != task.get(Tsk.SUBPROJECT_NAME.Clone());
			case 94:
				// Matches whenever the task reports a parent project.
				return task.getParentProject() != null;
			case 95:
				return true;
			case 96:
				return null != task.get(Tsk.OUTLINE_NUMBER.Clone());
			case 97:
				// Returns the summary flag of the task directly.
				return task.get(Tsk.IS_SUMMARY.Clone());
		}

		return false;
	}
}
