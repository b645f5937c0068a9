package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.handlers.NoOpHandler;

/**
 * Sets the pixel offset mode; the outlines drawn do not depend on it.
 */
public class Record4022Handler extends NoOpHandler {
}
