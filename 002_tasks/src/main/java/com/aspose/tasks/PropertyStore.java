/*
 * Stores per-object properties in a fixed array of slots indexed by each key's id, so every id
 * must be below the capacity. getValue creates a KeyValueHolder of the mapping's value type on
 * first read and keeps it in the slot. setValue creates a holder or updates the existing one, and
 * setSlot installs a holder directly. The copy constructor copies each filled slot with copy().
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;

class PropertyStore<T>
{
	private final CopyableNode[] slots;

	public PropertyStore(int capacity)
	{
		// Capacity must be at least one, so zero or a negative number is rejected.
		if (capacity <= 0)
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		this.slots = new CopyableNode[capacity];
	}

	PropertyStore(PropertyStore<T> source)
	{
		if (source == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		// The copy has the same size as the source. Empty slots stay empty and get filled lazily
		// on first access.
		this.slots = new CopyableNode[source.size()];
		for (int i = 0; i < this.slots.length; ++i)
		{
			CopyableNode sourceSlot = source.slots[i];
			if (sourceSlot != null)
				this.slots[i] = sourceSlot.copy();
		}
	}

	final <TProperty> void setSlot(Key<TProperty, T> prop, CopyableNode holder)
	{
		// Replaces any existing holder in the slot without checking its value type.
		this.slots[prop.getMapping().getKeyId()] = holder;
	}

	@SuppressWarnings("unchecked")
	public final <TItem, TValue> TValue getValue(
			ValueKeyMapping<TValue, T, ?> validator)
	{
		int propId = validator.getKeyId();
		CopyableNode slot = this.slots[propId];
		if (slot == null)
		{
			KeyValueHolder<TValue> holder = new KeyValueHolder<TValue>(validator.getValueType());
			// A first read stores the new holder, so later reads and writes share it and get its
			// default value until one is set.
			this.slots[propId] = holder;
			return holder.getValue();
		}

		// A slot filled through setSlot with something other than a KeyValueHolder makes this cast
		// throw ClassCastException.
		KeyValueHolder<TValue> holder = (KeyValueHolder<TValue>)slot;
		return holder.getValue();
	}

	@SuppressWarnings("unchecked")
	public final <TItem, TValue> void setValue(
			ValueKeyMapping<TValue, T, ?> validator, TValue value)
	{
		int propId = validator.getKeyId();
		CopyableNode slot = this.slots[propId];
		if (slot == null)
		{
			this.slots[propId] = new KeyValueHolder<TValue>(validator.getValueType(), value);
		}
		else
		{
			KeyValueHolder<TValue> holder = (KeyValueHolder<TValue>)slot;
			holder.setValue(value);
		}
	}

	final int size()
	{
		return this.slots.length;
	}
}
