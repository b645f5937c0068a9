package com.aspose.tasks.private_.xml;

/**
 * Resolves external XML resources (DTDs, entities) named by URI. A document given no resolver
 * (null) resolves none.
 */
public abstract class XmlResolver {
}
