/*
 * A style holder with no fields or behavior; its public no-argument constructor is its only
 * member.
 */
package com.aspose.tasks;

/**
 * Styles used for an HTML rendered chart.
 */
public class HtmlRenderStyles
{
	public HtmlRenderStyles()
	{
	}
}
