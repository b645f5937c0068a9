package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.collections.Enumerable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.xml.NamespaceResolver;

public class ObjectConverter extends ListValueConverter
{
	/**
	 * Shared instances: one wraps the PLAIN item converter and the other the LIST one.
	 */
	public final static ValueConverter plainConverter = new ObjectConverter((ItemConverter) ItemConverters.PLAIN);

	public final static ValueConverter listConverter = new ObjectConverter((ItemConverter) ItemConverters.LIST);

	protected ObjectConverter(ItemConverter inner)
	{
		super(inner);
	}

	/**
	 * Throws ArgumentNullException for a null value or destination type.
	 */
	@Override
	public Object convertTo(Object value, Type destinationType, NamespaceResolver errorSb)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		if (destinationType == null)
		{
			throw new ArgumentNullException("destinationType");
		}

		// single values are wrapped so that they are converted as a list
		if (!TypeUtil.isInstance(value, Enumerable.class) || ObjectEquality.getType(value) == stringType || ObjectEquality.getType(value) == binaryType)
		{
			// Values of stringType or binaryType are wrapped even if enumerable, so they are never
			// split into elements.
			value = new Object[]{value};
		}

		return convertList(value, destinationType, errorSb);
	}
}
