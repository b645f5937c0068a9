/*
 * Copies project-level settings from one row of an imported table into a Project. The constructor
 * stores the target project and the row's header list, and loadRow reads the row column by column.
 * Each column's header is looked up in HEADER_LOOKUP, and the found position picks both the Prj
 * field and how the cell is parsed: as a string, category, integer, number, date or ordinal.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectHeaderLoader {
	private final ItemList<String> headers;
	/**
	 * Entry order here is the contract with the case labels in loadRow. Entry 0 fills UID, entry 2
	 * fills NAME, and so on, so reordering entries silently routes columns to the wrong fields.
	 */
	private static final com.aspose.tasks.private_.util.NameTable HEADER_LOOKUP = new com.aspose.tasks.private_.util.NameTable(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{})
	);
	private final Project project;

	ProjectHeaderLoader(Project project, ItemList<String> headers) {
		this.project = project;
		this.headers = headers;
	}

	final void loadRow(FieldValueReader row) {
		// Each header name selects the project field its column fills.
		for (int i = 1; i < this.headers.size(); i++) {
			// Any lookup result outside 0 to 8 falls through to default, so unknown headers are
			// skipped rather than rejected.
			switch (HEADER_LOOKUP.indexOf(this.headers.get(i))) {
				case 0:
					this.project.set(Prj.UID.Clone(), row.getString(i));
					break;
				case 1:
					this.project.set(Prj.FY_START_DATE.Clone(),
							Integer.valueOf(PrimaveraValueParser.parseCategory(row.getString(i))));
					break;
				case 2:
					this.project.set(Prj.NAME.Clone(), row.getString(i));
					break;
				case 3:
					final String value = row.getString(i);
					// The calendar is replaced only when the cell is non-empty and parses to a
					// non-zero id. A blank cell or "0" leaves the project's existing calendar
					// untouched.
					if (!StringUtil.isNullOrEmpty(value) && PrimaveraValueParser.parseInt(value) != 0) {
						this.project.set(Prj.CALENDAR.Clone(),
								new Calendar(PrimaveraValueParser.parseInt(value)));
					}
					break;
				case 4:
					this.project.set(Prj.CRITICAL_SLACK_LIMIT.Clone(),
							Integer.valueOf(row.getInteger(i)));
					break;
				case 5:
					this.project.set(Prj.DEFAULT_STANDARD_RATE.Clone(),
							Double.valueOf(row.getNumber(i)));
					break;
				case 6:
					// Start and finish go through setDateAttribute instead of set, so date
					// handling stays with the project.
					this.project.setDateAttribute(Prj.START_DATE.Clone(), row.getDate(i));
					break;
				case 7:
					this.project.setDateAttribute(Prj.FINISH_DATE.Clone(), row.getDate(i));
					break;
				case 8:
					this.project.set(Prj.DEFAULT_TASK_TYPE.Clone(), row.getOrdinal(i));
					break;
				default:
					break;
			}
		}
	}
}
