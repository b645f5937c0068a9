/*
 * Bridges the internal font-saving hook to a user IFontSavingCallback: each font file is reset to
 * defaults, then, when a callback is set, its fields are copied into FontSavingArgs, passed to the
 * callback and copied back onto the font.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.resources.FontSavingCallback;
import com.aspose.tasks.private_.resources.FontFile;

/**
 * Adapts IFontSavingCallback to the internal font saving callback.
 * 
 */
class FontSavingCallbackAdapter
    implements FontSavingCallback
{
	private final IFontSavingCallback callback;

	public FontSavingCallbackAdapter(IFontSavingCallback callback)
	{
		this.callback = callback;
	}

	private FontSavingArgs createArgs(FontFile info)
	{
		final FontSavingArgs args = new FontSavingArgs();
		args.setFileName(info.getFileName());
		args.setUri(info.getUri());
		args.setKeepStreamOpen(info.getKeepStreamOpen());
		args.setStreamHolder(info.getStream());
		return args;
	}

	@Override
	public final void saveFont(FontFile font)
	{
		final IFontSavingCallback callback = this.callback;

		// Defaults are applied before the null check, so with no callback the font keeps the
		// open-stream flag, the NULL stream and StringUtil.EMPTY as its URI.
		font.setKeepStreamOpen(true);
		font.setStream(InputStream2.NULL);
		font.setUri(StringUtil.EMPTY);

		if (callback != null)
		{
			FontSavingArgs args = createArgs((FontFile) font);
			callback.fontSaving(args);
			font.setStream(args.getStreamHolder());
			font.setKeepStreamOpen(args.getKeepStreamOpen());
			font.setUri(args.getUri());
			font.setFileName(args.getFileName());
		}
	}
}
