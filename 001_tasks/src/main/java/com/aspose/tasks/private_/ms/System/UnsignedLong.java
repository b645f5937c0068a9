/*
 * Marker type only; its private constructor keeps any instance from being made.
 */
package com.aspose.tasks.private_.ms.System;

/**
 * The type of unsigned 64-bit whole numbers; {@link Type#getTypeCode} gives 12 for it. Values of it travel as
 * long, so no instance is made.
 */
public final class UnsignedLong
{
	private UnsignedLong()
	{
	}
}
