/*
 * Holds two fixed tables of field names, each read by position, and returns one of them by key.
 * lookup first builds a dictionary that maps one decoded key to names and another to
 * alternateNames, then returns the table stored under the requested key.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;


class TaskFieldNames
{
	/**
	 * Positional table: index 0 is null, and null marks a position that has no name. The literal
	 * entries Work at 20 and Cost at 30 sit at the same positions in alternateNames. Inserting or
	 * removing any entry shifts every later position, so edits must keep the slot count intact.
	 */
	private static final String[] names = new String[] { null, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, null, null, null, null, null, null, null, "Work",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, null, null, "Cost",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, null, null, null, null, "",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, null };
	
	/**
	 * Longer counterpart of names that follows the same positional rules. Its literal entries
	 * include Text7 at position 10, plus Work at 20 and Cost at 30, which match names. Both tables
	 * hold null at index 0, a slot that FieldTypeParser's loop never reads when it is given one of
	 * them.
	 */
	private static final String[] alternateNames = new String[] { null,
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			"Text7",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, null, null, null, "Work",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, null, null, null, "Cost",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, "Duration",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, "Start",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			"Start1",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			"Finish2",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, "Predecessors",
			StringDecoder.decode(new byte[] {}),
			null, null,
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, null, null, null, null,
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, StringDecoder.decode(new byte[] {}), null, "",
			StringDecoder.decode(new byte[] {}), null,
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, null, null, null, null, null, null, null, null, null, "Flag1", "Flag2",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			"Summary", null, null,
			StringDecoder.decode(new byte[] {}), null,
			StringDecoder.decode(new byte[] {}), "Start4",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, null, null, null, null, null, null, null, null, null, "Number1", "Number2",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			null, null, null, null, null,
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) };
	
	/**
	 * Assigned only inside initCache, which lookup calls before reading it, so lookup never sees
	 * it unset.
	 */
	private static Dictionary<String,String[]> cache;
	
	/**
	 * Each call first replaces cache with a freshly built dictionary holding exactly the two
	 * tables, then returns the entry stored under key.
	 */
	public static String[] lookup(String key)
	{
		initCache();
		return cache.get_Item(key);
	}
	
	private static void initCache()
	{
		cache = new Dictionary<String,String[]>();
		cache.addItem(StringDecoder.decode(new byte[] {}), names);
		cache.addItem(StringDecoder.decode(new byte[] {}), alternateNames);
	}
}
