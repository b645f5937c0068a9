/*
 * Keeps an ordered collection of TypedValue tokens and turns them back into text. toString walks
 * the tokens in order. Field references and function tokens render themselves, and any other token
 * is appended directly.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;

/**
 * The class contains a list of items and renders them as text.
 */
class ItemList 
{
	private Collection2<TypedValue> items;

	ItemList()
	{
		setItems(new com.aspose.tasks.private_.collections.ItemList<TypedValue>());
	}

	public final Collection2<TypedValue> getItems()
	{
		return items;
	}
	private void setItems(Collection2<TypedValue> value)
	{
		items = value;
	}

	/**
	 * @return the items concatenated into one string.
	 */
	@Override
	public String toString()
	{
		TextBuilder stringBuilder = new TextBuilder();
		Iterator iterator = getItems().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TypedValue token = (TypedValue) iterator.next();
				// A field reference is written with formatReference, and continue skips the
				// function-token check for it.
				FieldReference reference = TypeUtil.as(token, FieldReference.class);
				if (reference != null)
				{
					stringBuilder.append(reference.formatReference());
					continue;
				}
				FunctionToken functionToken = TypeUtil.as(token, FunctionToken.class);
				if (functionToken != null)
				{
					stringBuilder.append(functionToken.toFormulaString());
				}
				else
				{
					stringBuilder.append(token);
				}
			}
		}
		finally
		{
			// Disposal sits in finally so a closable iterator is released even when formatting a
			// token throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return stringBuilder.toString();
	}
}
