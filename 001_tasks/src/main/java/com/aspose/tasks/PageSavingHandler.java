package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

final class PageSavingHandler implements IPageSavingCallback
{
	private final InputStream2 stream;

	public PageSavingHandler(InputStream2 stream)
	{
		this.stream = stream;
	}

	public final void onFinish()
	{
	}

	public final void pageSaving(PageSavingArgs e)
	{
		e.setKeepStreamOpen(true);
		e.setStream((e.getPageNumber() == 1) ? stream : null);
	}
}
