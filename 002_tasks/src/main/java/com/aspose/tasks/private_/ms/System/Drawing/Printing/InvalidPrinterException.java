/*
 * Exception for printer access problems, whose message is either derived from the printer settings
 * or taken from the caller.
 */
package com.aspose.tasks.private_.ms.System.Drawing.Printing;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;
import com.aspose.tasks.private_.ms.System.SystemException;
import com.aspose.tasks.private_.printing.PrinterSettings;

@ClrExceptionMarker
public class InvalidPrinterException
    extends
        SystemException
{
    public InvalidPrinterException(PrinterSettings settings)
    {
        // settings must not be null, because describePrinterError calls getPrinterName on it.
        super(describePrinterError(settings));
    }

    public InvalidPrinterException(String message)
    {
        super(StringUtil.format(message));
    }

    private static String describePrinterError(PrinterSettings settings)
    {
        // A null or empty printer name yields the fixed "No Printers Installed" text. Any other
        // name is inserted into the invalid-settings message, so the name "P1" gives "Tried to
        // access printer 'P1' with invalid settings."
        if (settings.getPrinterName() == null || StringUtil.areEqual(settings.getPrinterName(), StringUtil.EMPTY))
        {
            return "No Printers Installed";
        }

        return StringUtil.format("Tried to access printer '{0}' with invalid settings.", settings.getPrinterName());
    }
}
