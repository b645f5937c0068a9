/*
 * Formats message templates by putting arguments in place of numbered placeholders. The class has
 * only this static helper and cannot be instantiated.
 */
package com.aspose.tasks.private_.xml;

/**
 * The texts of the XML messages: a message is its own template, with {0}, {1} ... standing for the
 * arguments.
 */
public final class XmlResources {

    private XmlResources() {
    }

    /** The template with each {i} replaced by the i-th argument (a missing or null argument by ""). */
    public static String getString(String res, String... args) {
        // With no arguments the template comes back unchanged, placeholders and all.
        if (res == null || args == null || args.length == 0) {
            return res;
        }
        StringBuilder sb = new StringBuilder(res.length());
        int i = 0;
        while (i < res.length()) {
            char c = res.charAt(i);
            int close = c == '{' ? res.indexOf('}', i) : -1;
            // Only a brace, at least one digit and a closing brace count as a placeholder; "{}"
            // and "{a}" are copied as they stand. For example, getString("Row {0} of {1}", "3")
            // gives "Row 3 of ".
            if (close > i + 1 && res.substring(i + 1, close).chars().allMatch(Character::isDigit)) {
                int index = Integer.parseInt(res.substring(i + 1, close));
                if (index < args.length && args[index] != null) {
                    sb.append(args[index]);
                }
                i = close + 1;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }
}
