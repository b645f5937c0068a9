package com.aspose.tasks.private_.printing;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidPrinterException;
import com.aspose.tasks.private_.printer.PrinterRegistry;
import com.aspose.tasks.private_.printservice.PrintServiceUtil;
import com.aspose.tasks.private_.printservice.PrinterSession;
import com.aspose.tasks.private_.runtime.Copyable;
import com.aspose.tasks.private_.runtime.Reflected;
import com.aspose.tasks.private_.runtime.StringUtil;

import javax.print.PrintService;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.Collections.ICollection;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Specifies information about how a document is printed, including the printer that prints it.
 */
@Reflected
public class PrinterSettings implements Copyable, Cloneable {

    /**
     * Gets the printer collate.
     */
    public boolean getCollate() {
        return this.collate;
    }


    /**
     * Gets the number of copies of the document to print.
     */
    public short getCopies() {
        return this.copies;
    }


    private int fromPage;
    private boolean collate;
    private int toPage;
    private int minimumCopies;
    private int orientationAngle;
    private int maximumCopies;
    private short copies;
    /**
     * Initialized before the initializer block and the printService field, so both see the default
     * printer name.
     */
    private String printerName = PrintServiceUtil.getDefaultPrinterName();
    private String outputFile;
    private ResolutionCollection resolutions;
    private PaperSizeCollection paperSizes;
    private PaperSourceCollection paperSources;
    private EffectiveSettings effectiveSettings;
    private boolean duplex;
    private boolean reverseOrder;
    private int landscapeAngle;
    private boolean printToFile;
    private int outputOffset;

    {
        resetDefaults();
    }

    /**
     * The print service of the selected printer.
     */
    private PrintService printService = PrintServiceUtil.findPrintService(printerName);

    /**
     * Initializes a new instance of the {@code PrinterSettings} class.
     */
    public PrinterSettings() {
        // The registry fills paper sizes, sources and resolutions first, because the builder reads
        // them.
        if (printService != null) {
            PrinterRegistry.forService(printService).apply(this);

            EffectiveSettings localEffectivePageSettings = PrinterSettingsBuilder.create(this, printService).build().getResult();
            this.effectiveSettings = localEffectivePageSettings;
        }
    }

    /**
     * Resets the property values to their defaults.
     */
    private void resetDefaults() {
        // These collections are reset to null. Their getters return null until something sets
        // them.
        this.resolutions = null;
        this.paperSizes = null;
        this.paperSources = null;
        this.effectiveSettings = null;

        this.minimumCopies = 1;
        this.fromPage = 1;
        // maxCopiesLimit is declared at the end of the class with no initializer, so this 9999
        // survives.
        this.maxCopiesLimit = 9999;
        this.toPage = 9999;
        this.copies = 1;
        this.collate = true;

    }

    /**
     * Sets the double-sided printing setting.
     *
     * @param value Double-sided.
     */
    public void setDuplex(boolean value) {
        this.duplex = value;
    }

    /**
     * Sets the printer collate.
     *
     * @param value printer collate.
     */
    public void setCollate(boolean value) {
        this.collate = value;
    }

    /**
     * Sets the number of copies of the document to print.
     *
     * @param value Number of copies of the document to print.
     */
    public void setCopies(short value) {
        // Zero is accepted; only negative values are rejected. fromPage and toPage follow the same
        // rule and are never checked against each other.
        if (value < 0) {
            throw new ArgumentException("The value of the Copies property is less than zero.");
        }
        this.copies = value;
    }

    /**
     * Gets the page settings targeting the current printer for the document being printed.
     */
    public EffectiveSettings getEffectiveSettings() {
        return this.effectiveSettings;
    }


    /**
     * Sets a value indicating the paper sizes supported by the printer.
     *
     * @param value The paper sizes supported by the printer.
     */
    public void setPaperSizes(PaperSizeCollection value) {
        paperSizes = value;
    }

    /**
     * Sets a value indicating the resolutions supported by the printer.
     *
     * @param value The collection of resolutions supported by the printer.
     */
    public void setResolutions(ResolutionCollection value) {
        resolutions = value;
    }

    public int getOutputOffset() {
        return outputOffset;
    }

    public void setOutputOffset(int value) {
        outputOffset = value;
    }

    /**
     * Gets the starting page printed for this document.
     */
    public int getFromPage() {
        return this.fromPage;
    }

    /**
     * Sets the starting page printed for this document.
     *
     * @param value The starting page printed for this document.
     */
    public void setFromPage(int value) {
        if (value < 0) {
            throw new ArgumentException("The value of the FromPage property is less than zero");
        }
        this.fromPage = value;
    }

    /**
     * Gets the names of all printers installed on the computer.
     */
    static public StringCollection getPrinterNames() {
        // Takes a snapshot of the installed printer names at the time of the call.
        return new StringCollection(PrintServiceUtil.getPrinterNames());
    }

    /**
     * Gets a value indicating whether this printer is the default printer.
     *
     * @return {@code true} if this printer is the default printer; otherwise, {@code false}.
     */
    public boolean isDefaultName() {
        return StringUtil.areEqual(printerName, PrintServiceUtil.getDefaultPrinterName());
    }

    /**
     * Gets a value indicating whether the printer settings are valid.
     *
     * @return {@code true} if the printer settings are valid; otherwise, {@code false}.
     */
    public boolean isValidPrinter() {
        return PrintServiceUtil.isValidPrinter(this.printerName);
    }

    /**
     * Gets the maximum number of copies that the printer allows you to print at one time.
     *
     * @return The maximum number of copies that the printer allows you to print at one time.
     */
    public int getMaximumCopies() {
        return this.maximumCopies;
    }

    /**
     * Sets the maximum number of copies that the printer allows you to print at one time.
     *
     * @param value The maximum number of copies a printer allows you to print at one time
     */
    public void setMaximumCopies(int value) {
        this.maximumCopies = value;
    }

    /**
     * Gets a value indicating the paper sizes that are supported by this printer.
     *
     * @return A value indicating the paper sizes that are supported by this printer.
     */
    public PaperSizeCollection getPaperSizes() {
        // Throws InvalidPrinterException for an invalid printer. Otherwise this can still return
        // null.
        if (!isValidPrinter()) {
            throw new InvalidPrinterException(this);
        }
        return this.paperSizes;
    }

    /**
     * Gets a value indicating the paper sources that are available in this printer.
     *
     * @return A value indicating the paper sources that are available in this printer.
     */
    public PaperSourceCollection getPaperSources() {
        if (!isValidPrinter()) {
            throw new InvalidPrinterException(this);
        }
        return this.paperSources;
    }

    /**
     * Sets a value indicating the paper sources that are available in this printer.
     *
     * @param value A value indicating the paper sources that are available in this printer.
     */
    public void setPaperSources(PaperSourceCollection value) {
        this.paperSources = value;
    }

    /**
     * Gets the file name when printing to file (as opposed to printing to port).
     *
     * @return The file name when printing to file
     */
    public String getOutputFile() {
        return this.outputFile;
    }

    /**
     * Sets the file name when printing to file (as opposed to printing to port).
     *
     * @param value The file name when printing to file
     */
    public void setOutputFile(String value) {
        this.outputFile = value;
    }

    /**
     * Gets the name of the printer to use.
     *
     * @return The name of the printer to use
     */
    public String getPrinterName() {
        return printerName;
    }


    /**
     * Sets the name of the printer to use.
     *
     * @param value The name of the printer to use
     */
    public void setPrinterName(String value) {
        // Setting the same name again does nothing, so the registry is not reapplied.
        if (StringUtil.areEqual(printerName, value)) {
            return;
        }
        printerName = value;
        printService = PrintServiceUtil.findPrintService(printerName);
        // Saves the user's choices, which applying the registry may overwrite. They are restored
        // only if apply and build both succeed. On an exception the new name stays and the
        // exception is dropped.
        String localString = getOutputFile();
        boolean bool = getCollate();
        short num = getCopies();
        int i = getFromPage();
        int j = getToPage();
        try {
            PrinterRegistry.forPrinterName(printerName).apply(this);

            EffectiveSettings localEffectivePageSettings = PrinterSettingsBuilder.create(this, printService).build().getResult();
            this.effectiveSettings = localEffectivePageSettings;

            this.outputFile = localString;
            this.collate = bool;
            this.copies = num;
            this.fromPage = i;
            this.toPage = j;
        } catch (Exception e) {
        }
    }

    /**
     * Gets a value specifying available printer resolutions.
     *
     * @return A value specifying available printer resolutions.
     */
    public ResolutionCollection getResolutions() {
        if (!isValidPrinter()) {
            throw new InvalidPrinterException(this);
        }
        return this.resolutions;
    }

    /**
     * Gets a value indicating what angle represents landscape orientation for the printer.
     *
     * @return A value indicating what angle represents landscape orientation for the printer.
     */
    public int getLandscapeAngle() {
        return this.orientationAngle;
    }

    /**
     * Gets a value indicating whether the print output will be sent to a file instead of to a port.
     *
     * @return {@code true} if the print output will be sent to a file; {@code false} if the print output will be sent to a port. The default is {@code false}.
     */
    public boolean isPrintToFile() {
        return printToFile;
    }

    /**
     * Sets a value indicating whether the print output will be sent to a file instead of a port.
     *
     * @param value {@code true} if the print output will be sent to a file; {@code false} if the print output will be sent to a port. The default is {@code false}.
     */
    public void setPrintToFile(boolean value) {
        printToFile = value;
    }

    /**
     * Gets a value indicating whether the printer prints the pages in reverse order.
     *
     * @return {@code true} if the printer prints the pages in reverse order; otherwise, {@code false}.
     */
    public boolean isReverseOrder() {
        return reverseOrder;
    }

    /**
     * Sets a value indicating whether the printer prints the pages in reverse order.
     *
     * @param value given reverse order.
     *              {@code true} if the printer prints the pages in reverse order; otherwise, {@code false}.
     */
    public void setReverseOrder(boolean value) {
        this.reverseOrder = value;
    }

    /**
     * Gets the ending page printed for this document.
     */
    public int getToPage() {
        return this.toPage;
    }

    /**
     * Sets the ending page printed for this document.
     *
     * @param value The ending page printed for this document.
     */
    public void setToPage(int value) {
        if (value < 0) {
            throw new ArgumentException("The value of the ToPage property is less than zero");
        }
        this.toPage = value;
    }

    @Override
    public Object copy() {
        try {
            // Object.clone is shallow, so the collections and effectiveSettings are shared with
            // the original.
            PrinterSettings localPrinterSettings = (PrinterSettings) clone();
            return (Object) localPrinterSettings;
        } catch (CloneNotSupportedException localCloneNotSupportedException) {
            throw new RuntimeException(localCloneNotSupportedException);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        PrinterSettings localPrinterSettings = (PrinterSettings) super.clone();
        return localPrinterSettings;
    }

    @Override
    public String toString() {
        return StringUtil.concat(new Object[]{"Printer [PrinterSettings ",
                this.printerName, " Copies=",
                Short.valueOf(this.copies), " Collate=",
                Boolean.valueOf(this.collate), " Duplex=",
                Boolean.valueOf(this.duplex), " FromPage=",
                Integer.valueOf(this.fromPage), " LandscapeAngle=",
                Integer.valueOf(this.landscapeAngle), " MaximumCopies=",
                Integer.valueOf(this.maximumCopies), " OutputPort=",
                " ToPage=", Integer.valueOf(this.toPage), "]"});
    }

    public PrintService getPrintService() {
        return printService;
    }

    /*internal*/ PrinterSession openPrinterSession(EffectiveSettings ps) {
        // The session is bound to this object's print service.
        return new PrinterSession(printService);
    }


    /**
     * Specifies the paper sizes supported by a printer. Used by {@code PrinterSettings}.
     */
    static public class PaperSizeCollection implements ICollection {

        /**
         * Copies the array's elements in order, so later changes to the array do not show here. A
         * null array throws.
         */
        private ItemList items = new ItemList();

        public PaperSizeCollection(PaperSize[] paperSize) {
            for (int i = 0; i < paperSize.length; i++) {
                items.add(paperSize[i]);
            }
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public Object getSyncRoot() {
            return this;
        }

        public PaperSize getPaperSize(int index) {
            Object item = items.get(index);
            // Gives null for a null entry instead of failing.
            return (item instanceof PaperSize) ? (PaperSize) item : null;
        }

        @Override
        public ItemIterator iterator() {
            return items.iterator();
        }

        @Override
        public void copyTo(ArrayHelper dest, int index) {
            items.copyToTArray(ArrayHelper.unwrap(dest), index);
        }
    }

    /**
     * Specifies the resolutions supported by a printer.
     */
    static public class ResolutionCollection implements ICollection {

        private ItemList items = new ItemList();

        public ResolutionCollection(Resolution[] resolution) {
            for (int i = 0; i < resolution.length; i++) {
                items.add(resolution[i]);
            }
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public Object getSyncRoot() {
            return this;
        }

        public Resolution getResolution(int index) {
            Object item = items.get(index);
            return (item instanceof Resolution) ? (Resolution) item : null;
        }

        @Override
        public ItemIterator iterator() {
            return items.iterator();
        }

        @Override
        public void copyTo(ArrayHelper dest, int index) {
            items.copyToTArray(ArrayHelper.unwrap(dest), index);
        }
    }

    /**
     * Specifies the paper sources supported by a printer as part of a {@code PrinterSettings} object.
     */
    static public class PaperSourceCollection implements ICollection {

        private ItemList items = new ItemList();

        public PaperSourceCollection(PaperSource[] paperSource) {
            for (int i = 0; i < paperSource.length; i++) {
                items.add(paperSource[i]);
            }
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public Object getSyncRoot() {
            return this;
        }

        public PaperSource getPaperSource(int index) {
            Object item = items.get(index);
            return (item instanceof PaperSource) ? (PaperSource) item : null;
        }

        @Override
        public ItemIterator iterator() {
            return items.iterator();
        }

        @Override
        public void copyTo(ArrayHelper dest, int index) {
            items.copyToTArray(ArrayHelper.unwrap(dest), index);
        }
    }

    /**
     * Specifies the printers installed on the computer. Used by the {@code PrinterSettings} class.
     */
    static public class StringCollection implements ICollection {

        /**
         * Keeps the caller's array itself, so later changes to that array show here.
         */
        private String[] names;

        public StringCollection(String[] names) {
            this.names = names;
        }

        @Override
        public int size() {
            return names.length;
        }

        @Override
        public Object getSyncRoot() {
            return this;
        }

        @Override
        public ItemIterator iterator() {
            return ArrayHelper.wrap((Object) names).iterator();
        }

        @Override
        public void copyTo(ArrayHelper dest, int index) {
            ArrayHelper.wrap((Object) names).copyTo(dest, index);
        }
    }


    private int maxCopiesLimit;


}
