package com.aspose.tasks;

/**
 * Is told of each page a multi-page save writes, and of the end of the save.
 */
public interface IPageSavingCallback
{
	/**
	 * Called before a page is written: sets the stream the page goes to.
	 */
	void pageSaving(PageSavingArgs args);

	/**
	 * Called after the last page is written.
	 */
	void onFinish();
}
