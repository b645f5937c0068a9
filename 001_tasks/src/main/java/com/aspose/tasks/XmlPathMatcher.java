package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.system.StringUtil;
import com.aspose.tasks.private_.xml.XmlCursor;

class XmlPathMatcher {
    private static boolean hasMismatchedName(XmlCursor reader, String expectedName) {
        return expectedName != null && !StringUtil.equalsIgnoreCase(reader.getName(), expectedName);
    }

    private static boolean skipToLevel(XmlCursor reader, int targetLevel, String expectedName) {
        while (reader.getDepth() > targetLevel || reader.getNodeType() != 1 ||
                hasMismatchedName(reader, expectedName)) {
            if (reader.getDepth() < targetLevel || reader.isEof()) {
                return false;
            }

            reader.advance();
        }

        return reader.getDepth() == targetLevel;
    }

    public static boolean seekLevel(XmlCursor reader, int targetLevel) {
        return skipToLevel(reader, targetLevel, null);
    }

    public static boolean matchPath(XmlCursor reader, String... path) {
        int currentLevel = reader.getDepth();
        for (int index = 0; index < path.length; index++) {
            if (!skipToLevel(reader, currentLevel, path[index])) {
                return false;
            }

            if (index != path.length - 1) {
                currentLevel++;
                reader.advance();
            }
        }

        return true;
    }

    public static GenericDictionary<String, String> readAttributes(XmlCursor reader) {
        GenericDictionary<String, String> attributes = new ItemMap<>();
        int parentLevel = reader.getDepth();
        reader.advance();

        while (seekLevel(reader, parentLevel + 1)) {
            attributes.set_Item(reader.getName(), reader.getValue());
        }

        return attributes;
    }
}
