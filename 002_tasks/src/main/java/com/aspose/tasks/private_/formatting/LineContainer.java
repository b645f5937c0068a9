/*
 * Keeps lines in the order add receives them, indexed from 0 by get. complete only sets a flag:
 * add still works after it, so the flag records the state but enforces nothing.
 */
package com.aspose.tasks.private_.formatting;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines a layout pass produces, in order; complete marks that no more lines follow.
 */
public class LineContainer {
    private final List<StyleNode> lines = new ArrayList<StyleNode>();
    private boolean completed;

    public final void add(StyleNode line) {
        lines.add(line);
    }

    public final StyleNode get(int index) {
        return lines.get(index);
    }

    public final int count() {
        return lines.size();
    }

    public final void complete() {
        completed = true;
    }

    public final boolean isCompleted() {
        return completed;
    }
}
