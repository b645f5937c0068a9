/*
 * Declaration that keeps its name, parent and facet attributes in plain fields. The assign
 * overrides go through the same setters and fields as the public accessors, so both routes update
 * one store.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.xml.XmlAttribute;

public class NamedDeclaration extends Declaration {


	private String name;

	private SchemaObject parent;

	private XmlAttribute[] facets;

	public final String getName() {
		return name;
	}

	public final void setName(String xmlName) {
		name = xmlName;
	}

	public final SchemaObject getParent() {
		return parent;
	}

	public final void setParent(SchemaObject parent) {
		this.parent = parent;
	}

	/**
	 * Returns the array passed to assignFacets itself; null until that call.
	 */
	public final XmlAttribute[] getFacets() {
		return facets;
	}

	@Override
	public String getDeclaredName() {
		return getName();
	}

	@Override
	public void assignName(String value) {
		setName(value);
	}

	@Override
	public void assignFacets(XmlAttribute[] facets) {
		this.facets = facets;
	}

	@Override
	public void assignParent(SchemaObject parent) {
		setParent(parent);
	}
}
