/*
 * Joins the declaration base, built from a qualified name and a prefix, with the
 * DefaultAttributeInfo interface; it adds no state of its own.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.xml.DefaultAttributeInfo;
import com.aspose.tasks.private_.xml.QualifiedName;

/**
 * The declaration of one attribute of an element.
 */
public final class AttributeDefinition extends DeclarationBase implements DefaultAttributeInfo {
	public AttributeDefinition(QualifiedName qualifiedName, String prefix) {
		super(qualifiedName, prefix);
	}
}
