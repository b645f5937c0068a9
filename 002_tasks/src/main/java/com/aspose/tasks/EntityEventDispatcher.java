package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.collections.KeyValuePair;
import com.aspose.tasks.private_.util.CloseableIterator;
import com.aspose.tasks.private_.util.ConstantValue;

import java.util.Iterator;

abstract class EntityEventDispatcher<TEntity> {
	protected ConstantValue<Integer> createPendingKeys() {
		return new ConstantValue<>();
	}

	public void dispatchEntity(Class<TEntity> type, TEntity entity, FieldContainer fieldContainer) {
		ConstantValue<Integer> nullable = createPendingKeys().copy();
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
			if (TypeUtil.isOfType(iterator, CloseableIterator.class))
				((CloseableIterator) iterator).dispose();
		}
	}

	private static <TEntity> void invokeHandler(Class<TEntity> entityType, TEntity entity, FieldContainer fieldContainer,
			int propId, Object extValue) {
		EntityWriter entityWriter = (EntityWriter) EntityWriterRegistry.getInstance().getWriter(TypeUtil.typeCodeOf(entityType), propId);
		if (entityWriter == null || extValue == null)
			return;
		entityWriter.write(entity, fieldContainer, extValue);
	}
}
