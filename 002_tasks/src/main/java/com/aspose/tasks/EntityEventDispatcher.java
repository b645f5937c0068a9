/*
 * Sends each extended value stored in a FieldContainer to the EntityWriter registered for the
 * entity's type code and the value's property id. createPendingKeys returns an empty key by
 * default and can be overridden. When the container holds that key, its value is written first and
 * then skipped in the main loop, so it is written only once. Entries with no registered writer or
 * with a null value are ignored.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class EntityEventDispatcher<TEntity> {
	protected Optional<Integer> createPendingKeys() {
		return new Optional<>();
	}

	public void dispatchEntity(Class<TEntity> type, TEntity entity, FieldContainer fieldContainer) {
		// Works on a copy, so the same key is used both for the first write and for the skip check
		// in the loop.
		Optional<Integer> nullable = createPendingKeys().copy();
		Object[] valueHolder = { null };
		boolean dispatched = nullable.hasValue()
				&& fieldContainer.getExtendedValues().tryGetValue(Integer.valueOf(((Integer) nullable.getValue()).intValue()),
						valueHolder);
		Object extValue = valueHolder[0];
		// the pending key, if any, is handled before all other values
		if (dispatched)
			invokeHandler(type, entity, fieldContainer, ((Integer) nullable.getValue()).intValue(), extValue);

		Iterator<KeyValuePair<Integer, Object>> iterator = fieldContainer.getExtendedValues().iterator();
		try {
			while (iterator.hasNext()) {
				KeyValuePair<Integer, Object> current = iterator.next();
				int key = current.getKey().intValue();
				Object value = current.getValue();
				if (nullable.hasValue() && ((Integer) nullable.getValue()).intValue() == key)
					continue;
				invokeHandler(type, entity, fieldContainer, key, value);
			}
		} finally {
			// Disposes iterators that need closing, even when a writer throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}
	}

	private static <TEntity> void invokeHandler(Class<TEntity> entityType, TEntity entity, FieldContainer fieldContainer,
			int propId, Object extValue) {
		// The writer is found by the entity type's code together with the property id.
		EntityWriter entityWriter = (EntityWriter) EntityWriterRegistry.getInstance().getWriter(TypeUtil.typeCodeOf(entityType), propId);
		if (entityWriter == null || extValue == null)
			return;
		entityWriter.write(entity, fieldContainer, extValue);
	}
}
