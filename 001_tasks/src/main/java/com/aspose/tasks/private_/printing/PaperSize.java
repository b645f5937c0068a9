/*
 * Immutable description of one paper size, built by PrinterRegistry from a print service's media
 * sizes. PrintSettingsAdapter reads its kind to pick the media size for a request.
 * EffectiveSettings.getBounds reads its width and height.
 */
package com.aspose.tasks.private_.printing;

/**
 * A paper size a printer offers: its name, its width and height in hundredths of an inch, its
 * paper kind code, and whether it is the printer's default.
 */
public class PaperSize {
    private final String paperName;
    private final int width;
    private final int height;
    private final int kind;
    private final boolean isDefault;

    public PaperSize(String paperName, int width, int height, int kind, boolean isDefault) {
        this.paperName = paperName;
        this.width = width;
        this.height = height;
        this.kind = kind;
        this.isDefault = isDefault;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getKind() {
        return kind;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
