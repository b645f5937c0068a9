package com.aspose.tasks.private_.filter;

/**
 * What a filter term refers to.
 */
class FilterReference {
}
