package com.aspose.tasks.private_.conversion;

/**
 * Base of the contents of a simple type: a restriction, a list or a union.
 */
public abstract class ContentModel extends SchemaObject {
}
