package com.aspose.tasks.private_.elements;

/**
 * The content of an element once laid out.
 */
public interface ArrangedLayout {
    /** The fragments the content was laid out in. */
    FragmentSet getFragments();
}
