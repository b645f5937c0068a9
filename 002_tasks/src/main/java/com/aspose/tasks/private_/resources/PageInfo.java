/*
 * Carries one page's index, name, stream and leave-open flag between the exporter and a
 * ResourceStore; savePage writes the stream and flag only while the stream is still null.
 */
package com.aspose.tasks.private_.resources;

import com.aspose.tasks.private_.io.InputStream2;

/**
 * A document page being saved: index -1 is the main document. The store sets the stream when
 * none is given.
 */
public class PageInfo {
    private int index;
    private String name;
    private InputStream2 stream;
    /**
     * Set by the store: false for a file stream it opened, true for a memory or null stream.
     */
    private boolean leaveOpen;
    
    public final int getIndex() {
        return this.index;
    }
    
    public final void setIndex(int index) {
        this.index = index;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final void setName(String name) {
        this.name = name;
    }
    
    public final InputStream2 getStream() {
        return this.stream;
    }
    
    public final void setStream(InputStream2 stream) {
        this.stream = stream;
    }
    
    public final boolean isLeaveOpen() {
        return this.leaveOpen;
    }
    
    public final void setLeaveOpen(boolean leaveOpen) {
        this.leaveOpen = leaveOpen;
    }
}
