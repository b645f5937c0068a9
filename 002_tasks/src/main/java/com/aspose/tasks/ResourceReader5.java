/*
 * Turns one RowRecord into a new Resource by looking up each column name in the fixed
 * columnIndexes table and routing the cell to the matching Resource field. Calendar cells are
 * resolved against the calendar list passed to the constructor. Initials are set only after all
 * columns are read, because they are trimmed against the name, which may come from a later column.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * ResourceReader5 - Class for loading set of resource data.
 */
class ResourceReader5
{
	/**
	 * Calendars - The set of calendars. 
	 */
	private final ItemList<Calendar> calendars;
	
	/**
	 * ColumnNames - Set of column names.
	 */
	private final ItemList<String> columnNames;
	
	/**
	 * ColumnIndexes - Lookup of column indexes.
	 */
	static private final NameTable columnIndexes = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	
	/**
	 * ResourceReader5 - Constructor
	 * @param calendars The set of calendars.
	 * @param columnNames Set of column names.
	 */
	ResourceReader5(ItemList<Calendar> calendars, ItemList<String> columnNames)
	{
		// Both lists are kept by reference and read on every createResource call.
		this.calendars = calendars;
		this.columnNames = columnNames;
	}
	
	/**
	 * CreateResource - Method for loading Resource data.
	 * @param row Row of data for appending.
	 * @param project Instance of project.
	 */
	public final Resource createResource(RowRecord row, Project project)
	{
		String name = StringUtil.EMPTY;
		String initials = null;
		Resource resource = new Resource(project);
		// The loop starts at 1, so column 0 of the row is never read; names that match no slot
		// fall through to default and are ignored.
		for (int i = 1; i < this.columnNames.size(); i++)
		{
			switch (ResourceReader5.columnIndexes.indexOf(this.columnNames.getItem(i)))
			{
				case 0:
					
					// One cell feeds three values: its text becomes the name used for trimming
					// initials, and its integer value is stored as both UID and ID.
					name = row.getString(i);
					int uid = row.getInt(i);
					resource.set(Rsc.UID.Clone(), uid);
					resource.set(Rsc.ID.Clone(), uid);
					break;
					
				case 1:
					
					// An empty cell, or a UID with no matching calendar, leaves the resource's
					// calendar unset.
					if (!StringUtil.isNullOrEmpty(row.getString(i)))
					{
						Calendar defaultCalendar = PrimaveraValueParser.findCalendarByUid(row.getInt(i), this.calendars);
						if (defaultCalendar != null)
						{
							resource.set(Rsc.CALENDAR.Clone(), defaultCalendar);
						}
					}
					break;
					
				case 2:
					// The GUID is computed from a constant string, not from the row's cell.
					resource.set(Rsc.GUID.Clone(), CalendarUid.getInstance().compute(StringDecoder.decode(new byte[]{})));
					break;
					
				case 3:
					resource.set(Rsc.E_MAIL_ADDRESS.Clone(), row.getString(i));
					break;
					
				case 4:
					resource.set(Rsc.NAME.Clone(), row.getString(i));
					break;
					
				case 5:
					initials = row.getString(i);
					break;
					
				case 6:
					resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), row.getMoney(i).copy()); 
					break;
					
				case 7:
					resource.set(Rsc.MAX_UNITS.Clone(), row.getDouble(i));
					break;
					
				case 8:
					resource.set(Rsc.STANDARD_RATE_FORMAT.Clone(), PrimaveraValueParser.parseScale(row.getString(i)));
					break;
					
				case 9:
					resource.set(Rsc.TYPE.Clone(), PrimaveraValueParser.parseBinaryFlag(row.getString(i)));
					break;
					
				case 10:
					resource.set(Rsc.NOTES_TEXT.Clone(), row.getString(i));
					break;
					
				default:
					break;
			}
		}

		// Without an initials column the resource keeps no INITIALS value.
		if (initials == null)
		{
			return resource;
		}

		// With name "Bob" and initials "Bob K", the initials start with the name and are cut to
		// the first four characters, "Bob ".
		if (StringUtil.startsWith(initials, name))
		{
			initials = StringUtil.substring(initials, 0, name.length() + 1);
		}

		resource.set(Rsc.INITIALS.Clone(), initials);
		return resource;
	}
}
