/*
 * Builds a javax.print request attribute set from printer settings. createModel makes a fresh
 * model, stores it in the model field, adds copies and collation, and then calls applyPageSettings
 * with the settings' page settings. applyPageSettings writes into whichever model is stored, so it
 * must come after createModel. The set is a hash attribute set, so adding a media size name, a
 * printable area or an orientation again replaces the earlier value of that category. Repeated
 * calls therefore update the values rather than pile up.
 */
package com.aspose.tasks.private_.printer;

import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.media.MediaSizeConverter;
import com.aspose.tasks.private_.printing.EffectiveSettings;
import com.aspose.tasks.private_.printing.PrinterSettings;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.SheetCollate;

/**
 * Turns printer settings into the attributes of a print request: copies and collation from the
 * printer settings, paper, printable area and orientation from the page settings.
 * applyPageSettings updates the attributes of the model createModel built last.
 */
public final class PrintSettingsAdapter {
    /**
     * The attributes of one print request.
     */
    public static final class PrintModel {
        private final PrintRequestAttributeSet attributeSet = new HashPrintRequestAttributeSet();

        public PrintRequestAttributeSet getAttributeSet() {
            return attributeSet;
        }
    }

    private final PrinterSettings settings;
    /**
     * Holds the model that createModel built last; applyPageSettings writes into it.
     */
    private PrintModel model;

    public PrintSettingsAdapter(PrinterSettings settings) {
        this.settings = settings;
    }

    public PrintModel createModel() {
        model = new PrintModel();
        PrintRequestAttributeSet attributes = model.getAttributeSet();
        attributes.add(new Copies(settings.getCopies()));
        attributes.add(settings.getCollate() ? SheetCollate.COLLATED : SheetCollate.UNCOLLATED);
        applyPageSettings(settings.getEffectiveSettings());
        return model;
    }

    public void applyPageSettings(EffectiveSettings pageSettings) {
        PrintRequestAttributeSet attributes = model.getAttributeSet();
        // The paper kind code of the page's paper size picks the media size, and the request
        // carries that size's name.
        MediaSize mediaSize = MediaSizeConverter.fromPaperKind(pageSettings.getPaperSize().getKind());
        attributes.add(mediaSize.getMediaSizeName());
        RectangleF area = pageSettings.getPrintableArea();
        // Without a printable area, the request keeps whatever area it already had, or none.
        // Example: an area at (25, 25) sized 800 by 1050 becomes 0.25, 0.25, 8 by 10.5 inches.
        if (area != null) {
            // hundredths of an inch to inches
            attributes.add(new MediaPrintableArea(area.getX() / 100, area.getY() / 100,
                    area.getWidth() / 100, area.getHeight() / 100, MediaPrintableArea.INCH));
        }
        attributes.add(pageSettings.isLandscape() ? OrientationRequested.LANDSCAPE : OrientationRequested.PORTRAIT);
    }
}
