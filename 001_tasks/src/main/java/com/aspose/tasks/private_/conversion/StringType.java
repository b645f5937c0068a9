/*
 * String schema type: createConverter hands the type to StringTypeConverter.create, and parse runs
 * the shared string facet checker in two passes, lexical then value, returning the first error
 * instead of throwing it.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.xml.NameTable;
import com.aspose.tasks.private_.xml.NamespaceResolver;

public class StringType extends StringConverterBase
{
	@Override
	public BaseConverter createConverter(SchemaType type)
	{
		return StringTypeConverter.create(type);
	}

	@Override
	public int getScale()
	{
		return 0;
	}

	@Override
	public FacetChecker getValueRange()
	{
		return stringFacetChecker;
	}

	@Override
	public int getMaxLength()
	{
		return 12;
	}

	@Override
	public int getPrecision()
	{
		return 0;
	}

	@Override
	public int getMinLength()
	{
		return 63;
	}

	@Override
	public RuntimeException parse(String value, NameTable context, NamespaceResolver errorSb, Object[] output)
	{
		// Cleared first so that a caller sees null in output[0] whenever an error is returned.
		output[0] = null;

		// The one-element array lets checkLexicalFacets hand back a changed value, which the value
		// check and the output then use.
		String[] outputHolder = new String[]{value};
		RuntimeException errorOrNull = stringFacetChecker.checkLexicalFacets(outputHolder, this);

		value = outputHolder[0];

		if (errorOrNull != null)
		{
			return errorOrNull;
		}

		errorOrNull = stringFacetChecker.checkValueFacets(value, this);
		if (errorOrNull != null)
		{
			return errorOrNull;
		}

		output[0] = value;

		return null;
	}
}
