package com.aspose.tasks;

/**
 * Extractor of generic attribute values
 */

interface ItemValueExtractor {
    Object extractValue(ProjectItem pi);
}
