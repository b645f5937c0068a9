/*
 * Holds three sections (left, center and right), each either a structure parsed by FieldCodeParser
 * or null. Callers read the sections through the getters, and a null section means there was no
 * text to parse.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

final class HeaderFooter {
    /**
     * Shared instance whose three sections are all null. The cast picks the constructor that takes
     * parsed arrays.
     */
    public static final HeaderFooter EMPTY = new HeaderFooter((ResolvedSeoArray) null, null, null);

    private ResolvedSeoArray center;

    private ResolvedSeoArray left;

    private ResolvedSeoArray right;

    /**
     * Parses only the sections that hold text. A null or empty string leaves that section null
     * instead of passing it to the parser.
     */
    public HeaderFooter(final String left, final String center, final String right) {
        if (!StringUtil.isNullOrEmpty(left)) {
            this.left = FieldCodeParser.parseStructure(left);
        }
        if (!StringUtil.isNullOrEmpty(center)) {
            this.center = FieldCodeParser.parseStructure(center);
        }
        if (!StringUtil.isNullOrEmpty(right)) {
            this.right = FieldCodeParser.parseStructure(right);
        }
    }

    /**
     * Stores already parsed sections directly, with no parsing and no null check.
     */
    HeaderFooter(final ResolvedSeoArray left, final ResolvedSeoArray center,
            final ResolvedSeoArray right) {
        this.left = left;
        this.right = right;
        this.center = center;
    }

    public final ResolvedSeoArray getCenter() {
        return center;
    }

    public final ResolvedSeoArray getLeft() {
        return left;
    }

    public final ResolvedSeoArray getRight() {
        return right;
    }
}
