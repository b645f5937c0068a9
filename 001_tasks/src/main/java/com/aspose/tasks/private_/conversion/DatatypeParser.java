/*
 * Declares the single step that turns a datatype's text into its typed value, given a name table
 * and a namespace resolver.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.xml.NameTable;
import com.aspose.tasks.private_.xml.NamespaceResolver;

/**
 * Reads the typed value of a datatype from its text.
 */
public abstract class DatatypeParser {
	public abstract Object parseFloatValue(String s, NameTable nametable, NamespaceResolver nsmgr);
}
