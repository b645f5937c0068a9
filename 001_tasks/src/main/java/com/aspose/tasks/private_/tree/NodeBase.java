/*
 * Holds one element node's name, namespace, prefix, attributes and parent, all fixed at
 * construction, along with its text content.
 */
package com.aspose.tasks.private_.tree;

import com.aspose.tasks.private_.xml.XmlAttributeCollection;

/**
 * An element node of a tree: its name, namespace and prefix, its attributes, its text content and the
 * node above it.
 */
public class NodeBase
{
	private final String localName;
	private final String namespaceUri;
	private final String prefix;
	private final XmlAttributeCollection attributes;
	private final NodeBase parentNode;
	/**
	 * There is no setter here and the constructor leaves this unset, so getContent returns null
	 * until a subclass or a class of this package assigns it.
	 */
	protected String content;

	public NodeBase(String localName, NodeBase parentNode, String namespaceUri, String prefix, XmlAttributeCollection attributes)
	{
		this.localName = localName;
		this.parentNode = parentNode;
		this.namespaceUri = namespaceUri;
		this.prefix = prefix;
		this.attributes = attributes;
	}

	public String getLocalName()
	{
		return localName;
	}

	public String getNamespaceUri()
	{
		return namespaceUri;
	}

	public String getPrefix()
	{
		return prefix;
	}

	public XmlAttributeCollection getAttributes()
	{
		return attributes;
	}

	public NodeBase getParentNode()
	{
		return parentNode;
	}

	public String getContent()
	{
		return content;
	}
}
