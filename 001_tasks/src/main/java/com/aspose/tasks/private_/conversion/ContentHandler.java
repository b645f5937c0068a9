/*
 * Checks the reader's current node each time process is called, and reports element start nodes
 * (node type 1) at severity 1 when they lack a schema. It never stops processing.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.StringDecoder;
import com.aspose.tasks.exceptions.XmlSchemaException;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * Validator of documents against the schemas of their namespaces: an element whose namespace has
 * no schema in the collection is reported as a warning.
 */
public class ContentHandler extends ElementMatcher {
	/**
	 * The message format, filled with the element's local name.
	 */
	private static final String NO_SCHEMA = StringDecoder.decode(new byte[] {});

	public ContentHandler(ElementMatcher owner) {
		super(owner);
	}

	@Override
	public void process() {
		// With no schema collection at all, every element is reported.
		if (reader.getNodeType() == 1 && (schemas == null || schemas.find(reader.getNamespaceURI()) == null)) {
			report(new XmlSchemaException(StringUtil.format(NO_SCHEMA, reader.getLocalName())), 1);
		}
	}
}
