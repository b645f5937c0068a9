/*
 * Keeps values in a fixed array of slots. Each slot is picked by the low 8 bits of a mapping's key
 * id, and the array size is the number of values of the given enum type. Values live in
 * KeyValueHolder nodes that are created the first time a slot is read or written. The copy
 * constructor copies each non-null node of the other store through copy().
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class TypedKeyStore<T extends Number> extends IContainer<T> {
    private CopyableNode[] slots;
    private int slotCount;
    private Class<? extends EnumHelper> enumType;

    public TypedKeyStore(Class<? extends EnumHelper> enumType) {
        // slotCount is still 0 at this point, so this empty array is replaced when initEnumType
        // sizes the slots.
        slots = new CopyableNode[slotCount];
        initEnumType(enumType);
    }

    TypedKeyStore(TypedKeyStore<T> other) {
        slots = new CopyableNode[slotCount];
        if (other == null) throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        initEnumType(other.enumType);

        // Copying needs the source to have exactly as many slots as this store's enum type gives.
        if (other.slots.length != this.slotCount) throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        for (int i = 0; i < this.slots.length; i++) {
            CopyableNode item = other.slots[i];
            if (item != null) {
                this.slots[i] = item.copy();
            }
        }
    }

    final <TValue> void setSlot(Key<TValue, T> key, CopyableNode node) {
        // Only the low 8 bits pick the slot, so key id 258 lands in slot 2. A slot at or above
        // slotCount throws ArrayIndexOutOfBoundsException.
        slots[key.getMapping().getKeyId() & 0xff] = node;
    }

    public final <TValue> TValue getValue(ValueKeyMapping<TValue, T, ?> mapping) {
        int slot = mapping.getKeyId() & 0xff;
        CopyableNode node = slots[slot];
        // A missing slot gets a default holder stored in place, so later reads and writes use that
        // same node.
        if (node == null) {
            KeyValueHolder<TValue> nodeW = new KeyValueHolder<>(mapping.getValueType());
            slots[slot] = nodeW;
            return nodeW.getValue();
        }
        return (TValue) ((KeyValueHolder<TValue>) node).getValue();
    }

    public final <TValue> void setValue(ValueKeyMapping<TValue, T, ?> mapping, TValue value) {
        int slot = mapping.getKeyId() & 0xff;
        CopyableNode node = slots[slot];
        if (node == null) {
            slots[slot] = new KeyValueHolder<>(mapping.getValueType(), value);
        } else {
            ((KeyValueHolder<TValue>) node).setValue(value);
        }
    }

    @Override
    <TValue> TValue getValueInternal(ValueKeyMapping<TValue, T, ?> mapping) {
        return getValue(mapping);
    }

    @Override
    <TValue> void setValueInternal(ValueKeyMapping<TValue, T, ?> mapping, TValue value) {
        setValue(mapping, value);
    }

    public final <TValue> void setValueTyped(Class<TValue> c, Key<TValue, T> k, TValue v) {
        putValue(k, v);
    }

    /**
     * The key's mapping converts the value with toValue before storing it.
     */
    public final <TValue> void putValue(Key<TValue, T> k, TValue v) {
        ValueKeyMapping mapping = k.getMapping();
        setValue(mapping, mapping.toValue(v));
    }

    private void initEnumType(Class<? extends EnumHelper> enumType) {
        this.enumType = enumType;
        this.slotCount = EnumHelper.getValues(TypeUtil.typeOf(this.enumType)).size();
        this.slots = new CopyableNode[slotCount];
    }
}
