/*
 * Maps integer tag ids to element names through a static table filled when the class loads.
 * HtmlWriter creates an HtmlTag for each tag it opens, writes its name (lowercased by XhtmlWriter)
 * and keeps the id to spot the head element. An unregistered id gives a null name.
 */
package com.aspose.tasks.private_.html;

import java.util.HashMap;
import java.util.Map;

public class HtmlTag {
    private final int id;
    private final String name;
    private static final Map<Integer, String> m_Names = new HashMap<Integer, String>();

    static {
        register("Body", 1);
        register("I", 2);
        register("Font", 3);
        register("Head", 4);
        register("Html", 5);
        register("P", 6);
        register("B", 7);
        register("Br", 8);
        register("Link", 9);
        register("Img", 10);
        register("Span", 11);
        register("Script", 12);
        register("Style", 13);
        register("Title", 14);
        register("Table", 15);
        register("Sub", 16);
        register("Sup", 17);
        register("Td", 18);
        register("Tr", 19);
        register("Ul", 20);
        register("Li", 21);
        register("Ol", 22);
        register("Div", 23);
        register("Meta", 24);
        register("Embed", 25);
        register("Object", 26);
        // Id 0 is registered last, but order does not matter because the map is keyed by id.
        register("A", 0);
        register("H3", 27);
    }

    public HtmlTag(int id) {
        this.id = id;
        this.name = HtmlTag.lookupName(id);
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Both writes and lookups lock the map, because HashMap itself is not synchronized.
     */
    private static void register(String name, int id) {
        synchronized(m_Names) {
            m_Names.put(id, name);
        }
    }

    static String lookupName(int id) {
        synchronized(m_Names) {
            return m_Names.get(id);
        }
    }
}
