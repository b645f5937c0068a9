package com.aspose.tasks.private_.recordhandlers;

import com.aspose.tasks.private_.handlers.NoOpHandler;

/**
 * Sets the origin of hatch and texture patterns; the outlines drawn do not depend on it.
 */
public class Record401DHandler extends NoOpHandler {
}
