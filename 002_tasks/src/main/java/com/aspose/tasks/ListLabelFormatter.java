/*
 * Builds a label by filling index slots with characters of an input string and interleaving them
 * with each group's literal text. Groups and their slots are walked from last to first, so
 * characters are taken from the end of the input backwards. applyCase forces upper or lower case
 * only when exactly one of those flags is set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

class ListLabelFormatter {
    private final boolean upperCase, trailing, lowerCase;
    private final Collection2<Group> groups;

    ListLabelFormatter(Collection2<Group> groups, boolean uppercase, boolean lowercase, boolean trailing) {
        this.groups = groups;
        this.upperCase = uppercase;
        this.lowerCase = lowercase;
        this.trailing = trailing;
    }

    private String applyCase(String value) {
        if (this.upperCase && !this.lowerCase)
            return StringUtil.toUpper(value);
        else if (this.lowerCase && !this.upperCase)
            return StringUtil.toLower(value);
        else
            return value;
    }

    /**
     * Counts the index slots across all groups, which is how many input characters the label
     * consumes.
     */
    private static int countIndices(AssignmentList<Group> groups) {
        Iterator enumerator = groups.iterator();
        int count = 0;
        while (enumerator.hasNext())
            count += ((Group) enumerator.next()).getIndices().size();
        return count;
    }

    final String format(String start) {
        int total = ListLabelFormatter.countIndices(this.groups);
        int len = start == null ? 0 : start.length();
        int idx = len - 1;
        TextBuilder builder = new TextBuilder();
        // Without the trailing flag and with enough input, idx is moved to total - 1. The first
        // total characters then fill the slots, and the rest after idx is appended after them.
        // With total 2 and "ABCD", the slots get A and B and "CD" follows.
        if (!this.trailing && len >= total) {
            idx -= len - total;
            if (start != null && idx < len) builder.append(this.applyCase(StringUtil.substring(start, idx + 1)));
        }

        for (int i = this.groups.size() - 1; i >= 0; i--) {
            ListLabelFormatter.Group g = this.groups.get(i);
            // The one-element array lets formatIndices hand back how far idx moved.
            int[] num = new int[]{idx};
            builder.insert(0, this.formatIndices(start, g.getIndices(), num));
            idx = num[0];
            builder.insert(0, g.getText());
        }

        return builder.toString();
    }

    private String formatIndices(String str, Collection2<Integer> specs, int[] idx) {
        TextBuilder builder = new TextBuilder();

        for (int j = specs.size() - 1; j >= 0; --j) {
            builder.insert(0, this.formatChar(str, specs.get(j), idx[0]));
            --idx[0];
        }

        return builder.toString();
    }

    private String formatChar(String str, int spec, int idx) {
        // When no input character is available at idx, a spec of 1 yields a fixed placeholder and
        // any other spec yields empty text. With null input idx starts at -1, so str is never
        // read.
        String ch = spec == 1 ? StringDecoder.decode(new byte[] { -103 }) : StringUtil.EMPTY;
        if (idx >= 0 && str.length() > idx) ch = CharUtil.toString(str.charAt(idx));

        return this.applyCase(ch);
    }

    /**
     * Holds the literal text written before a run of index slots; text starts null until the
     * parser sets it.
     */
    static class Group {
        private ItemList<Integer> indices;
        private String text;

        Group() {
            this.setText((String)null);
            this.setIndices(new ItemList<Integer>());
        }

        final ItemList<Integer> getIndices() {
            return indices;
        }

        private void setIndices(ItemList<Integer> indices) {
            this.indices = indices;
        }

        final String getText() {
            return text;
        }

        final void setText(String text) {
            this.text = text;
        }
    }
}
