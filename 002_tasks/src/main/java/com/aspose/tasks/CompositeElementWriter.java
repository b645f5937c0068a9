/*
 * Writes one source into an XML element with two element writers in turn, passing the same source,
 * element and offset to each.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.xml.XmlElement;

/** 
 Represents an element writer that combines two element writers.
*/
class CompositeElementWriter<T> implements ElementWriter<T>
{
	private final ElementWriter<T> first;
	private final ElementWriter<T> second;
	public CompositeElementWriter(ElementWriter<T> first, ElementWriter<T> second)
	{
		this.first = first;
		this.second = second;
	}
	@Override
	public void write(T source, XmlElement blob, int offset)
	{
		// The first writer always runs before the second, so the second sees anything the first
		// added to the element.
		first.write(source, blob, offset);
		second.write(source, blob, offset);
	}
}
