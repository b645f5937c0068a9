package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextStyleRef;

final class NamedKey {
	private TextStyleRef key;
	private String name;

	public NamedKey(TextStyleRef refKey, String name) {
		this.setKey(refKey);
		this.setName(name);
	}

	public final TextStyleRef getKey() {
		return this.key;
	}

	private void setKey(TextStyleRef value) {
		this.key = value;
	}

	public final String getName() {
		return this.name;
	}

	private void setName(String value) {
		this.name = value;
	}
}
