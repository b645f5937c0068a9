/*
 * A comparator over extended attributes that also exposes membership checks and additions.
 */
package com.aspose.tasks;

interface ExtendedAttributeSorter extends java.util.Comparator<ExtendedAttribute>
{
	boolean containsAttribute(ExtendedAttribute attribute);

	void addAttribute(ExtendedAttribute attribute);
}
