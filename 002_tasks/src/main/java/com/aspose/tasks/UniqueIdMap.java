/*
 * Stores values in a dictionary keyed by integer IDs and can combine small indices with a base ID
 * held in the high bits. Every access method first passes its index through toKey, so the same
 * index gives the same key on insert, lookup and removal. Unless strict is set, insert also checks
 * that the upper 16 bits of the key match the base ID.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class UniqueIdMap<T> implements ListEditor<T>
// Second-level map indexer. Maps two-level indices.
{
    private final boolean strict;
    private Dictionary<java.lang.Integer, T> map;
    private int baseId;
    private final boolean useBaseId;
    private Class<T> tType;

    /// <param name="useBaseId">Use base id scheme.</param>
    /// <param name="strict">Skip the base mask check.</param>
    public UniqueIdMap(Class<T> tTypeLocal, boolean useBaseId, boolean strict)
    {
        tType = tTypeLocal;
        map = new Dictionary<Integer, T>();
        this.useBaseId = useBaseId;
        this.strict = strict;
    }

    /// <param name="baseId">Base mask.</param>
    /// <param name="useBaseId">Use base id scheme.</param>
    /// <param name="strict">Skip the base mask check.</param>
    UniqueIdMap(Class<T> tTypeLocal, int baseId, boolean useBaseId, boolean strict)
    {
        this(tTypeLocal, useBaseId, strict);

        // A base ID must exceed 0xFFFFFF, so it lies above the low 24 bits, as 0x01230000 does.
        if (baseId <= 0xffffff)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        }

        this.baseId = baseId;
        map = new Dictionary<Integer, T>();
    }

    @Override
    public final void insert(int index, T value)
    {
        // Zero and negative indices are rejected before any key is built.
        if (index <= 0)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        }

        int key = toKey(index);
        // The check runs only when strict is false and a base ID was given. With index 5 and base
        // 0x01230000 the key is 0x01230005, whose upper 16 bits equal the base, so the insert
        // passes.
        if (!strict && baseId != 0)
        {
            if (((key & 0xffff0000) & 0x00000000ffffffffL) != baseId)
            {
                String message = StringUtil.format(
                    StringDecoder.decode(new byte[] {}),
                    new Object[]
                {
                        ((key & 0xffff0000) & 0x00000000ffffffffL),
                        Integer.valueOf(baseId),
                });

                throw new ArgumentException(message,
                    StringDecoder.decode(new byte[] {}));
            }
        }

        map.addItem(key, value);
    }

    @Override
    public final void update(int index, T value)
    {
        // Goes through insert, so updates get the same index and base-ID checks and are stored
        // with addItem, not set_Item.
        insert(index, value);
    }

    @Override
    public final boolean containsKey(int index)
    {
        int key = toKey(index);
        return map.containsKey(key);
    }

    /**
     * When the base scheme is on, indices below 0xFFFF are ORed with the base ID; larger values
     * are taken as complete keys. With the scheme on and no base ID, as after the three-argument
     * constructor, a small index throws.
     */
    private int toKey(int value)
    {
        if (useBaseId && value < 0xffff)
        {
            if (baseId == 0)
            {
                throw new ArgumentException(
                    StringDecoder.decode(new byte[] {}));
            }

            value = value | baseId;
        }

        return value;
    }

    @Override
    public final int size()
    {
        return map.size();
    }

    public final int getBaseId()
    {
        return baseId;
    }

    public final ItemList<Integer> keys()
    {
        return map.getKeys();
    }

    @Override
    public final T getAt(int key)
    {
        key = toKey(key);
        T t = null;
        // out-parameter holder for tryGetValue
        T[] outValue = ArrayHelper.newArray(tType, 1);
        // A missing key yields the default value of the element type instead of an exception.
        t = map.tryGetValue(key, outValue) ? (T)outValue[0] : (T)TypeUtil.defaultValue(tType);
        T lastValue = (T)outValue[0];
        return t;
    }

    @Override
    public final T getValue(int key)
    {
        key = toKey(key);
        // Unlike getAt, this reads through get_Item, so a missing key is handled by the dictionary
        // itself.
        return map.get_Item(key);
    }

    @Override
    public final ItemIterator<KeyValuePair<Integer, T>> iterator()
    {
        return map.iterator();
    }

    @Override
    public final void removeAt(int key)
    {
        key = toKey(key);
        map.removeItemByKey(key);
    }

    /**
     * Writes through set_Item, which skips insert's index and base-ID checks.
     */
    public final void set(int key, T value)
    {
        key = toKey(key);
        map.set_Item(key, value);
    }

    @Override
    public final boolean tryGetValue(int key, T[] value)
    {
        key = toKey(key);

        return map.tryGetValue(key, value);
    }
}
