package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class KeyedValueStore<T extends Number> extends IContainer<T>
{

    public KeyedValueStore(Class<? extends EnumHelper> class1)
    {
        values = new Duplicable[valueCount];
        setKeyClass(class1);
    }

    KeyedValueStore(KeyedValueStore<T> store)
    {
        values = new Duplicable[valueCount];
        if (store == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        setKeyClass(store.keyClass);
        if (store.values.length != valueCount)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        for (int i = 0; i < values.length; i++)
        {
            Duplicable duplicable = store.values[i];
            if (duplicable != null)
            {
                values[i] = duplicable.duplicate();
            }
        }

    }

    final <TValue> void putSlot(Key<TValue, T> key, Duplicable duplicable)
    {
        values[key.getMapping().getKeyId() & 0xff] = duplicable;
    }

    public final <TValue> TValue getValue(ValueKeyMapping<TValue, T, ?> convertingKey)
    {
        int i = convertingKey.getKeyId() & 0xff;
        Duplicable duplicable = values[i];
        if (duplicable == null)
        {
            duplicable = new ValueHolder4<>(convertingKey.getValueType());
            values[i] = duplicable;
            return (TValue)((ValueHolder4) (duplicable)).getValue();
        } else
        {
            return (TValue)((ValueHolder4) (duplicable)).getValue();
        }
    }

    public final <TValue> void putValue(ValueKeyMapping<TValue, T, ?> ckey, TValue tvalue)
    {
        int i = ckey.getKeyId() & 0xff;
        Duplicable duplicable = values[i];
        if (duplicable == null)
        {
            duplicable = new ValueHolder4<>(ckey.getValueType(), tvalue);
            values[i] = duplicable;
        } else
        {
            ((ValueHolder4) (duplicable)).setValue(tvalue);
        }
    }

    public final <TValue> void putTypedValue(Class<TValue> class1, Key<TValue, T> key, TValue tvalue)
    {
        putKeyValue(key, tvalue);
    }

    public final <TValue> void putKeyValue(Key<TValue, T> key, TValue tvalue)
    {
        ValueKeyMapping ckey = key.getMapping();
        putValue(ckey, ckey.toValue(tvalue));
    }

    @Override
    <TValue> TValue lookupValue(ValueKeyMapping<TValue, T, ?> ckey)
    {
        return getValue(ckey);
    }

    private void setKeyClass(Class<? extends EnumHelper> class_)
    {
        keyClass = class_;
        // One slot per value of the key enumeration
        valueCount = EnumHelper.getValues(TypeUtil.typeOf(class_)).getLength();
        values = new Duplicable[valueCount];
    }

    @Override
    <TValue> void storeValue(ValueKeyMapping<TValue, T, ?> convertingKey, TValue tvalue)
    {
        putValue(convertingKey, tvalue);
    }

    private Duplicable[] values;
    private Class<? extends EnumHelper> keyClass;
    private int valueCount;
}
