/*
 * Stand-in printer for machines with no printer device (stubs/: not part of the library).
 * The print service of FilePrintServiceLookup: it takes pageable and printable documents and
 * writes their pages to PNG files (see FilePrintJob).
 */
package stubs.printing;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrinterName;
import javax.print.attribute.standard.PrinterState;
import javax.print.event.PrintServiceAttributeListener;

public class FilePrintService implements PrintService {
    public static final String NAME = "File Printer";

    private static final DocFlavor[] FLAVORS = {
            DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE};
    private static final Class<?>[] CATEGORIES = {
            JobName.class, Copies.class, Media.class, OrientationRequested.class, MediaPrintableArea.class};

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public DocPrintJob createPrintJob() {
        return new FilePrintJob(this);
    }

    @Override
    public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
    }

    @Override
    public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
    }

    @Override
    public PrintServiceAttributeSet getAttributes() {
        PrintServiceAttributeSet set = new HashPrintServiceAttributeSet();
        set.add(new PrinterName(NAME, null));
        set.add(PrinterState.IDLE);
        return set;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
        if (category == PrinterName.class) {
            return (T) new PrinterName(NAME, null);
        }
        if (category == PrinterState.class) {
            return (T) PrinterState.IDLE;
        }
        return null;
    }

    @Override
    public DocFlavor[] getSupportedDocFlavors() {
        return FLAVORS.clone();
    }

    @Override
    public boolean isDocFlavorSupported(DocFlavor flavor) {
        for (DocFlavor f : FLAVORS) {
            if (f.equals(flavor)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Class<?>[] getSupportedAttributeCategories() {
        return CATEGORIES.clone();
    }

    @Override
    public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
        for (Class<?> c : CATEGORIES) {
            if (c == category) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
        if (category == JobName.class) {
            return new JobName("print", null);
        }
        if (category == Copies.class) {
            return new Copies(1);
        }
        if (category == Media.class) {
            return MediaSizeName.ISO_A4;
        }
        if (category == OrientationRequested.class) {
            return OrientationRequested.PORTRAIT;
        }
        return null;
    }

    @Override
    public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor,
                                              AttributeSet attributes) {
        if (category == Media.class) {
            return new Media[]{MediaSizeName.ISO_A4, MediaSizeName.NA_LETTER, MediaSizeName.NA_LEGAL,
                    MediaSizeName.ISO_A3, MediaSizeName.ISO_A5};
        }
        if (category == OrientationRequested.class) {
            return new OrientationRequested[]{OrientationRequested.PORTRAIT, OrientationRequested.LANDSCAPE,
                    OrientationRequested.REVERSE_LANDSCAPE};
        }
        if (category == Copies.class) {
            return new javax.print.attribute.standard.CopiesSupported(1, 999);
        }
        if (category == MediaPrintableArea.class) {
            // the whole sheet of the asked media (A4 when none is asked) is printable
            Object media = attributes == null ? null : attributes.get(Media.class);
            MediaSize size = MediaSize.getMediaSizeForName(
                    media instanceof MediaSizeName ? (MediaSizeName) media : MediaSizeName.ISO_A4);
            return new MediaPrintableArea[]{new MediaPrintableArea(0, 0, size.getX(MediaSize.INCH),
                    size.getY(MediaSize.INCH), MediaPrintableArea.INCH)};
        }
        return getDefaultAttributeValue(category);
    }

    @Override
    public boolean isAttributeValueSupported(Attribute attribute, DocFlavor flavor, AttributeSet attributes) {
        // Only the attribute's category and the flavor are checked, never the value, so
        // Copies(5000) passes even though the supported range given for Copies ends at 999.
        return isAttributeCategorySupported(attribute.getCategory())
                && (flavor == null || isDocFlavorSupported(flavor));
    }

    @Override
    public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
        // Always null, which the PrintService contract reads as every requested attribute being
        // supported; the flavor and attribute set passed in are ignored.
        return null;
    }

    @Override
    public ServiceUIFactory getServiceUIFactory() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FilePrintService;
    }

    @Override
    public int hashCode() {
        return NAME.hashCode();
    }

    @Override
    public String toString() {
        return NAME;
    }
}
