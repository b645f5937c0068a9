/*
 * Parses a float schema value, wraps any parse failure in an XmlSchemaException and rejects
 * results that are infinite or NaN.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.XmlSchemaException;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.xml.NameTable;
import com.aspose.tasks.private_.xml.NamespaceResolver;
import com.aspose.tasks.private_.xml.XmlConvert;

public class FloatRestriction extends DatatypeParser {

	@Override
	public Object parseFloatValue(String s, NameTable nametable, NamespaceResolver nsmgr) {
		float value;
		try {
			value = XmlConvert.toSingle(s);
		} catch (RuntimeException e) {
			throw new XmlSchemaException(StringUtil.format("The value '{0}' is invalid according to its data type.", s), e);
		}
		// A parsed infinity or NaN is rejected here even though the text itself was accepted by
		// XmlConvert.toSingle.
		if (DoubleUtils.isInfinity(value) || DoubleUtils.isNaN(value)) {
			throw new XmlSchemaException("The value '{0}' is invalid according to its data type.", s);
		}
		return value;
	}
}
