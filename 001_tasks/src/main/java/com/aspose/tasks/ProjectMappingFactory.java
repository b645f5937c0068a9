/*
 * Overrides loadValues so the loader's dictionary comes only from an EntryTable2 built on a copy
 * of item 1.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class ProjectMappingFactory extends TimescaleLoader
{
	public ProjectMappingFactory(Project project)
	{
		super(project);
	}
	
	@Override
	protected GenericDictionary<Integer, ByteSlice> loadValues(IndexedItems<ByteSlice> items)
	{
		return new EntryTable2(items.itemAt(1).copy()).getEntries();
	}
}
