/*
 * Compiles one schema outside a schema collection. check must run before succeeded, because check
 * stores the schema that succeeded compiles. Every call to succeeded builds a new compiler and
 * compiles again, passing no schema info, so no error count is recorded.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.xml.LineInfo;
import com.aspose.tasks.private_.xml.NameTable;

/**
 * Compiles a schema on its own (outside a schema collection): check prepares it, succeeded
 * compiles it and tells whether that went without errors.
 */
public class SchemaChecker {
	private final NameTable nameTable;
	private final ExprNode handler;
	private SchemaElement schema;

	public SchemaChecker(NameTable nameTable, ExprNode handler, SchemaElement schemaForSchema, LineInfo settings) {
		this.nameTable = nameTable;
		this.handler = handler;
	}

	public void check(SchemaElement schema, boolean cleanup) {
		// With cleanup, the tables of global items left by an earlier compile are cleared before
		// the schema is kept.
		if (cleanup) {
			SchemaCompiler.prepare(schema);
		}
		this.schema = schema;
	}

	public boolean succeeded() {
		return new SchemaCompiler(nameTable, handler).compile(schema, null, true);
	}
}
