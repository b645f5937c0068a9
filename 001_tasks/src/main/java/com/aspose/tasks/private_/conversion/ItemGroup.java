/*
 * Represents an element's content model, with one shared instance for text-only content.
 */
package com.aspose.tasks.private_.conversion;

/**
 * The content model of an element declaration; DEFAULT is the one of an element with text only.
 */
public class ItemGroup {
	public static final ItemGroup DEFAULT = new ItemGroup();
}
