package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.handlers.NoOpHandler;

/**
 * Sets the interpolation of scaled images; the outlines drawn do not depend on it.
 */
public class Record4021Handler extends NoOpHandler {
}
