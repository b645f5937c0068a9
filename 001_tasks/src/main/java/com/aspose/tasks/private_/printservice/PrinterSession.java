/*
 * Holds the print service given at construction in a final field and offers no other behaviour.
 */
package com.aspose.tasks.private_.printservice;

import javax.print.PrintService;

/**
 * A print job's hold on the print service it prints to.
 */
public class PrinterSession {
    private final PrintService printService;

    public PrinterSession(PrintService printService) {
        this.printService = printService;
    }
}
