package com.aspose.tasks.private_.resources;

/**
 * The page box settings of the exported document: the save options hold a default one, which
 * the export context takes over.
 */
public class ResourceSavingCallback {
}
