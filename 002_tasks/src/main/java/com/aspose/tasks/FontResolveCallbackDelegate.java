/*
 * Callback interface; the implementer sets the replacement font on the arguments it is passed.
 */
package com.aspose.tasks;

/**
 * Is called when a font the project uses is not found, to name the font used instead.
 */
public interface FontResolveCallbackDelegate
{
	void invoke(FontResolveEventArgs args);
}
