package com.aspose.tasks.private_.xml;

/**
 * Maps namespace prefixes to namespace URIs and back.
 */
public interface NamespaceResolver {

    /** The namespace URI bound to the prefix, or null. */
    String lookupNamespace(String prefix);

    /** A prefix bound to the namespace URI, or null. */
    String lookupPrefix(String namespaceUri);
}
