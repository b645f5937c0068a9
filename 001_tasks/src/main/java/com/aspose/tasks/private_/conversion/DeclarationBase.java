/*
 * Holds the shared state of element and attribute declarations. The name and prefix are fixed at
 * construction, while the use kind, the external flag and the datatype start at their defaults
 * until they are set. The datatype can be set but has no getter.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.xml.QualifiedName;

/**
 * Base of the element and attribute declarations: the declared name and prefix, how the item must
 * be used (use kinds 1 and 4 are required, 0 and 3 carry a default value), whether it was declared
 * in an external subset, and its datatype.
 */
public abstract class DeclarationBase {
	/**
	 * Starts as QualifiedName.EMPTY rather than null, so a declaration made with the no-argument
	 * constructor still has a name to compare.
	 */
	private QualifiedName qualifiedName = QualifiedName.EMPTY;
	private String prefix;
	/**
	 * Defaults to 0 and has no setter, so it keeps the value 0 unless a subclass changes it by
	 * other means.
	 */
	private int useKind;
	private boolean declaredExternally;
	private SchemaDatatype datatype;

	protected DeclarationBase() {
	}

	protected DeclarationBase(QualifiedName qualifiedName, String prefix) {
		this.qualifiedName = qualifiedName;
		this.prefix = prefix;
	}

	public final QualifiedName getQualifiedName() {
		return qualifiedName;
	}

	public final int getUseKind() {
		return useKind;
	}

	public final boolean isDeclaredExternally() {
		return declaredExternally;
	}

	public final void setDatatype(SchemaDatatype value) {
		datatype = value;
	}
}
