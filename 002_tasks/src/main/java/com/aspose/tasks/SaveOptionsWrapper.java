/*
 * PDF save worker whose page source is the given owner; apply flushes that owner before writing
 * content.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

class SaveOptionsWrapper extends PdfSaveWorker
{
	private final PageSource owner;

	public SaveOptionsWrapper(PdfSaveOptions saveOptions, PageSource owner)
	{
		super(saveOptions);
		this.owner = owner;
	}

	@Override
	protected PageSource getPageSet()
	{
		return owner;
	}

	@Override
	public void apply(Project project, InputStream2 stream)
	{
		owner.flush();
		writeContent(project, stream);
	}
}
