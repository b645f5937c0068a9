/*
 * Maps an id to a string and acts on a chart page.
 */
package com.aspose.tasks;

interface NameResolver
{
	String resolve(String id);
	void apply(ChartPage page);
}
