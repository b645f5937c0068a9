/*
 * Passes each value of a field source to the writer registered for the entity's type and that
 * value's key. An optional preferred key from newKeyCollection is written first. The remaining
 * keys follow in map order, and the preferred key is not written a second time.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class EntityEventDispatcher<TEntity>
{
	/**
	 * The default is empty, which means no preferred key. Subclasses may override it to name one.
	 */
	protected Optional<Integer> newKeyCollection() {
		return new Optional<Integer>();
	}

	public void dispatch(Class<TEntity> type, TEntity entity, FieldDescriptorSource fieldSource)
	{
		Optional<Integer> existingKeys = newKeyCollection().copy();
		Object existingValue;
                Object tempV;
                boolean tempVar;
		{
                    Object[] tempOut__V = new Object[1];
                    // The map lookup runs only if a preferred key exists, so an empty Optional
                    // never reaches getValue.
                    tempVar = existingKeys.hasValue() && fieldSource.getValueMap().tryGetValue(existingKeys.getValue(), tempOut__V);
                    tempV = tempOut__V[0];
		}
                existingValue = tempV;
		// the preferred key, if present, is handled before all others
		if (tempVar)
		{
			invokeHandler(type, entity, fieldSource, existingKeys.getValue(), existingValue);
		}

		Iterator tempVar2 = fieldSource.getValueMap().iterator();
                try
		{
                    while (tempVar2.hasNext())
                    {
				KeyValuePair<Integer, Object> item = (KeyValuePair<Integer, Object>)tempVar2.next();
				int keyOfValue = item.getKey();
				Object value = item.getValue();

				// This skips the preferred key even when it was absent from the map, which is
				// harmless because iteration only yields keys that are present.
				if (existingKeys.hasValue() && existingKeys.getValue() == keyOfValue)
				{
					continue;
				}

				invokeHandler(type, entity, fieldSource, keyOfValue, value);
			}
		}
		finally
		{
                    if (TypeUtil.isInstance(tempVar2, ClosableIterator.class))
			{
                            ((ClosableIterator)tempVar2).dispose();
			}
		}
	}

	private static <TEntity> void invokeHandler(Class<TEntity> type, TEntity entity, FieldDescriptorSource fieldSource, int keyOfValue, Object value)
	{
		EntityWriter adapter = (EntityWriter)FieldRegistry.getInstance().getEntity(TypeUtil.typeOf(type), keyOfValue);

		// Keys with no registered writer, and null values, are ignored.
		if (adapter != null && value != null)
		{
			adapter.writeValue(entity, fieldSource, value);
		}
	}
}
