/*
 * Builds on first use, and then reuses, a map from option values of the project's options to field
 * ids, covering seven field groups listed by FieldCaches.
 */
package com.aspose.tasks;


import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class SymbolIndexCache
{
	private final DktQuadruple project;
	private GenericDictionary<Integer, Integer> symbolIndex;

	public SymbolIndexCache(DktQuadruple project)
	{
		this.project = project;
	}

	final GenericDictionary<Integer, Integer> getSymbolIndex()
	{
		// The map is built only once; later calls return the same object.
		if (symbolIndex == null) symbolIndex = buildSymbolIndex();
		return symbolIndex;
	}

	private GenericDictionary<Integer, Integer> buildSymbolIndex()
	{
		final GenericDictionary<Integer, Integer> result = new Dictionary<Integer, Integer>();
		addSymbols(result, FieldCaches.getExtraFields());
		addSymbols(result, FieldCaches.getTextFields());
		addSymbols(result, FieldCaches.getNumberFields());
		addSymbols(result, FieldCaches.getRateFields());
		addSymbols(result, FieldCaches.getDurationFields());
		addSymbols(result, FieldCaches.getDateFields());
		addSymbols(result, FieldCaches.getFlagFields());
		return result;
	}

	private void addSymbols(GenericDictionary<Integer, Integer> result, ListAdapter<Integer> ids)
	{
		final IntKeyMap symbols = project.getThird().getOptions();
		Iterator iterator = ids.iterator();
		try
		{
			while (iterator.hasNext())
			{
				final int fieldId = (Integer) iterator.next();
				// Each field id is turned into an index by FieldIdMapping, and that index is
				// looked up with getValueOrThrow. The result becomes the key, with the field id as
				// the value.
				result.addItem(symbols.getValueOrThrow(FieldIdMapping.getInstance().getIndexById(fieldId)), fieldId);
			}
		}
		finally
		{
			// Dispose runs in the finally block, so the iterator is released even when a lookup
			// throws.
			if (iterator != null)
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
