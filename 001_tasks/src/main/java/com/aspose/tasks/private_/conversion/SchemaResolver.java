package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.xml.NameTable;

/**
 * The schema names of one name table, which the schema loader reads names against.
 */
public class SchemaResolver {
	private final NameTable nameTable;

	public SchemaResolver(NameTable nameTable) {
		this.nameTable = nameTable;
	}
}
