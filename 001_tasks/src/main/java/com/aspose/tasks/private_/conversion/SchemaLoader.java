/*
 * Checks a schema's target namespace against the requested one, then walks its includes depth
 * first. Each included schema without a namespace gets the including one, and a different
 * namespace counts as an error. load resets the error count on each call, so one loader can serve
 * several schemas. Errors raise the count through error(), while an include whose schema is not
 * loaded is only reported and never counted. A visited list makes the walk process each schema
 * once.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.StringDecoder;
import com.aspose.tasks.exceptions.XmlSchemaException;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.NameTable;
import com.aspose.tasks.private_.xml.XmlResolver;

/**
 * Prepares a schema for compiling: it settles the target namespace of the schema and of the
 * schemas it includes (an included schema without one takes the including schema's), and reports
 * includes whose schema is not loaded. Errors go to the handler (thrown where there is none).
 */
public class SchemaLoader {
	private final NameTable nameTable;
	private final ExprNode handler;
	private XmlResolver resolver;
	private int errorCount;

	public SchemaLoader(NameTable nameTable, SchemaResolver schemaNames, ExprNode handler) {
		this.nameTable = nameTable;
		this.handler = handler;
	}

	public void setResolver(XmlResolver value) {
		resolver = value;
	}

	/**
	 * Returns true when the schema was prepared without errors.
	 */
	public boolean load(SchemaElement schema, String targetNamespace, boolean loadExternals, SchemaCollection schemas) {
		// Reset first, so the value load returns depends only on errors found in this call.
		errorCount = 0;
		SchemaCompiler.prepare(schema);
		String ns = schema.getName();
		if (ns != null) {
			// A namespace that is present but empty is an error; a null one means the schema
			// declares none and may take the requested one below.
			if (ns.length() == 0) {
				error(StringDecoder.decode(new byte[] {}));
			} else if (targetNamespace != null && !StringUtil.areEqual(ns, targetNamespace)) {
				error(StringUtil.format(StringDecoder.decode(new byte[] {}), ns, targetNamespace));
			}
		} else if (targetNamespace != null && targetNamespace.length() != 0) {
			// Interned through the name table. A schema without a namespace loaded for namespace N
			// takes N, while a null or empty request leaves it without one.
			schema.setName(nameTable.add(targetNamespace));
		}
		// A fresh visited list for every load, so schemas seen in an earlier call are walked
		// again.
		preprocess(schema, loadExternals, new ItemList());
		return errorCount == 0;
	}

	private void preprocess(SchemaElement schema, boolean loadExternals, ItemList visited) {
		// Stops cycles and repeats: with A including B and B including A, the second arrival at A
		// returns at once.
		if (visited.contains(schema)) {
			return;
		}
		visited.add(schema);
		for (Object item : schema.getAttributes()) {
			SchemaElement included = ((SchemaInclude) item).getSchema();
			if (included == null) {
				// Reported at level 1 straight to the handler, bypassing error(), so an unloaded
				// include does not make load return false.
				if (loadExternals && resolver != null) {
					SchemaCompiler.report(handler, new XmlSchemaException(StringDecoder.decode(new byte[] {})), 1);
				}
				continue;
			}
			if (included.getName() == null) {
				// Set before recursing, so the included schema's own includes see this namespace
				// and inherit it in turn.
				included.setName(schema.getName());
			} else if (!StringUtil.areEqual(included.getName(), schema.getName())) {
				// Counted as an error, yet the walk still goes on into the included schema.
				error(StringUtil.format(StringDecoder.decode(new byte[] {}),
						included.getName(), schema.getName()));
			}
			preprocess(included, loadExternals, visited);
		}
	}

	private void error(String message) {
		// Every error raises the count before it is reported at level 0, which is what load checks
		// on return.
		errorCount++;
		SchemaCompiler.report(handler, new XmlSchemaException(message), 0);
	}
}
