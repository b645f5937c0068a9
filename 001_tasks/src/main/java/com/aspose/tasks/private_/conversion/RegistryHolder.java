/*
 * Holds a dictionary from qualified names to schema objects; the getter returns the field itself,
 * so callers fill it directly.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.xml.QualifiedName;

public class RegistryHolder extends ParticleHolder {

	private Dictionary<QualifiedName, SchemaObject> registry = new Dictionary<QualifiedName, SchemaObject>();

	public final Dictionary<QualifiedName, SchemaObject> getRegistry() {
		return registry;
	}
}
