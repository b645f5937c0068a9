/*
 * Writes stage trace lines through java.util.logging at FINE, as the worker followed by a colon
 * and the message, so they show only when FINE is enabled.
 */
package com.aspose.tasks.private_.pipeline;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The trace of the pipeline stages: what a stage did, logged at the fine level.
 */
public final class PipelineLog {
    private static final Logger LOGGER = Logger.getLogger(PipelineLog.class.getName());

    private PipelineLog() {
    }

    public static void log(String message, Object worker) {
        LOGGER.log(Level.FINE, "{0}: {1}", new Object[] {worker, message});
    }
}
