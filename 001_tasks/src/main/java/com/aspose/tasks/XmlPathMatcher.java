/*
 * Moves an XmlReader forward to elements at a given depth. skipToLevel keeps reading until the
 * reader sits on a node of type 1 at the target depth, optionally with a case-insensitive name. It
 * fails if the reader rises above that depth or reaches end of file. matchPath applies this to
 * each path segment, one level deeper each time. readAttributes maps each child's name to its
 * value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

class XmlPathMatcher {
    private static boolean hasMismatchedName(XmlReader reader, String expectedName) {
        return expectedName != null && !StringUtil.equalsIgnoreCase(reader.getName(), expectedName);
    }

    private static boolean skipToLevel(XmlReader reader, int targetLevel, String expectedName) {
        while (reader.getDepth() > targetLevel || reader.getNodeType() != 1 ||
                hasMismatchedName(reader, expectedName)) {
            if (reader.getDepth() < targetLevel || reader.isEOF()) {
                return false;
            }

            reader.read();
        }

        // The loop can also stop on a matching node that is shallower than the target, and this
        // check rejects that case.
        return reader.getDepth() == targetLevel;
    }

    public static boolean seekLevel(XmlReader reader, int targetLevel) {
        return skipToLevel(reader, targetLevel, null);
    }

    public static boolean matchPath(XmlReader reader, String... path) {
        int currentLevel = reader.getDepth();
        for (int index = 0; index < path.length; index++) {
            if (!skipToLevel(reader, currentLevel, path[index])) {
                return false;
            }

            if (index != path.length - 1) {
                currentLevel++;
                // Stepping into the children is needed before the next segment is searched. After
                // the last segment, the reader is left on the match.
                reader.read();
            }
        }

        return true;
    }

    public static GenericDictionary<String, String> readAttributes(XmlReader reader) {
        GenericDictionary<String, String> attributes = new Dictionary<>();
        // The parent's depth is taken before read moves into its contents.
        int parentLevel = reader.getDepth();
        reader.read();

        while (seekLevel(reader, parentLevel + 1)) {
            attributes.set_Item(reader.getName(), reader.getValue());
        }

        return attributes;
    }
}
