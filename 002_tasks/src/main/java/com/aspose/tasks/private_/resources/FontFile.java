/*
 * Adds a face name and bold and italic flags to the file name, stream and URI inherited from
 * ResourceFile; all three default to null and false until set.
 */
package com.aspose.tasks.private_.resources;

/**
 * A font file being saved, with the face it holds.
 */
public class FontFile extends ResourceFile {
    private String fontName;
    private boolean bold;
    private boolean italic;
    
    public final String getFontName() {
        return this.fontName;
    }
    
    public final void setFontName(String fontName) {
        this.fontName = fontName;
    }
    
    public final boolean isBold() {
        return this.bold;
    }
    
    public final void setBold(boolean bold) {
        this.bold = bold;
    }
    
    public final boolean isItalic() {
        return this.italic;
    }
    
    public final void setItalic(boolean italic) {
        this.italic = italic;
    }
}
