/*
 * Bridges the internal CSS resource callback to a user ICssSavingCallback. saveCss first resets
 * the resource to a kept-open null stream with a cleared URI, and these stay when no callback is
 * set. With a callback, it copies the file name, URI, stream and keep-open flag into
 * CssSavingArgs, lets the callback change them, and writes all four back.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.resources.CssSavingCallback;
import com.aspose.tasks.private_.resources.ResourceFile;
import com.aspose.tasks.private_.io.InputStream2;

class CssSavingAdapter implements CssSavingCallback
{
	private final ICssSavingCallback callback;

	CssSavingAdapter(ICssSavingCallback callback)
	{
		this.callback = callback;
	}

	private CssSavingArgs createArgs(ResourceFile value)
	{
		CssSavingArgs args = new CssSavingArgs();
		args.setFileName(value.getFileName());
		args.setUri(value.getUri());
		args.setKeepStreamOpen(value.getKeepStreamOpen());
		args.setStreamHolder(value.getStream());
		return args;
	}

	@Override
	public final void saveCss(ResourceFile value)
	{
		ICssSavingCallback cb = this.callback;
		value.setKeepStreamOpen(true);
		value.setStream(InputStream2.NULL);
		value.setUri(StringUtil.EMPTY);

		if (cb == null)
		{
			return;
		}

		CssSavingArgs args = this.createArgs(value);
		cb.cssSaving(args);
		value.setStream(args.getStreamHolder());
		value.setKeepStreamOpen(args.getKeepStreamOpen());
		value.setUri(args.getUri());
		value.setFileName(args.getFileName());
	}
}
