/*
 * Holds the state shared by all validators that read a document's nodes: the reader, the schema
 * collection, the error handler and the schema info. A subclass checks each node in process and
 * ends with finish. A validator built from another one takes over its reader, schemas, handler and
 * schema info, so validation can move to a new validator partway through.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.system.ParserContext;
import com.aspose.tasks.private_.xml.NameTable;

/**
 * Base of the validators a validating reader hands its nodes to: the reader, the schemas, the
 * handler errors are reported to and the schema info of the document.
 */
public abstract class ElementMatcher {
	protected final ParserContext reader;
	protected final SchemaCollection schemas;
	protected final ExprNode handler;
	/**
	 * Not set by the main constructor; a subclass sets it, or the copy constructor takes it from
	 * the validator being replaced.
	 */
	protected SchemaInfo state;
	private final SchemaResolver nameTable;
	private boolean finished;

	protected ElementMatcher(ParserContext reader, SchemaCollection schemas, ExprNode handler) {
		this.reader = reader;
		this.schemas = schemas;
		this.handler = handler;
		// With a schema collection, the resolver is built from the collection's name table so
		// names match those of the compiled schemas. Without one, a fresh name table is used.
		nameTable = schemas != null ? schemas.getResolver(schemas.getNameTable()) : new SchemaResolver(new NameTable());
	}

	/**
	 * A validator that takes over from another: same reader, schemas, handler and schema info.
	 */
	protected ElementMatcher(ElementMatcher other) {
		this(other.reader, other.schemas, other.handler);
		// Only the schema info is carried over; finished is not copied and starts false in the new
		// validator.
		state = other.state;
	}

	/** The schema names read against. */
	public SchemaResolver getNameTable() {
		return nameTable;
	}

	/** Reports an error (severity 0) or a warning (1) to the handler. */
	protected void report(com.aspose.tasks.exceptions.XmlSchemaException exception, int severity) {
		SchemaCompiler.report(handler, exception, severity);
	}

	/** Whether validation has ended. */
	public boolean isFinished() {
		return finished;
	}

	/** Validates the reader's current node. */
	public abstract void process();

	/** Ends validation at the end of the document. */
	public void finish() {
		// Sets the flag and nothing else; no check in the base class stops process from being
		// called afterwards.
		finished = true;
	}

	/** The element with the given id, or null: ids are not collected by the validators, so none is found. */
	public Object resolve(String value) {
		return null;
	}
}
