/*
 * Resolves a field id to a copy of a BitMask taken from the owner's IdCounterTable. The id-to-mask
 * dictionary is built once, on the first lookup, in three steps. First come six field groups whose
 * ids are turned into table indices through FieldIdMapping. Then come the KNOWN_IDS, used as
 * indices directly, and finally group 9. findStyle tries the id itself and, if that fails, the
 * code FieldIdMapping gives for it.
 */
package com.aspose.tasks;


import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class StyleLookup
{

    private final DktQuadruple owner;
    private GenericDictionary<Integer, BitMask> cache;
    private static final int[] KNOWN_IDS = new int[]{
        255852660,
        255852661,
        255852662,
        255852782,
        255852783,
        255852784,
        255852785,
        255852786,
        255852787,
        255852788,
    };

    public StyleLookup(DktQuadruple owner)
    {
        this.owner = owner;
    }

    public final BitMask findStyle(int fieldId)
    {
        // The one-element array is the out slot for tryGetValue. It starts with a fresh BitMask,
        // and the caller receives copy() of whatever it holds afterwards.
        BitMask[] holder = new BitMask[1];
        holder[0] = new BitMask();
        boolean defaults = getCache().tryGetValue(fieldId, holder);
        BitMask result = holder[0].copy();
        if (defaults)
        {
            return result;
        }
        // fall back to the mapped id when the field itself is not cached
        int altId = FieldIdMapping.getInstance().getCodeById(fieldId);
        BitMask[] holder2 = new BitMask[1];
        holder2[0] = result;
        // A mapped code of 0 or less skips the second lookup through the short-circuit, so holder2
        // keeps the first result.
        boolean resolved = altId > 0 && getCache().tryGetValue(altId, holder2);
        BitMask resolvedResult = holder2[0].copy();
        if (resolved)
        {
            return resolvedResult;
        }
        return resolvedResult;
    }

    private GenericDictionary<Integer, BitMask> getCache()
    {
        // The owner's table is first read at the first findStyle call, not in the constructor.
        if (this.cache == null)
        {
            this.cache = buildCache();
        }
        return this.cache;
    }

    private GenericDictionary<Integer, BitMask> buildCache()
    {
        GenericDictionary<Integer, BitMask> dictionary = new com.aspose.tasks.private_.collections.Dictionary<>();
        fillFromIds(dictionary, FieldCaches.getTextFields());
        fillFromIds(dictionary, FieldCaches.getNumberFields());
        fillFromIds(dictionary, FieldCaches.getDateFields());
        fillFromIds(dictionary, FieldCaches.getFlagFields());
        fillFromIds(dictionary, FieldCaches.getDurationFields());
        fillFromIds(dictionary, FieldCaches.getCostFields());
        // KNOWN_IDS are added between the six typed groups and group 9.
        fillDefaults(dictionary);
        fillFromIds(dictionary, FieldCaches.getCache(9));
        return dictionary;

    }

    private void fillFromIds(GenericDictionary<Integer, BitMask> dictionary, com.aspose.tasks.private_.collection.AssignmentList<Integer> ids)
    {
        // The table is fetched once per call through the owner's getThird().getRightValue().
        IdCounterTable counter = this.owner.getThird().getRightValue();
        Iterator iterator = ids.iterator();
        try
        {
            while (iterator.hasNext())
            {
                int i = (Integer) iterator.next();
                // Each id is converted to a table index through FieldIdMapping before the entry is
                // read, while the id itself stays the dictionary key.
                int index = FieldIdMapping.getInstance().getIndexById(i);
                BitMask mask = counter.getEntry(index);
                dictionary.addItem(i, mask);
            }
        }
        finally
        {
            // The iterator is disposed in finally, so it is released even when getEntry or addItem
            // throws. The cast requires ids.iterator() to return a ClosableIterator.
            if (iterator != null)
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private void fillDefaults(GenericDictionary<Integer, BitMask> dictionary)
    {
        IdCounterTable counter = this.owner.getThird().getRightValue();
        for (int id : KNOWN_IDS)
        {
            // Unlike fillFromIds, these ids are used as table indices without FieldIdMapping.
            int index = id;
            BitMask value = counter.getEntry(index);
            dictionary.addItem(id, value);
        }
    }

}
