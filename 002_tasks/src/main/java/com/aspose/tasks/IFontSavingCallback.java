package com.aspose.tasks;

/**
 * Is told of each font resource a save writes: sets where it goes.
 */
public interface IFontSavingCallback
{
	/**
	 * Called before the resource is written: sets the stream it goes to and the URI the document refers to it by.
	 */
	void fontSaving(FontSavingArgs args);
}
