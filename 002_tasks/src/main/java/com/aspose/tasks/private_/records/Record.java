package com.aspose.tasks.private_.records;

/**
 * One record of a recorded drawing, as the record handlers play it back.
 */
public class Record {
}
