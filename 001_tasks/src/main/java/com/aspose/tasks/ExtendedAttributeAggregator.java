/*
 * Rolls one extended attribute up a tree of project nodes. accumulate walks the children depth
 * first and keeps a running value and a leaf count in an Accumulator. Each parent's subtotal is
 * folded into its own parent and also written back into that parent's attribute when it has one.
 * extract starts the walk at the given node and finishes the total with toValue.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class ExtendedAttributeAggregator implements ValueExtractor
{
	private final ExtendedAttributeDefinition definition;

	private final OperatorToken sumAggregator = new OperatorToken(9);

	private final OperatorToken countAggregator = new OperatorToken(6);

	public ExtendedAttributeAggregator(ExtendedAttributeDefinition definition)
	{
		this.definition = definition;
	}

	public final Object extract(ProjectNode node)
	{
		Accumulator result = new Accumulator();
		result.setValue((double) 0);
		accumulate(node, result);
		return toValue(result);
	}

	private Object toValue(Accumulator result)
	{
		// Passes the value, the leaf count and the cf type to the operator built with code 9. It
		// then formats the result as text in the current culture and parses that text back with
		// ValueParser.
		Object value = sumAggregator.evaluate(result.getValue(), Integer.valueOf(result.getCount()), definition.getCfType());
		return ValueParser.parse(NumericParser.toText(value, CultureInfo.getCurrentCulture()));
	}

	private void accumulate(ProjectNode node, Accumulator result)
	{
		Iterator iterator = node.getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ProjectNode child = (ProjectNode) iterator.next();
				if (child.hasChildren())
				{
					Accumulator childResult = new Accumulator();
					childResult.setValue((double) 0);
					accumulate(child, childResult);
					// Counts add up through the levels, so the top count is the number of leaves
					// in the whole subtree, not the number of direct children.
					result.setCount(result.getCount() + childResult.getCount());
					result.setValue(countAggregator.evaluate(result.getValue(), childResult.getValue(),
							definition.getCfType()));
					ExtendedAttribute childAttr = child.getExtendedAttributes().getByFieldId(definition.getFieldId());
					if (childAttr != null)
					{
						childAttr.setValueFromObject(toValue(childResult));
					}
				}
				else
				{
					// A leaf is counted even when its attribute is missing or has no text. Such a
					// leaf then adds nothing to the value.
					result.setCount(result.getCount() + 1);
					ExtendedAttribute attr = child.getExtendedAttributes().getByFieldId(definition.getFieldId());
					if (attr == null || attr.getFormattedText() == null)
					{
						continue;
					}

					result.setValue(countAggregator.evaluate(result.getValue(), attr.getFormattedText(), definition.getCfType()));
				}
			}
		}
		finally
		{
			// When the items iterator is a ClosableIterator, it is disposed here so that it is
			// released even if evaluating a child throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private static class Accumulator
	{
		private int count;

		public final int getCount()
		{
			return count;
		}

		public final void setCount(int value)
		{
			count = value;
		}

		private Object value;

		public final Object getValue()
		{
			return value;
		}

		public final void setValue(Object value)
		{
			this.value = value;
		}
	}
}
