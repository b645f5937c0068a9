/*
 * Checks that a numeric value lies within the datatype's lower and upper bounds.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.StringDecoder;
import com.aspose.tasks.exceptions.XmlSchemaException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * Facet checker of the numeric datatypes: a value must lie between the bounds of its datatype.
 */
public class NumericFacetChecker extends FacetChecker {
	private final CostValue minValue;
	private final CostValue maxValue;

	public NumericFacetChecker(CostValue minValue, CostValue maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public RuntimeException checkValueFacets(Object value, DatatypeBase datatype) {
		// Integer values are widened to a decimal, so both kinds are compared the same way.
		CostValue number = value instanceof CostValue ? (CostValue) value
				: CostValue.fromBigDecimal(new java.math.BigDecimal(((Number) value).longValue()));
		// Both bounds are inclusive. With bounds 0 and 255, the value 255 passes, while 256 or -1
		// returns an XmlSchemaException holding the number's text; the exception is returned, not
		// thrown.
		if (number.compareTo(minValue) < 0 || number.compareTo(maxValue) > 0) {
			return new XmlSchemaException(StringUtil.format(StringDecoder.decode(new byte[] {}), number.toString()));
		}
		return null;
	}
}
