package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;
import com.aspose.tasks.private_.printing.PrinterSettings;

/**
 * The exception that is thrown when you have
 * attempted to print with an invalid printer.
 */
@ClrExceptionMarker
public class InvalidPrinterException extends SystemException {

    /**
     * Constructor
     * @param settings The relevant information of the printer in question.
     */
    public InvalidPrinterException(final PrinterSettings settings) {
        // Settings must be non-null, because buildMessage calls getPrinterName on them first.
        super(buildMessage(settings));
    }

    /**
     * Constructor
     * @param message Details about the exception.
     */
    public InvalidPrinterException(final String message) {
        // The message is passed through StringUtil.format with no arguments instead of being used
        // verbatim.
        super(StringUtil.format(message, new Object[0]));
    }

    /**
     * Builds the exception message from the printer settings.
     * @param settings the printer settings
     * @return the message for the exception.
     */
    private static String buildMessage(final PrinterSettings settings){
        // A null or empty printer name is read as no printer being installed.
        if ((settings.getPrinterName() == null) || StringUtil.areEqual(settings.getPrinterName(), StringUtil.EMPTY)){
            return "No Printers Installed";
        }
        else{
            return StringUtil.format("Tried to access printer '{0}' with invalid settings.", new Object[]{settings.getPrinterName()});
        }
    }
}
