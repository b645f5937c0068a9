/*
 * Compiles a schema by collecting it with every schema it reaches. Global element declarations and
 * named complex types are then checked: each must have a name, and no name may appear twice across
 * all of those schemas. prepare clears tables left by a previous compile. Each error is counted
 * and passed to the handler through report, and the same report is used by the validators.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.StringDecoder;
import com.aspose.tasks.exceptions.XmlSchemaException;
import com.aspose.tasks.private_.collections.Hashtable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.NameTable;
import com.aspose.tasks.private_.xml.QualifiedName;

/**
 * Compiles a schema with the schemas it includes: every global element and named complex type
 * must have a name, declared once among them. Errors go to the handler (thrown where there is
 * none) and are counted into the schema info.
 */
public class SchemaCompiler {
	private final NameTable nameTable;
	private final ExprNode handler;
	/**
	 * Reset at the start of each compile, so a compiler can be reused and each result reflects
	 * only its own run.
	 */
	private int errorCount;

	public SchemaCompiler(NameTable nameTable, ExprNode handler) {
		this.nameTable = nameTable;
		this.handler = handler;
	}

	/**
	 * Clears what an earlier compile left in the schema and the schemas it includes: their tables
	 * of global items and ids.
	 */
	public static void prepare(SchemaElement schema) {
		ItemList refs = new ItemList();
		// Collects the schema and everything reachable from it into refs; every global table of
		// those schemas is then cleared.
		schema.collectReachable(refs, schema);
		for (Object item : refs) {
			SchemaElement s = (SchemaElement) item;
			clear(s.getSequence());
			clear(s.getChoices());
			clear(s.getExtensions());
			clear(s.getSubstitutions());
			clear(s.getKeys());
			clear(s.getRestrictions());
			clear(s.getUniques());
			clear(s.getRefs());
		}
	}

	private static void clear(Hashtable table) {
		for (Object key : table.getKeys()) {
			table.remove(key);
		}
	}

	/**
	 * Returns true when the schema compiled without errors.
	 */
	public boolean compile(SchemaElement schema, SchemaInfo schemaInfo, boolean compileContentModel) {
		errorCount = 0;
		ItemList refs = new ItemList();
		schema.collectReachable(refs, schema);
		// One set for elements and one for types, shared across all reached schemas. An element
		// and a type with the same name do not clash, but two elements with the same name in
		// different included schemas do.
		java.util.Set<QualifiedName> elements = new java.util.HashSet<QualifiedName>();
		java.util.Set<QualifiedName> types = new java.util.HashSet<QualifiedName>();
		for (Object ref : refs) {
			for (Object item : ((SchemaElement) ref).getElements()) {
				if (item instanceof ElementDeclaration) {
					declare(elements, ((ElementDeclaration) item).getLexicalValue(), (SchemaObject) item);
				} else if (item instanceof DerivedDataType) {
					declare(types, ((DerivedDataType) item).getQualifiedName(), (SchemaObject) item);
				}
			}
		}
		// The errors are added to any count already held by the schema info. The kind is set to 3
		// even when errors were found.
		if (schemaInfo != null) {
			schemaInfo.setErrorCount(schemaInfo.getErrorCount() + errorCount);
			schemaInfo.setKind(3);
		}
		return errorCount == 0;
	}

	private void declare(java.util.Set<QualifiedName> declared, QualifiedName name, SchemaObject item) {
		if (name == null || name.isEmpty()) {
			// A missing or empty name is reported with the item's line number, because there is no
			// name to show.
			error(StringUtil.format(StringDecoder.decode(new byte[] {}), item.getLineNumber()));
		} else if (!declared.add(name)) {
			error(StringUtil.format(StringDecoder.decode(new byte[] {}), name.toString()));
		}
	}

	private void error(String message) {
		errorCount++;
		// Without a handler, report throws on this first error, so compile stops there and returns
		// nothing.
		report(handler, new XmlSchemaException(message), 0);
	}

	/**
	 * Hands a schema error (severity 0) or warning (1) to the handler; without a handler an error
	 * is thrown and a warning dropped.
	 */
	static void report(ExprNode handler, XmlSchemaException exception, int severity) {
		if (handler != null) {
			// The runtime argument is null, so handlers receive only the error itself.
			handler.execute(null, new SchemaValidationError(exception, severity));
		} else if (severity == 0) {
			throw exception;
		}
	}
}
