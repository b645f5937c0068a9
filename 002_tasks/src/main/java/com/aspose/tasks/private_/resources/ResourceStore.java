/*
 * Implementations give a page a stream when it has none.
 */
package com.aspose.tasks.private_.resources;

/**
 * Sets where each document page of the export is written.
 */
public interface ResourceStore {
    void savePage(PageInfo page);
}
