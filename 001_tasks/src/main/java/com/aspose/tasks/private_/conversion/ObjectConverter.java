package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.xml.NamespaceResolver;

public class ObjectConverter extends ListValueConverter
{
	/**
	 * Shared instances: one wraps the PLAIN item converter and the other the LIST one.
	 */
	public final static BaseConverter plainConverter = new ObjectConverter((BaseConverter) ValueConverter.PRIMITIVE_CONVERTER);

	public final static BaseConverter listConverter = new ObjectConverter((BaseConverter) ValueConverter.BASIC_CONVERTER);

	protected ObjectConverter(BaseConverter inner)
	{
		super(inner);
	}

	/**
	 * Throws ArgumentNullException for a null value or destination type.
	 */
	@Override
	public Object changeType(Object value, Type destinationType, NamespaceResolver errorSb)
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
		if (!(TypeUtil.isInstance(value, Iterable.class) || value.getClass().isArray()) || ObjectEquality.getType(value) == STRING_TYPE || ObjectEquality.getType(value) == BYTE_ARRAY_TYPE)
		{
			// Values of STRING_TYPE or BYTE_ARRAY_TYPE are wrapped even if enumerable, so they are never
			// split into elements.
			value = new Object[]{value};
		}

		return convertFallback(value, destinationType, errorSb);
	}
}
