package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

abstract class AttributeAggregator<T> implements ItemValueExtractor
{
	private Class<T> type;

	protected final ExtendedAttributeDefinition definition;

	protected AttributeAggregator(Class<T> type, ExtendedAttributeDefinition definition)
	{
		this.type = type;
		this.definition = definition;
	}

	/**
	 * Вычисляет значение дополнительного атрибута для задачи по значениям дополнительных атрибутов vichodnyh задач.
	 * 
	 * @param item Задача, для которой вычисляется агрегированное значение.
	 * @return Расчитоное значение.
	 */
	@Override
	public final Object extractValue(ProjectItem item)
	{
		Object value = createAccumulator();

		Iterator iterator = item.getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ProjectItem inputItem = (ProjectItem) iterator.next();
				ExtendedAttribute ea = ListUtils.find(inputItem.getExtendedAttributes(),
					new FieldIdCondition(definition.getFieldId()), ExtendedAttribute.class);

				value = accumulate(ea, (T) value);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		return value;
	}

	protected T createAccumulator()
	{
		return (T) TypeUtil.defaultValue(type);
	}

	/**
	 * Вычисляет значение дополнительного атрибута для задачи по значениям дополнительных атрибутов vichodnyh задач.
	 * 
	 * @param ea Дополнительный атрибут очередной vihodnuf задачи.
	 * @param acc Текущая сумма по уже пройденным vihodnym задачам.
	 * @return Новая сумма, после добавления значения vihodnoj задачи.
	 */
	protected abstract T accumulate(ExtendedAttribute ea, T acc);
}
