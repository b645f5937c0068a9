/*
 * One shared instance sends every resource and every page without a stream to InputStream2.NULL,
 * with an empty URI, so the export runs without output.
 */
package com.aspose.tasks.private_.resources;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * Discards every resource: it is written to the null stream and has no URI.
 */
public class NullResourceProvider implements ResourceStore, CssSavingCallback, FontSavingCallback, ImageSavingCallback {
    /**
     * The private constructor makes INSTANCE the only instance.
     */
    public static final NullResourceProvider INSTANCE = new NullResourceProvider();
    
    private NullResourceProvider() {
    }
    
    private static void discard(ResourceFile file) {
        file.setStream(InputStream2.NULL);
        // Kept open because the null stream is shared: complete then flushes it rather than
        // closing it for every later resource.
        file.setKeepStreamOpen(true);
        file.setUri(StringUtil.EMPTY);
    }
    
    @Override
    public void saveCss(ResourceFile file) {
        discard(file);
    }
    
    @Override
    public void saveFont(FontFile file) {
        discard(file);
    }
    
    @Override
    public void saveImage(ImageFile file) {
        discard(file);
    }
    
    @Override
    public void savePage(PageInfo page) {
        if (page.getStream() != null)
            return;
        
        page.setStream(InputStream2.NULL);
        page.setLeaveOpen(true);
    }
}
