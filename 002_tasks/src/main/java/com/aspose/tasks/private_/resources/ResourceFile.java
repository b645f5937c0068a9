/*
 * Takes one resource through its save: a callback fills in the stream, keep-open flag and URI from
 * the file name, and complete then ends the stream according to the flag.
 */
package com.aspose.tasks.private_.resources;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * A resource being saved: the saving callback sets the stream it is written to and the URI the
 * document refers to it by.
 */
public class ResourceFile {
    private String fileName;
    private String uri;
    private InputStream2 stream;
    /**
     * Defaults to false, so complete closes the stream of a file whose callback leaves the flag
     * unset.
     */
    private boolean keepStreamOpen;
    
    public final String getFileName() {
        return this.fileName;
    }
    
    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }
    
    public final String getUri() {
        return this.uri;
    }
    
    public final void setUri(String uri) {
        this.uri = uri;
    }
    
    public final InputStream2 getStream() {
        return this.stream;
    }
    
    public final void setStream(InputStream2 stream) {
        this.stream = stream;
    }
    
    public final boolean getKeepStreamOpen() {
        return this.keepStreamOpen;
    }
    
    public final void setKeepStreamOpen(boolean keepStreamOpen) {
        this.keepStreamOpen = keepStreamOpen;
    }
    
    /**
     * Called once the resource is written: the stream is flushed when the callback keeps it open,
     * closed otherwise.
     */
    public final void complete() {
        // The stream must have been set by now; a null stream makes either branch throw
        // NullPointerException.
        if (this.getKeepStreamOpen())
            this.getStream().flush();
        else
            this.getStream().close();
    }
}
