/*
 * Represents a complex type with its qualified name. Copying it for another schema gives the copy
 * its own name object while sharing every other field.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.xml.QualifiedName;

/**
 * A complex type of a schema: it has no simple datatype (type code 0). An anonymous one (empty
 * qualified name) is copied along with the declaration that holds it.
 */
public class DerivedDataType extends SchemaType implements Cloneable {
	private QualifiedName qualifiedName = QualifiedName.EMPTY;

	public DerivedDataType() {
		// Type code 0 and no datatype mark the type as complex.
		super(0, null);
	}

	public final QualifiedName getQualifiedName() {
		return qualifiedName;
	}

	public final void setQualifiedName(QualifiedName value) {
		qualifiedName = value;
	}

	/**
	 * A copy of the type for a copy of its schema; the name is copied, the rest shared.
	 */
	public final SchemaObject copyInContext(SchemaElement context) {
		try {
			// Object.clone makes a shallow copy, so every field of SchemaType stays shared between
			// the original and the copy.
			DerivedDataType copy = (DerivedDataType) super.clone();
			// The name is copied after cloning, so a change to the copy's name leaves the
			// original's name unchanged.
			copy.qualifiedName = qualifiedName.copy();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
