package com.aspose.tasks.private_.conversion;

/**
 * One running position of a content-model match.
 */
public class KeyEntry {
}
