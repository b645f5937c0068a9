/*
 * Checks the type declared on the current node of type 1. When no schema in the collection matches
 * the type's namespace, it reports at level 1. It then clears the type so that it never carries
 * over to the next element.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.StringDecoder;
import com.aspose.tasks.exceptions.XmlSchemaException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.QualifiedName;

/**
 * Validator of elements against the type declared on them: a declared type whose namespace has no
 * schema in the collection is reported as a warning. A declared type holds for one element.
 */
public class ValueHandler extends ElementMatcher {
	private static final String NO_TYPE = StringDecoder.decode(new byte[] {});

	public ValueHandler(ElementMatcher owner) {
		super(owner);
	}

	@Override
	public void process() {
		QualifiedName type = reader.getType();
		if (reader.getNodeType() == 1 && type != null) {
			// A missing collection is treated like one that lacks the namespace, so both give the
			// warning.
			if (schemas == null || schemas.find(type.getNamespace()) == null) {
				report(new XmlSchemaException(StringUtil.format(NO_TYPE, type.getName())), 1);
			}
			// Cleared whether or not a warning was raised.
			reader.setType(null);
		}
	}
}
