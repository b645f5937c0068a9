package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.rendering.FontSavingCallback;
import com.aspose.tasks.private_.rendering.FontSavingInfo;
import com.aspose.tasks.private_.rendering.FontSubsetSavingInfo;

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

	private FontSavingArgs createArgs(FontSubsetSavingInfo info)
	{
		final FontSavingArgs args = new FontSavingArgs();
		args.setFileName(info.getFileName());
		args.setUri(info.getUri());
		args.setKeepStreamOpen(info.isKeepStreamOpen());
		args.setOwner(info.getOwner());
		return args;
	}

	@Override
	public final void apply(FontSavingInfo font)
	{
		final IFontSavingCallback callback = this.callback;

		font.setKeepStreamOpen(true);
		font.setOwner(InputStream2.NULL);
		font.setUri(StringUtil.EMPTY);

		if (callback != null)
		{
			FontSavingArgs args = createArgs((FontSubsetSavingInfo) font);
			callback.fontSaving(args);
			font.setOwner(args.getOwner());
			font.setKeepStreamOpen(args.getKeepStreamOpen());
			font.setUri(args.getUri());
			font.setFileName(args.getFileName());
		}
	}
}
