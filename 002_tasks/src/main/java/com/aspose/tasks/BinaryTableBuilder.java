/*
 * Copies each dictionary entry into a BlockTable under its integer key, with the entry's type and
 * data, and serialises the table on request. The table is filled only in the constructor, so
 * toBytes reflects just those entries.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Builds the property block of a storage (the entries keyed by id, each with its type and data)
 * from a map of entries.
 */
final class BinaryTableBuilder
{
    private final BlockTable table = new BlockTable(null);

    BinaryTableBuilder(GenericDictionary<Integer, ByteArrayKey> entries)
    {
        Iterator iterator = entries.iterator();
        try
        {
            while (iterator.hasNext())
            {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                ByteArrayKey value = (ByteArrayKey) entry.getValue();
                // Keys must be Integer and values ByteArrayKey, or the casts throw.
                table.setBlock(((Integer) entry.getKey()).intValue(), value.getType(), value.getData());
            }
        }
        finally
        {
            // Runs even when setBlock throws, so an iterator that needs disposal is always
            // disposed.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    byte[] toBytes()
    {
        return table.toBytes();
    }
}
