/*
 * Bridges the internal CSS resource callback to the public ICssSavingCallback. saveCss first
 * resets the resource to keep its stream open, with an empty stream and URI. It then copies the
 * resource into CssSavingArgs, lets the user callback edit them, and writes the stream, keep-open
 * flag, URI and file name back.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.resources.CssSavingCallback;
import com.aspose.tasks.private_.resources.ResourceFile;

class CssSavingCallbackAdapter implements CssSavingCallback {

    private final ICssSavingCallback callback;

    CssSavingCallbackAdapter(ICssSavingCallback callback) {
        this.callback = callback;
    }

    private CssSavingArgs createArgs(ResourceFile args) {
        CssSavingArgs callbackArgs = new CssSavingArgs();
        callbackArgs.setFileName(args.getFileName());
        callbackArgs.setUri(args.getUri());
        callbackArgs.setKeepStreamOpen(args.getKeepStreamOpen());
        callbackArgs.setStreamHolder(args.getStream());
        return callbackArgs;
    }

    @Override
    public final void saveCss(ResourceFile args) {
        ICssSavingCallback callback = this.callback;
        // These defaults are set before the null check, so without a callback the resource still
        // ends up with no stream and an empty URI.
        args.setKeepStreamOpen(true);
        args.setStream(com.aspose.tasks.private_.io.InputStream2.NULL);
        args.setUri(StringUtil.EMPTY);
        if (callback == null) {
            return;
        }

        CssSavingArgs callbackArgs = this.createArgs(args);
        callback.cssSaving(callbackArgs);
        // Whatever the callback left in the args, including unchanged defaults, replaces the
        // resource's values.
        args.setStream(callbackArgs.getStreamHolder());
        args.setKeepStreamOpen(callbackArgs.getKeepStreamOpen());
        args.setUri(callbackArgs.getUri());
        args.setFileName(callbackArgs.getFileName());
    }
}
