/*
 * Holds the namespace constant used for the project document element; the class cannot be
 * instantiated.
 */
package com.aspose.tasks;

/**
 * Namespaces of the XML formats the project is written in.
 */
final class XmlNamespaces {
    /**
     * The namespace of the MS Project XML document element.
     */
    static final String PROJECT = "http://schemas.microsoft.com/project";

    private XmlNamespaces() {
    }
}
