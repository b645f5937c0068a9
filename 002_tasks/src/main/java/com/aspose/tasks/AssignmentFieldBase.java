/*
 * Holds the owning project for assignment field readers and copies selected raw values onto a
 * ResourceAssignment. Each copy method reads its lookup key from the project's outline settings
 * and fetches the matching byte slice from the indexed values. When the key is absent, the method
 * returns without touching the assignment. The static maps are shared by all subclasses.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class AssignmentFieldBase
{
	private static final GenericDictionary<Integer, Integer> identityMap = IndexMapFactory.create();
	private static final GenericDictionary<Integer, Integer> defaultIndexMap = buildDefaultIndexMap();
	private final Project project;

	protected AssignmentFieldBase(final Project project)
	{
		this.project = project;
	}

	protected final Project getProject()
	{
		return this.project;
	}

	protected static GenericDictionary<Integer, Integer> getIdentityMap()
	{
		return identityMap;
	}

	protected static GenericDictionary<Integer, Integer> getDefaultIndexMap()
	{
		return defaultIndexMap;
	}

	/**
	 * Maps each index from 0 through 8 to itself.
	 */
	private static GenericDictionary<Integer, Integer> buildDefaultIndexMap()
	{
		final GenericDictionary<Integer, Integer> map = new Dictionary<>();
		map.addItem(0, 0);
		map.addItem(1, 1);
		map.addItem(2, 2);
		map.addItem(3, 3);
		map.addItem(4, 4);
		map.addItem(5, 5);
		map.addItem(6, 6);
		map.addItem(7, 7);
		map.addItem(8, 8);
		return map;
	}

	/**
	 * When a value is found, a copy of its bytes is parsed as hyperlink data into the assignment.
	 */
	protected final void copyResourceValue(final ResourceAssignment assignment, final IndexedItems<ByteSlice> values)
	{
		final int key = this.getProject().getOutlineSettingsValue().getSettings().getValues().getInt(255852694);
		final ByteSlice bytes = new ByteSlice();
		ByteSlice[] arg = {bytes};
		final boolean result = !values.tryGetValue(key, arg);
		arg[0].copyTo(bytes);
		if (result)
		{
			return;
		}
		HyperlinkSerializer.parseHyperlinkInto(assignment, bytes.copy());
	}

	protected final void copyNotes(final ResourceAssignment assignment, final IndexedItems<ByteSlice> values)
	{
		final int key = this.getProject().getOutlineSettingsValue().getSettings().getValues().getInt(255852615);
		final ByteSlice bytes = new ByteSlice();
		ByteSlice[] arg = {bytes};
		final boolean result = !values.tryGetValue(key, arg);
		arg[0].copyTo(bytes);
		if (result)
		{
			return;
		}
		// Notes are set only when the trimmed text is non-empty, so a blank value leaves any
		// existing notes untouched.
		final String value = bytes.toTrimmedString();
		if (!StringUtil.isNullOrEmpty(value))
		{
			assignment.set(Asn.NOTES_RTF.Clone(), value);
		}
	}
}
