/*
 * Mutable description of one XML node: its location name, kind, text, tag, prefix, namespace,
 * language, line and column, and layout flags. Each NodeDescriptor method forwards to the matching
 * plain getter, so the interface view and the getters agree. The location and the completeness
 * flag are fixed at construction; everything else is set afterwards through setters.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.NodeDescriptor;
import com.aspose.tasks.private_.xml.QualifiedName;

public final class XmlNodeInfo implements NodeDescriptor
{
	private QualifiedName location;
	/**
	 * Starts as EMPTY, so isKindDefined is false until setKind stores a non-empty name.
	 */
	private QualifiedName kind = QualifiedName.EMPTY;
	private String text;
	private String tag;
	private String prefix;
	private int line;
	private int column;
	private boolean complete;
	/**
	 * setText sets this flag to true and setPrefix sets it back to false, so the order of those
	 * two calls decides its final value.
	 */
	private boolean hasValue;
	private boolean standalone;
	private boolean indented;
	private String namespace;
	private String language;

	public XmlNodeInfo(QualifiedName location, boolean complete)
	{
		this.location = location;
		this.complete = complete;
	}

	@Override
	public final String getLocationName()
	{
		// Requires a non-null location, since its name is read without a check.
		return (this.getLocation()).getName();
	}

	@Override
	public final boolean isValueDefined()
	{
		return this.hasValue();
	}

	@Override
	public final boolean isIndentedNode()
	{
		return this.isIndented();
	}

	@Override
	public final boolean isKindDefined()
	{
		return !(this.getKind()).isEmpty();
	}

	@Override
	public final boolean isCompleteNode()
	{
		return this.complete;
	}

	@Override
	public final String getNamespaceUri()
	{
		return this.getNamespace();
	}

	@Override
	public final String getLanguageName()
	{
		return this.getLanguage();
	}

	@Override
	public final String getTextValue()
	{
		return this.getText();
	}

	@Override
	public final String getTagName()
	{
		return this.getTag();
	}

	@Override
	public final String getPrefixName()
	{
		return this.getPrefix();
	}

	@Override
	public final int getLineNumber()
	{
		return this.getLine();
	}

	@Override
	public final int getLinePosition()
	{
		return this.getColumn();
	}

	/**
	 * Case-sensitive check against the five predefined XML entity names; null or any other string
	 * gives false.
	 */
	public static boolean isPredefinedEntity(String value)
	{
		return "lt".equals(value) || "gt".equals(value) || "amp".equals(value) || "apos".equals(value) || "quot".equals(value);
	}

	public final QualifiedName getLocation()
	{
		return this.location;
	}

	public final String getText()
	{
		return this.text;
	}

	public final void setText(String value)
	{
		this.hasValue = true;
		this.text = value;
	}

	public final String getTag()
	{
		return this.tag;
	}

	public final void setTag(String value)
	{
		this.tag = value;
	}

	public final boolean hasValue()
	{
		return this.hasValue;
	}

	public final void setHasValue(boolean value)
	{
		this.hasValue = value;
	}

	public final boolean isStandalone()
	{
		return this.standalone;
	}

	public final void setStandalone(boolean value)
	{
		this.standalone = value;
	}

	public final boolean isIndented()
	{
		return this.indented;
	}

	public final void setIndented(boolean value)
	{
		this.indented = value;
	}

	public final QualifiedName getKind()
	{
		return this.kind;
	}

	public final void setKind(QualifiedName value)
	{
		this.kind = value;
	}

	public final String getPrefix()
	{
		return this.prefix;
	}

	public final void setPrefix(String value)
	{
		// Clears the value flag; calling this after setText leaves hasValue false even though the
		// text is kept.
		this.hasValue = false;
		this.prefix = value;
	}

	public final int getLine()
	{
		return this.line;
	}

	public final void setLine(int value)
	{
		this.line = value;
	}

	public final int getColumn()
	{
		return this.column;
	}

	public final void setColumn(int value)
	{
		this.column = value;
	}

	public final String getNamespace()
	{
		// Null is reported as the empty string, so getNamespaceUri never returns null; getLanguage
		// treats the language the same way.
		return this.namespace == null ? StringUtil.EMPTY : this.namespace;
	}

	public final void setNamespace(String value)
	{
		this.namespace = value;
	}

	public final String getLanguage()
	{
		return this.language == null ? StringUtil.EMPTY : this.language;
	}

	public final void setLanguage(String value)
	{
		this.language = value;
	}
}
