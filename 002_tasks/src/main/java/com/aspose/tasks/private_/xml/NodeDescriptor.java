/*
 * Declares a read-only view of one declared node: its line and column, text value, name parts,
 * namespace and language, and flags for whether its value and kind are defined.
 */
package com.aspose.tasks.private_.xml;

/**
 * What a declaration says of one node: its name and kind, where it was declared, its text, and the
 * names and identifiers it was declared with.
 */
public interface NodeDescriptor {
    String getLocationName();

    boolean isValueDefined();

    boolean isIndentedNode();

    boolean isKindDefined();

    boolean isCompleteNode();

    String getNamespaceUri();

    String getLanguageName();

    String getTextValue();

    String getTagName();

    String getPrefixName();

    int getLineNumber();

    int getLinePosition();
}
