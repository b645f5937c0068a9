/*
 * Returns labels[index + 1], so index -1 reads the first entry.
 */
package com.aspose.tasks;

class LabelTable {
	private static final String[] labels = {};

	static String getLabel(int index) {
		return labels[index + 1];
	}
}
