/*
 * Holds a schema component's kind and an optional content model. Only subclasses may set the kind,
 * while anyone may attach a content model.
 */
package com.aspose.tasks.private_.conversion;

/**
 * A component of a schema of some kind (the subclass sets it), which may hold a content model.
 */
public abstract class SchemaComponent extends SchemaObject {
	private int componentKind;
	private ContentModel contentModel;

	protected final void setComponentKind(int value) {
		componentKind = value;
	}

	public void setContentModel(ContentModel value) {
		contentModel = value;
	}
}
