/*
 * Bridges the internal image-saving callback to a public IImageSavingCallback. saveImage first
 * resets the resource to keep-open, a null stream and an empty URI, then, if a callback is set,
 * copies the resource fields into ImageSavingArgs, lets the callback change them and writes
 * stream, keep-open flag, URI and file name back.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

class ImageSavingAdapter implements com.aspose.tasks.private_.resources.ImageSavingCallback {
    private final IImageSavingCallback callback;

    public ImageSavingAdapter(IImageSavingCallback callback) {
        this.callback = callback;
    }

    private ImageSavingArgs buildArgs(com.aspose.tasks.private_.resources.ImageFile res) {
        ImageSavingArgs args = new ImageSavingArgs();
        args.setFileName(res.getFileName());
        args.setUri(res.getUri());
        args.setKeepStreamOpen(res.getKeepStreamOpen());
        args.setStreamHolder(res.getStream());
        args.setFormat(validateFormat(res.getFormat()));
        return args;
    }

    /**
     * Formats 0 to 7 pass through unchanged; any other value throws ArgumentOutOfRangeException
     * before the callback runs.
     */
    private int validateFormat(int value) {
        switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return value;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), value, null);
        }
    }

    @Override
    public final void saveImage(com.aspose.tasks.private_.resources.ImageFile res) {
        IImageSavingCallback cb = callback;
        // These defaults are applied before the null check, so without a callback the resource
        // still ends up with them.
        res.setKeepStreamOpen(true);
        res.setStream(com.aspose.tasks.private_.io.InputStream2.NULL);
        res.setUri(StringUtil.EMPTY);
        if (cb == null) return;
        ImageSavingArgs args = buildArgs(res);
        cb.imageSaving(args);
        res.setStream(args.getStreamHolder());
        res.setKeepStreamOpen(args.getKeepStreamOpen());
        res.setUri(args.getUri());
        res.setFileName(args.getFileName());
    }
}
