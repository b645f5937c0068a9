/*
 * Adds the instance attribute names to one name table at construction, so the public fields hold
 * that table's entries. It also classifies a document by its root element. lookup compares against
 * fixed namespace and local-name pairs and does not use the name table. Its codes 3, 2 and 0 are
 * the kinds that SchemaInfo reports.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.StringDecoder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.NameTable;
import com.aspose.tasks.private_.xml.QualifiedName;

/**
 * The schema names of one name table, which the schema loader reads names against.
 */
public class SchemaResolver {
	/**
	 * These constants are decoded once, when the class loads, and shared by every instance.
	 */
	private static final String SCHEMA_NAMESPACE = StringDecoder.decode(new byte[] {});
	private static final String SCHEMA_ROOT = StringDecoder.decode(new byte[] {});
	private static final String DATA_NAMESPACE = StringDecoder.decode(new byte[] {});
	private static final String DATA_ROOT = StringDecoder.decode(new byte[] {});
	private static final String NIL = StringDecoder.decode(new byte[] {});
	private static final String CONTENT = StringDecoder.decode(new byte[] {});
	private static final String TYPE_NAMESPACE = StringDecoder.decode(new byte[] {});
	private static final String TYPE = StringDecoder.decode(new byte[] {});

	private final NameTable nameTable;

	/** The instance attribute that marks an element as nil. */
	public final String nilName;
	/** The instance attribute that names the schema of the content. */
	public final String contentName;
	/** The instance attribute that declares the type of an element. */
	public final QualifiedName typeName;

	public SchemaResolver(NameTable nameTable) {
		this.nameTable = nameTable;
		nilName = nameTable.add(NIL);
		contentName = nameTable.add(CONTENT);
		// Unlike the two plain string fields, the type attribute needs a namespace too, so both of
		// its parts are interned and paired.
		typeName = new QualifiedName(nameTable.add(TYPE_NAMESPACE), nameTable.add(TYPE));
	}

	/**
	 * The kind of schema a document with this root element is: 3 for a schema document, 2 for a
	 * data schema document, 0 for any other document.
	 */
	public int lookup(String namespace, String localName) {
		// Namespace and local name must both match: the right local name in another namespace
		// gives 0.
		if (StringUtil.areEqual(namespace, SCHEMA_NAMESPACE) && StringUtil.areEqual(localName, SCHEMA_ROOT)) {
			return 3;
		}
		if (StringUtil.areEqual(namespace, DATA_NAMESPACE) && StringUtil.areEqual(localName, DATA_ROOT)) {
			return 2;
		}
		return 0;
	}
}
