/*
 * Gives every resource, and every page without a stream, a fresh MemoryStream of its own, so
 * nothing touches the file system.
 */
package com.aspose.tasks.private_.resources;

import com.aspose.tasks.private_.io.MemoryStream;

/**
 * Saves each resource into a memory stream of its own, kept open, and refers to it by its file
 * name.
 */
public class MemoryResourceProvider implements ResourceStore, CssSavingCallback, FontSavingCallback, ImageSavingCallback {
    private void createStream(ResourceFile file) {
        file.setStream(new MemoryStream());
        // Kept open so that ResourceFile.complete only flushes and the bytes remain in the stream.
        file.setKeepStreamOpen(true);
        file.setUri(file.getFileName());
    }
    
    @Override
    public void saveCss(ResourceFile file) {
        this.createStream(file);
    }
    
    @Override
    public void saveFont(FontFile file) {
        this.createStream(file);
    }
    
    @Override
    public void saveImage(ImageFile file) {
        this.createStream(file);
    }
    
    @Override
    public void savePage(PageInfo page) {
        // A page that already carries a stream keeps it, and its leave-open flag stays untouched.
        if (page.getStream() != null)
            return;
        
        page.setStream(new MemoryStream());
        page.setLeaveOpen(true);
    }
}
