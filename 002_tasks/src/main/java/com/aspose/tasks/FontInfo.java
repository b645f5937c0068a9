/*
 * Holds a font name that callers can read but cannot change.
 */
package com.aspose.tasks;

class FontInfo {
	private String name;

	public final String getName() {
		return name;
	}
}
