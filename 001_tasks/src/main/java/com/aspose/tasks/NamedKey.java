/*
 * Pairs a text encoding with a name; both are set once in the constructor through private setters
 * and are only read afterwards.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;


final class NamedKey {
	private Encoding key;
	private String name;

	public NamedKey(Encoding refKey, String name) {
		this.setKey(refKey);
		this.setName(name);
	}

	public final Encoding getKey() {
		return this.key;
	}

	private void setKey(Encoding value) {
		this.key = value;
	}

	public final String getName() {
		return this.name;
	}

	private void setName(String value) {
		this.name = value;
	}
}
