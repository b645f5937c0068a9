/*
 * Keeps values in a fixed array with one slot per value of a key enumeration, indexed by the low
 * byte of the key id. Each slot holds a CopyableNode, in practice a KeyValueHolder, created on the
 * first read or write of that key. The copy constructor copies each filled slot with copy(), so
 * the two stores do not share holders. getValueInternal and setValueInternal route the IContainer
 * hooks to getValue and putValue.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class KeyedValueStore<T extends Number> extends IContainer<T>
{

    public KeyedValueStore(Class<? extends EnumHelper> class1)
    {
        values = new CopyableNode[valueCount];
        setKeyClass(class1);
    }

    /**
     * Throws ArgumentNullException for a null source, and InvalidOperationException when the
     * source's slot count differs from this key class's value count; empty slots stay null.
     */
    KeyedValueStore(KeyedValueStore<T> store)
    {
        values = new CopyableNode[valueCount];
        if (store == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // setKeyClass reallocates values, so it must run before the slots are filled.
        setKeyClass(store.keyClass);
        if (store.values.length != valueCount)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        for (int i = 0; i < values.length; i++)
        {
            CopyableNode duplicable = store.values[i];
            if (duplicable != null)
            {
                values[i] = duplicable.copy();
            }
        }

    }

    final <TValue> void putSlot(Key<TValue, T> key, CopyableNode duplicable)
    {
        // Masking keeps the index in 0..255, so an id of -1 maps to slot 255; an index at or above
        // valueCount throws ArrayIndexOutOfBoundsException.
        values[key.getMapping().getKeyId() & 0xff] = duplicable;
    }

    /**
     * Reading an empty slot creates a holder from the value type alone and stores it, so later
     * reads and writes share that holder.
     */
    public final <TValue> TValue getValue(ValueKeyMapping<TValue, T, ?> convertingKey)
    {
        int i = convertingKey.getKeyId() & 0xff;
        CopyableNode duplicable = values[i];
        if (duplicable == null)
        {
            duplicable = new KeyValueHolder<>(convertingKey.getValueType());
            values[i] = duplicable;
            return (TValue)((KeyValueHolder) (duplicable)).getValue();
        } else
        {
            return (TValue)((KeyValueHolder) (duplicable)).getValue();
        }
    }

    /**
     * Writes into the existing holder when the slot is filled; otherwise a new holder is created
     * that already carries the value.
     */
    public final <TValue> void putValue(ValueKeyMapping<TValue, T, ?> ckey, TValue tvalue)
    {
        int i = ckey.getKeyId() & 0xff;
        CopyableNode duplicable = values[i];
        if (duplicable == null)
        {
            duplicable = new KeyValueHolder<>(ckey.getValueType(), tvalue);
            values[i] = duplicable;
        } else
        {
            ((KeyValueHolder) (duplicable)).setValue(tvalue);
        }
    }

    public final <TValue> void putTypedValue(Class<TValue> class1, Key<TValue, T> key, TValue tvalue)
    {
        putKeyValue(key, tvalue);
    }

    /**
     * The key's mapping turns the value into its stored form with toValue before it is written.
     */
    public final <TValue> void putKeyValue(Key<TValue, T> key, TValue tvalue)
    {
        ValueKeyMapping ckey = key.getMapping();
        putValue(ckey, ckey.toValue(tvalue));
    }

    @Override
    <TValue> TValue getValueInternal(ValueKeyMapping<TValue, T, ?> ckey)
    {
        return getValue(ckey);
    }

    /**
     * Sizes the array to the number of values of the given enumeration class, which discards any
     * slots set before.
     */
    private void setKeyClass(Class<? extends EnumHelper> class_)
    {
        keyClass = class_;
        // One slot per value of the key enumeration
        valueCount = EnumHelper.getValues(TypeUtil.typeOf(class_)).size();
        values = new CopyableNode[valueCount];
    }

    @Override
    <TValue> void setValueInternal(ValueKeyMapping<TValue, T, ?> convertingKey, TValue tvalue)
    {
        putValue(convertingKey, tvalue);
    }

    private CopyableNode[] values;
    private Class<? extends EnumHelper> keyClass;
    private int valueCount;
}
