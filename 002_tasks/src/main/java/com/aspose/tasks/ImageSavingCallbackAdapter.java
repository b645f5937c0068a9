/*
 * Bridges the internal image-saving callback to the public IImageSavingCallback. Before each image
 * is saved it resets the stream, URI and keep-open flag, lets the user callback adjust a copy of
 * the arguments, and then writes the chosen values back.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.io.InputStream2;

class ImageSavingCallbackAdapter implements com.aspose.tasks.private_.resources.ImageSavingCallback {

    private final IImageSavingCallback callback;

    public ImageSavingCallbackAdapter(IImageSavingCallback callback) {
        this.callback = callback;
    }

    private ImageSavingArgs toSavingArgs(com.aspose.tasks.private_.resources.ImageFile savingArgs) {
        ImageSavingArgs s = new ImageSavingArgs();
        s.setFileName(savingArgs.getFileName());
        s.setUri(savingArgs.getUri());
        s.setKeepStreamOpen(savingArgs.getKeepStreamOpen());
        s.setStreamHolder(savingArgs.getStream());
        s.setFormat(mapFormat(savingArgs.getFormat()));
        return s;
    }

    /**
     * Passes format codes 0 through 7 through unchanged. Any other code throws
     * ArgumentOutOfRangeException, so unsupported formats fail before the callback runs.
     */
    private int mapFormat(int format) {

        switch (format) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), format, null);
        }

    }

    @Override
    public final void saveImage(com.aspose.tasks.private_.resources.ImageFile savingArgs) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        IImageSavingCallback callbackRef = callback;
        // These defaults are set before the copy is made, so the callback sees a NULL stream and
        // an empty URI. With no callback they stay as the values used for saving.
        savingArgs.setKeepStreamOpen(true);
        savingArgs.setStream(InputStream2.NULL);
        savingArgs.setUri(StringUtil.EMPTY);

        if (callbackRef != null) {
            ImageSavingArgs args = toSavingArgs(savingArgs);
            callbackRef.imageSaving(args);
            // Only format, keep-open flag, URI and file name are copied back; the stream holder
            // chosen by the callback is not.
            savingArgs.setFormat(args.getFormat());
            savingArgs.setKeepStreamOpen(args.getKeepStreamOpen());
            savingArgs.setUri(args.getUri());
            savingArgs.setFileName(args.getFileName());
        }
    }
}
