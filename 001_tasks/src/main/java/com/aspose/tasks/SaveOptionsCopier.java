/*
 * Declares deepClone, returning a SaveOptions, and copyOutputPropertiesFrom, which takes one.
 */
package com.aspose.tasks;

interface SaveOptionsCopier {
	SaveOptions deepClone();
	void copyOutputPropertiesFrom(SaveOptions options);
}
