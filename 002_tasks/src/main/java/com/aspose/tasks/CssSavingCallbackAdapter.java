/*
 * Bridges the internal CSS saving hook to a user-supplied ICssSavingCallback. Each onSaving call
 * resets the event's stream fields, copies them into a CssSavingArgs and lets the user callback
 * edit it. It then writes the edited values back onto the event.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.html.CssSavingCallback;
import com.aspose.tasks.private_.html.CssSavingInfo;
import com.aspose.tasks.private_.io.InputStream2;

class CssSavingCallbackAdapter implements CssSavingCallback
{
    private final ICssSavingCallback callback;

    CssSavingCallbackAdapter(ICssSavingCallback callback)
    {
        super();
        this.callback = callback;
    }

    private CssSavingArgs createArgs(CssSavingInfo e)
    {
        CssSavingArgs args = new CssSavingArgs();
        args.setFileName(e.getFileName());
        args.setUri(e.getUri());
        args.setKeepStreamOpen(e.getKeepStreamOpen());
        args.setStreamHolder(e.getStream());

        return args;
    }

    @Override
    public final void onSaving(CssSavingInfo e)
    {
        ICssSavingCallback userCallback = this.callback;

        // Defaults are set before the callback check. With no user callback, the event keeps the
        // stream open with InputStream2.NULL and a StringUtil.EMPTY URI.
        e.setKeepStreamOpen(true);
        e.setStream(InputStream2.NULL);
        e.setUri(StringUtil.EMPTY);

        if (userCallback != null)
        {
            CssSavingArgs args = createArgs(e);
            userCallback.cssSaving(args);

            // The file name is also copied back, so the callback can rename the output as well as
            // redirect it.
            e.setStream(args.getStreamHolder());
            e.setKeepStreamOpen(args.getKeepStreamOpen());
            e.setUri(args.getUri());
            e.setFileName(args.getFileName());
        }
    }
}
