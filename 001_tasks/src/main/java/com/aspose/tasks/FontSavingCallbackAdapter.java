/*
 * Connects the font layer's saving hook to a user IFontSavingCallback. For each font face it first
 * resets the output target. If a callback is set, it then passes the face's file name, URI, stream
 * and keep-open flag in a FontSavingArgs and copies the callback's choices back onto the face.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.fonts.FontFace;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.StringUtil;

class FontSavingCallbackAdapter implements com.aspose.tasks.private_.fonts.FontSavingHandler {
    private final IFontSavingCallback callback;

    public FontSavingCallbackAdapter(final IFontSavingCallback callback) {
        this.callback = callback;
    }

    private FontSavingArgs createArgs(final com.aspose.tasks.private_.fonts.FontSaveInfo fontInfo) {
        FontSavingArgs args = new FontSavingArgs();
        args.setFileName(fontInfo.getFileName());
        args.setUri(fontInfo.getUri());
        args.setKeepStreamOpen(fontInfo.getKeepStreamOpen());
        args.setStreamHolder(fontInfo.getStream());
        return args;
    }

    @Override
    public final void handleFontSaving(final FontFace fontFace) {
        IFontSavingCallback savingCallback = callback;

        // These defaults are applied before the null check, so with no callback each face ends
        // with the NULL stream kept open and an empty URI.
        fontFace.setKeepStreamOpen(true);
        fontFace.setStream(InputStream2.NULL);

        fontFace.setUri(StringUtil.EMPTY);

        if (savingCallback == null) {
            return;
        }

        // The face is cast to FontSaveInfo to read its settings. Whatever the callback leaves in
        // args then overrides the defaults set above.
        FontSavingArgs args = createArgs((com.aspose.tasks.private_.fonts.FontSaveInfo) fontFace);
        savingCallback.fontSaving(args);

        fontFace.setStream(args.getStreamHolder());
        fontFace.setKeepStreamOpen(args.getKeepStreamOpen());
        fontFace.setUri(args.getUri());
        fontFace.setFileName(args.getFileName());
    }
}
