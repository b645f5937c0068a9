/*
 * Gives one shared print stream that drops all output, so trace calls anywhere write nothing.
 */
package com.aspose.tasks.private_.diagnostics;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * The debug trace. It is off: what is printed to out is dropped.
 */
public final class DebugLog {
    public static final PrintStream out = new PrintStream(OutputStream.nullOutputStream());

    private DebugLog() {
    }
}
