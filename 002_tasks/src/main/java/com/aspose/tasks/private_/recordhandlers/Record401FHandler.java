package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.handlers.NoOpHandler;

/**
 * Sets the text rendering hint; the outlines drawn do not depend on it.
 */
public class Record401FHandler extends NoOpHandler {
}
