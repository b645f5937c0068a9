package com.aspose.tasks.private_.elements;

import com.aspose.tasks.private_.formatting.StyleNode;

/**
 * The laid-out fragments of an element's content.
 */
public interface FragmentSet {
    /** The style tree of the fragments. */
    StyleNode getContent();
}
