/*
 * Builds an assignment's extended attributes from raw byte slices held in an indexed store. It
 * walks a key/value index built from the project's extra settings, reads each key's bytes, turns
 * them into an attribute and adds it to the assignment. Attribute levels are found by mapping each
 * id through the project's option values. The index cache is built lazily on first use and then
 * reused for later writes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class AssignmentExtendedAttributeWriter extends ExtendedAttributeWriter2
{
	public AssignmentExtendedAttributeWriter(Project project)
	{
		super(project);
	}

    /** Maps an attribute id through the project's extra settings. */
    private int mapUniqueId(int key)
    {
			return project.getExtraSettings().getThird().getOptions().getValue(key);
    }

	@Override
	protected Invoker<Integer, Integer> getAttributeLevels()
	{
                // Each call returns a new invoker, which sends every id through mapUniqueId.
                return new Invoker<Integer, Integer>() {
                @Override
                public Integer invoke(Integer value) {
                    return mapUniqueId(value);
                }
            };
	}

	/**
	 * Stays null until the first call to getSymbolIndexCache.
	 */
	private SymbolIndexCache symbolIndex;

	private SymbolIndexCache getSymbolIndexCache() {
		// The cache is created only once, so later writes reuse the index built from the extra
		// settings at first use.
		if (symbolIndex == null) {
			symbolIndex = new SymbolIndexCache(project.getExtraSettings());
		}
		return symbolIndex;
	}

	@Override
	protected void writeOwnAttributes(ResourceAssignment assignment, IndexedItems<ByteSlice> items)
	{
            Iterator tempVar = getSymbolIndexCache().getSymbolIndex().iterator();
            try {
                while (tempVar.hasNext()) {
                    KeyValuePair<Integer, Integer> pair = (KeyValuePair<Integer, Integer>) tempVar.next();
                    ByteSlice value;		
                    // A one-element array acts as the out parameter that readInto fills.
                    ByteSlice[] tempOut_value = new ByteSlice[]{new ByteSlice()};
                    boolean tempVar2 = !items.readInto(pair.getKey(), tempOut_value);
                    value = tempOut_value[0];
                    // Keys with no stored bytes are skipped, so only keys present in items produce
                    // attributes.
                    if (tempVar2) {
                        continue;
                    }

                    ExtendedAttribute attribute = writeExtendedAttribute(pair.getValue(), value.copy(), items);
                    assignment.getExtendedAttributes().add(attribute);
                }
            }
            finally {
                // Only closable iterators are disposed, and this runs even when a write throws.
                if (TypeUtil.isInstance(tempVar, ClosableIterator.class)) {
                    ((ClosableIterator) tempVar).dispose();
                }
            }
    }
}
