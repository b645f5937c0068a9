/*
 * Reads project-level settings from rows of a table whose column names are held in fieldNames, at
 * the same positions as the values in each ValueList. locateProject picks the project row and
 * reports its id through a one-element array; readProjectFields then copies recognised columns of
 * that row into Project properties.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class PrimaveraProjectReader {
	private final Project project;
	private final String[] fieldNames;
	private final PrimaveraReadOptions options;
	/**
	 * Order matters: the position indexOf returns selects the case in readProjectFields, so
	 * reordering entries changes which property a column sets.
	 */
	private static final NameTable knownFieldNames = new NameTable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	PrimaveraProjectReader(PrimaveraReadOptions options, Project project, String[] fieldNames) {
		this.options = options;
		this.project = project;
		this.fieldNames = fieldNames;
	}

	/**
	 * projectUid[0] receives the id of the returned row. A positive ProjectUid option must match a
	 * row's id column, or TasksReadingException is thrown; otherwise the first row with a value in
	 * the flag column is chosen, falling back to the first row.
	 */
	final ValueList locateProject(ItemList<ValueList> projects, int[] projectUid) {
		int idIndex = ArrayHelper.indexOf(this.fieldNames, StringDecoder.decode(new byte[] {}));
		int flagIndex = ArrayHelper.indexOf(this.fieldNames, StringDecoder.decode(new byte[] {}));
		if (this.options.getProjectUid() > 0) {
			Iterator iterator = projects.iterator();

			try {
				while(true) {
					if (iterator.hasNext()) {
						ValueList row = (ValueList)iterator.next();
						if (row.getCountValue(idIndex) != this.options.getProjectUid()) {
							continue;
						}

						projectUid[0] = this.options.getProjectUid();
						return row;
					}

					throw new TasksReadingException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(this.options.getProjectUid())}));
				}
			} finally {
				// ClosableIterator instances are disposed on every exit, the return and the throw
				// alike.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator)iterator).dispose();
				}

			}
		} else {
			Iterator iterator = projects.iterator();

			try {
				while(true) {
					if (iterator.hasNext()) {
						ValueList row = (ValueList)iterator.next();
						if (!row.hasValue(flagIndex)) {
							continue;
						}

						projectUid[0] = row.getCountValue(idIndex);
						return row;
					}

					projectUid[0] = projects.get(0).getCountValue(idIndex);
					return projects.get(0);
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator)iterator).dispose();
				}

			}
		}
	}

	final void readProjectFields(ValueList row) {
		// Column 0 is skipped; names that match no case fall to default and are ignored.
		for(int i = 1; i < this.fieldNames.length; ++i) {
			String fieldName = this.fieldNames[i];
			switch(knownFieldNames.indexOf(fieldName)) {
			case 0:
				this.project.setGuidValue(Prj.GUID.Clone(), row.getGuidValue(i).getValue());
				break;
			case 1:
				this.project.set(Prj.UID.Clone(), row.getStringValue(i));
				break;
			case 2:
				// FY_START_DATE gets a month index parsed from the column text, not a date.
				this.project.set(Prj.FY_START_DATE.Clone(), Integer.valueOf(ProjectHelper.parseMonthIndex(row.getStringValue(i))));
				break;
			case 3:
				this.project.set(Prj.NAME.Clone(), row.getStringValue(i));
				break;
			case 4: {
				String value = row.getStringValue(i);
				this.project.setDefaultViewName(ProjectHelper.toDefaultViewName(value));
				break;
			}
			case 5:
				this.project.set(Prj.CRITICAL_SLACK_LIMIT.Clone(), Integer.valueOf(row.getCountValue(i)));
				break;
			case 6:
				this.project.set(Prj.DEFAULT_STANDARD_RATE.Clone(), Double.valueOf(row.getDoubleValue(i)));
				break;
			case 7:
				// Start, finish and status dates are decoded with getEncodedValue; the default
				// task type uses getOffsetValue.
				this.project.setDateValue(Prj.START_DATE.Clone(), row.getEncodedValue(i).copy());
				break;
			case 8:
				this.project.setDateValue(Prj.FINISH_DATE.Clone(), row.getEncodedValue(i).copy());
				break;
			case 9:
				this.project.set(Prj.DEFAULT_TASK_TYPE.Clone(), Integer.valueOf(row.getOffsetValue(i)));
				break;
			case 10:
				this.project.setDateValue(Prj.STATUS_DATE.Clone(), row.getEncodedValue(i).copy());
				break;
			default:
				break;
			}
		}

	}
}
