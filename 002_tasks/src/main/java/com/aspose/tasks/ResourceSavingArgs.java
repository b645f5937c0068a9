/*
 * Holds the target of a resource save: a file name, a URI, and an output stream kept wrapped in an
 * InputStream2 holder, plus whether that stream stays open. closeStreamIfRequired flushes the
 * stream when it is kept open and closes it otherwise. A stream must be set first, because the
 * holder field starts null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

import java.io.OutputStream;

public class ResourceSavingArgs {
    private String fileName;
    private boolean keepStreamOpen;
    private InputStream2 streamHolder;
    private String uri;

    public final void closeStreamIfRequired() {
        if (getKeepStreamOpen())
            getStreamHolder().flush();
        else
            getStreamHolder().close();
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setFileName(String value) {
        fileName = value;
    }

    public final boolean getKeepStreamOpen() {
        return keepStreamOpen;
    }

    public final void setKeepStreamOpen(boolean value) {
        keepStreamOpen = value;
    }

    public final OutputStream getStream() {
        return getStreamHolder().toOutputStream();
    }

    public final void setStream(OutputStream value) {
        setStreamHolder(InputStream2.wrap(value));
    }

    InputStream2 getStreamHolder() {
        return streamHolder;
    }

    void setStreamHolder(InputStream2 streamHolder) {
        this.streamHolder = streamHolder;
    }

    public final String getUri() {
        return uri;
    }

    public final void setUri(String value) {
        uri = value;
    }
}
