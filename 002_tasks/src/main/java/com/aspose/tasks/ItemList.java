package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.runtime.Operators;
import com.aspose.tasks.private_.encoding.TextBuilder;

import java.util.Iterator;

/**
 * The class contains a list of items and renders them as text.
 */
class ItemList 
{
	private IGenericList<TypedValue> items;

	ItemList()
	{
		setItems(new List<TypedValue>());
	}

	public final IGenericList<TypedValue> getItems()
	{
		return items;
	}
	private void setItems(IGenericList<TypedValue> value)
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
				FieldReference reference = Operators.as(token, FieldReference.class);
				if (reference != null)
				{
					stringBuilder.append(reference.formatReference());
					continue;
				}
				FunctionToken functionToken = Operators.as(token, FunctionToken.class);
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
			if (Operators.is(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		return stringBuilder.toString();
	}
}
