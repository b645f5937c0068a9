/*
 * Folds one extended attribute across a node's direct children: starting from the type's default
 * value, each child's attribute with the definition's field id is passed to the subclass's
 * accumulate, and the result is written back onto the node's own attribute and returned.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

abstract class TaskFieldAggregator<T> implements ValueExtractor
{
	private Class<T> type;
	protected final ExtendedAttributeDefinition attributeDefinition;
	protected TaskFieldAggregator(Class<T> type, ExtendedAttributeDefinition attributeDefinition)
	{
		this.type = type;
		this.attributeDefinition = attributeDefinition;
	}
	@Override
	public final Object extract(ProjectNode node)
	{
		T value = createInitial();
		Iterator iterator = node.getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ProjectNode child = (ProjectNode) iterator.next();
				value = accumulate(child.getExtendedAttributes().getByFieldId(attributeDefinition.getFieldId()), value);
			}
		}
		finally
		{
			// release the iterator if it holds resources
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		// Runs after the loop and the iterator release, so the parent gets the value folded over
		// all children; a node with no children gets the initial value.
		node.getExtendedAttributes().getByFieldId(attributeDefinition.getFieldId()).setValueFromObject(value);
		return value;
	}
	protected T createInitial()
	{
		return (T) TypeUtil.defaultValue(type);
	}
	protected abstract T accumulate(ExtendedAttribute attribute, T value);
}
