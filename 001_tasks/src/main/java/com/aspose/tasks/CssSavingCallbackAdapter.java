package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.saving.ResourceSavingArgs;
import com.aspose.tasks.private_.saving.ResourceSavingCallback;

class CssSavingCallbackAdapter implements ResourceSavingCallback {

    private final ICssSavingCallback callback;

    CssSavingCallbackAdapter(ICssSavingCallback callback) {
        this.callback = callback;
    }

    private CssSavingArgs createArgs(ResourceSavingArgs args) {
        CssSavingArgs callbackArgs = new CssSavingArgs();
        callbackArgs.setFileName(args.getFileName());
        callbackArgs.setUri(args.getUri());
        callbackArgs.setKeepStreamOpen(args.getKeepStreamOpen());
        callbackArgs.setStreamInternal(args.getStream());
        return callbackArgs;
    }

    @Override
    public final void resourceSaving(ResourceSavingArgs args) {
        ICssSavingCallback callback = this.callback;
        args.setKeepStreamOpen(true);
        args.setStream(com.aspose.tasks.private_.io.OutputStream.NULL);
        args.setUri(StringUtil.EMPTY);
        if (callback == null) {
            return;
        }

        CssSavingArgs callbackArgs = this.createArgs(args);
        callback.cssSaving(callbackArgs);
        args.setStream(callbackArgs.getStreamInternal());
        args.setKeepStreamOpen(callbackArgs.getKeepStreamOpen());
        args.setUri(callbackArgs.getUri());
        args.setFileName(callbackArgs.getFileName());
    }
}
