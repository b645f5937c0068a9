/*
 * Holds the state saved when a graphics container was opened, so that getState can hand it back
 * when the container ends.
 */
package com.aspose.tasks.private_.path;

/**
 * A graphics container opened by beginContainer; endContainer restores the state saved when it
 * was opened.
 */
public class Container {
    private final SavedState state;

    public Container(SavedState state) {
        this.state = state;
    }

    public SavedState getState() {
        return state;
    }
}
