package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.CalendarDisplayBase;
import com.aspose.tasks.private_.runtime.TypeUtil;

class KeyedValueStore<T extends Number> extends IContainer<T>
{

    public KeyedValueStore(Class<? extends CalendarDisplayBase> class1)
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
        values[key.getConvertingKey().getKeyCode() & 0xff] = duplicable;
    }

    public final <TValue> TValue getValue(ConvertingKey<TValue, T, ?> convertingKey)
    {
        int i = convertingKey.getKeyCode() & 0xff;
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

    public final <TValue> void putValue(ConvertingKey<TValue, T, ?> ckey, TValue tvalue)
    {
        int i = ckey.getKeyCode() & 0xff;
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
        ConvertingKey ckey = key.getConvertingKey();
        putValue(ckey, ckey.toValue(tvalue));
    }

    @Override
    <TValue> TValue lookupValue(ConvertingKey<TValue, T, ?> ckey)
    {
        return getValue(ckey);
    }

    private void setKeyClass(Class<? extends CalendarDisplayBase> class_)
    {
        keyClass = class_;
        // One slot per value of the key enumeration
        valueCount = CalendarDisplayBase.getValues(TypeUtil.toType(class_)).getLength();
        values = new Duplicable[valueCount];
    }

    @Override
    <TValue> void storeValue(ConvertingKey<TValue, T, ?> convertingKey, TValue tvalue)
    {
        putValue(convertingKey, tvalue);
    }

    private Duplicable[] values;
    private Class<? extends CalendarDisplayBase> keyClass;
    private int valueCount;
}
