/*
 * Picks the project row from a table of field readers and copies its columns into a Project.
 * Column indexes come from the field name array passed to the constructor, so both methods assume
 * the readers use that column layout. findProjectTask chooses the row and reports its uid through
 * a one-element array. applyFields then maps each column name, through a fixed name table, to a
 * project property.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class PrimaveraProjectReader2
{
	private final PrimaveraReadOptions options;
	private final Project project;
	private final String[] fieldNames;
	/**
	 * A fixed table of eleven column names; a name's index in this table selects the case in
	 * applyFields, so this order must stay in step with the switch.
	 */
	private static final NameTable fieldCodes = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	PrimaveraProjectReader2(PrimaveraReadOptions options, Project project, String[] fieldNames)
	{
		this.options = options;
		this.project = project;
		this.fieldNames = fieldNames;
	}

	/**
	 * Returns the chosen row and stores its uid in proj_uid[0], which serves as an out parameter
	 * and must have at least one element.
	 */
	final FieldValueReader findProjectTask(com.aspose.tasks.private_.collections.ItemList<FieldValueReader> items, int[] proj_uid)
	{
		int uid = ArrayHelper.indexOf(this.fieldNames, StringDecoder.decode(new byte[]{}));
		int sumID = ArrayHelper.indexOf(this.fieldNames, StringDecoder.decode(new byte[]{}));
		FieldValueReader projectReader = null;
		// When the options give a positive project uid, only an exact uid match is accepted; if
		// none matches, a TasksReadingException is thrown with that uid in its message.
		if (this.options.getProjectUid() > 0)
		{
			Iterator iterator = items.iterator();
			try
			{
				while (iterator.hasNext())
				{
					FieldValueReader fieldValueReader = (FieldValueReader) iterator.next();
					if (fieldValueReader.getInteger(uid) == this.options.getProjectUid())
					{
						projectReader = fieldValueReader;
						break;
					}
				}
			}
			finally
			{
				// release the iterator if it holds resources
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			if (projectReader != null)
			{
				proj_uid[0] = this.options.getProjectUid();
			}
			else
			{
				throw new TasksReadingException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(this.options.getProjectUid())}));
			}
		}
		else
		{
			// Without a requested uid, the first row with a value in the sumID column wins; for
			// example, if only the third row has one, that row and its uid are returned.
			Iterator iterator = items.iterator();
			try
			{
				while (iterator.hasNext())
				{
					FieldValueReader fieldValueReader = (FieldValueReader) iterator.next();
					if (fieldValueReader.hasValue(sumID))
					{
						proj_uid[0] = fieldValueReader.getInteger(uid);
						return fieldValueReader;
					}
				}
			}
			finally
			{
				// release the iterator if it holds resources
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			// Falls back to the first row when no row has a value in that column.
			proj_uid[0] = items.get(0).getInteger(uid);
			return items.get(0);
		}

		return projectReader;
	}

	final void applyFields(FieldValueReader projectReader)
	{
		// Starts at 1, so column 0 is never mapped. Columns whose names are not in the table are
		// ignored, and if a name repeats, the later column overwrites the earlier one.
		for (int i = 1; i < this.fieldNames.length; i++)
		{
			switch (PrimaveraProjectReader2.fieldCodes.indexOf(this.fieldNames[i]))
			{
				case 0:
				{
					this.project.setGuidValue(projectReader.getUniqueId(i));
					break;
				}

				case 1:
				{
					this.project.set(Prj.UID.Clone(), projectReader.getString(i));
					break;
				}

				case 2:
				{
					// Before storing, the string is converted to an integer by
					// ConstantMapper.mapMonthCode.
					this.project.set(Prj.FY_START_DATE.Clone(), Integer.valueOf(ConstantMapper.mapMonthCode(projectReader.getString(i))));
					break;
				}

				case 3:
				{
					this.project.set(Prj.NAME.Clone(), projectReader.getString(i));
					break;
				}

				case 4:
				{
					String s = projectReader.getString(i);
					// The parsed string sets the project's uid counter rather than a stored
					// project field.
					this.project.setUidCounter(ConstantMapper.parseIntegerValue(s));
					break;
				}

				case 5:
				{
					this.project.set(Prj.CRITICAL_SLACK_LIMIT.Clone(), Integer.valueOf(projectReader.getInteger(i)));
					break;
				}

				case 6:
				{
					this.project.set(Prj.DEFAULT_STANDARD_RATE.Clone(), Double.valueOf(projectReader.getNumber(i)));
					break;
				}

				case 7:
				{
					this.project.setDateAttribute(Prj.START_DATE.Clone(), projectReader.getDate(i).copy());
					break;
				}

				case 8:
				{
					this.project.setDateAttribute(Prj.FINISH_DATE.Clone(), projectReader.getDate(i).copy());
					break;
				}

				case 9:
				{
					this.project.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(projectReader.getOrdinal(i)));
					break;
				}

				case 10:
				{
					this.project.setDateAttribute(Prj.STATUS_DATE.Clone(), projectReader.getDate(i).copy());
					break;
				}

				default:
				{
					break;
				}
			}

		}
	}
}
