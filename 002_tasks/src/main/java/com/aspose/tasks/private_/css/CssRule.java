/*
 * Collects CSS declarations, each a property id with a text value, and renders them as a block
 * under a header the caller gives. Declarations are kept in a LinkedHashMap, so rendering follows
 * the order in which ids were first added, and each id's name comes from CssPropertyNames.getName.
 * Rule equality and hashing rest only on the declarations. Their XOR hash is cached behind a dirty
 * flag that every put sets, which lets FontFaceWriter compare and look up rules by content.
 */
package com.aspose.tasks.private_.css;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Environment;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/// <summary>Represents CSS rule.</summary>
public final class CssRule {
    private Declarations declarations = new Declarations();

    /// <summary>Adds CSS declaration.</summary>
    /// <param name="id">CSS property id.</param>
    /// <param name="value">Property value.</param>
    public final void addDeclaration(int id, String value) {
        // Adding an id that is already present replaces its value but leaves it at its first
        // position in the rendered output.
        putDeclaration(id, value);
    }

    /// <summary>Adds CSS declaration with property id 43.</summary>
    /// <param name="value">Property value.</param>
    public final void addPlusValue(String value) {
        // Id 43 renders as "position".
        putDeclaration(43, value);
    }

    /// <summary>Adds CSS declaration with property id 47.</summary>
    /// <param name="value">Property value.</param>
    public final void addSlashValue(String value) {
        // Id 47 renders as "top".
        putDeclaration(47, value);
    }

    /// <summary>Adds CSS declaration with property id 45.</summary>
    /// <param name="value">Property value.</param>
    public final void addDashValue(String value) {
        // Id 45 renders as "vertical-align".
        putDeclaration(45, value);
    }

    private void putDeclaration(int id, String value) {
        declarations.put(id, value);
    }

    @Override
    public final boolean equals(Object obj) {
        return isSameAs(TypeUtil.as(obj, com.aspose.tasks.private_.css.CssRule.class));
    }

    @Override
    public final int hashCode() {
        // Uses the cached declarations hash, so rules with the same id and value pairs hash alike,
        // matching isSameAs.
        return declarations.hashCode();
    }

    public final boolean isSameAs(com.aspose.tasks.private_.css.CssRule other) {
        if (ObjectEquality.referenceEquals(null, other))
            return false;
        if (ObjectEquality.referenceEquals(this, other))
            return true;
        // Different hashes prove the declarations differ, so the entry-by-entry comparison runs
        // only when the hashes agree.
        if (declarations.hashCode() != other.declarations.hashCode())
            return false;

        return declarations.equals(other.declarations);
    }

    /// <summary>Renders the rule to a string.</summary>
    /// <param name="ruleHeader">CSS header to render.</param>
    /// <returns>Rendered CSS, or an empty string if the rule has no declarations.</returns>
    public final String render(String ruleHeader) {
        // A rule with no declarations yields no text at all, not an empty braces block.
        if (declarations.size() == 0)
            return StringUtil.EMPTY;

        TextBuilder renderer = new TextBuilder();
        renderer.appendLine(StringUtil.concat(new String[]{ruleHeader, " {"}));

        for (final Iterator<Map.Entry<Integer, String>> enumerator = declarations.iterator(); enumerator.hasNext(); ) {
            final Map.Entry<Integer, String> pair = enumerator.next();
            // Example: a declaration (11, "red") becomes a tab, "color: red;" and a line break;
            // the line "header {" comes before all declarations and "}" closes the block.
            renderer.appendFormat("\t{0}: {1};{2}", new Object[]{com.aspose.tasks.private_.css.CssPropertyNames.getName(pair.getKey()), pair.getValue(), Environment.getNewLine()});
        }

        renderer.appendLine("}");
        return renderer.toString();
    }

    private static class Declarations implements Iterable<Map.Entry<Integer, String>> {
        private Map<Integer, String> entries;
        private boolean dirty;
        private int hashValue;

        public Declarations() {
            entries = new LinkedHashMap<Integer, String>();

            // With no entries the hash is 0, which is also the XOR over an empty map, so the
            // initial hashValue holds until the first put.
            dirty = false;
        }

        public void put(int key, String value) {
            entries.put(key, value);
            dirty = true;
        }

        public int size() {
            return entries.size();
        }

        public Iterator<Map.Entry<Integer, String>> iterator() {
            return entries.entrySet().iterator();
        }

        public boolean equals(Object obj) {
            com.aspose.tasks.private_.css.CssRule.Declarations other = TypeUtil.as(obj, com.aspose.tasks.private_.css.CssRule.Declarations.class);

            if (ObjectEquality.referenceEquals(null, other))
                return false;

            // Both hashes are computed, recomputing any that are dirty, before the entries are
            // compared.
            if (hashCode() != other.hashCode())
                return false;

            // Checks that each key of this map exists in the other with an equal value.
            for (Map.Entry<Integer, String> entry : entries.entrySet()) {
                if (!other.entries.containsKey(entry.getKey()))
                    return false;
                if (!entry.getValue().equals(other.entries.get(entry.getKey())))
                    return false;
            }

            return true;
        }

        // The hash is cached and recomputed only after a change.
        public int hashCode() {
            if (dirty) {
                int hash = 0;
                for (Map.Entry<Integer, String> entry : entries.entrySet()) {
                    // XOR does not depend on order, so the same pairs added in a different order
                    // give the same hash; key 11 contributes 11, the Integer hash of 11, combined
                    // with its value's hash.
                    hash ^= entry.getKey().hashCode() ^ entry.getValue().hashCode();
                }
                hashValue = hash;
                dirty = false;
            }
            return hashValue;
        }
    }
}
