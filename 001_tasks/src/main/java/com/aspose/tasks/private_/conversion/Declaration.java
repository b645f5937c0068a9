/*
 * Declares the members through which the schema reader fills every schema item. By default each
 * setter does nothing and each getter returns null, so a subclass overrides only the members for
 * the data it keeps. cloneItem gives every item a shallow copy through Object.clone.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.xml.XmlAttribute;

/**
 * A schema item as the schema reader fills it: the reader hands every item its name, its id
 * expression, its unknown attributes and its parent through these members, and the item keeps
 * those it carries. An item that carries none of them keeps nothing and reports null.
 */
public abstract class Declaration extends SchemaObject implements Cloneable {
	public String getDeclaredName() {
		return null;
	}

	public void assignName(String value) {
	}

	public String getExpression() {
		return null;
	}

	public void setExpression(String value) {
	}

	public String getQualifiedText() {
		return null;
	}

	public void assignFacets(XmlAttribute[] facets) {
	}

	public void assignParent(SchemaObject parent) {
	}

	/**
	 * Adds an annotation to the item; an item that holds no annotations ignores it.
	 */
	public void addParticle(SchemaObject annotation) {
	}

	/**
	 * A copy of the item that shares its fields with it.
	 */
	public SchemaObject cloneItem() {
		return (SchemaObject) memberwiseClone();
	}

	/**
	 * The class implements Cloneable, so clone is not expected to throw; if it does, the checked
	 * exception is rethrown unchecked so callers need no handler.
	 */
	protected Object memberwiseClone() {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
