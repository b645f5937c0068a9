/*
 * Sends each resource either to a file under the output directory or, for embedded style sheets,
 * to memory. It fills in the stream, keep-open flag and URI that ResourceFile.complete and the
 * page writer use afterwards.
 */
package com.aspose.tasks.private_.resources;

import com.aspose.tasks.private_.io.FileStream;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.io.PathUtil;

/**
 * Saves each resource as a file of its own name in the output directory and refers to it by that
 * name. Style sheets that are embedded in the document stay in memory.
 */
public class FileResourceProvider implements ResourceStore, CssSavingCallback, FontSavingCallback, ImageSavingCallback {
    private final String directory;
    private final boolean embedCss;
    
    public FileResourceProvider(String directory, boolean embedCss) {
        // A null directory becomes the empty string, so PathUtil.combine is never given null.
        this.directory = directory == null ? "" : directory;
        this.embedCss = embedCss;
    }
    
    private void createFile(ResourceFile file) {
        file.setStream(new FileStream(PathUtil.combine(this.directory, file.getFileName()), 2, 2));
        // False makes ResourceFile.complete close the file once the resource is written.
        file.setKeepStreamOpen(false);
        // The URI is the bare file name, without the directory prefix that the stream path uses.
        file.setUri(file.getFileName());
    }
    
    @Override
    public void saveCss(ResourceFile file) {
        if (this.embedCss) {
            file.setStream(new MemoryStream());
            // Kept open so that complete only flushes and the style text stays in memory.
            file.setKeepStreamOpen(true);
            file.setUri(file.getFileName());
        } else {
            this.createFile(file);
        }
    }
    
    @Override
    public void saveFont(FontFile file) {
        this.createFile(file);
    }
    
    @Override
    public void saveImage(ImageFile file) {
        this.createFile(file);
    }
    
    /**
     * A page that comes with a stream keeps it; any other page gets a file of its name.
     */
    @Override
    public void savePage(PageInfo page) {
        if (page.getStream() != null)
            return;
        
        page.setStream(new FileStream(PathUtil.combine(this.directory, page.getName()), 2, 2));
        page.setLeaveOpen(false);
    }
}
