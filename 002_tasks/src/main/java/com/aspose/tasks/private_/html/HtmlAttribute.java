/*
 * Resolves integer attribute ids to names through a static id-to-name table filled when the class
 * loads. Most names are capitalised and XhtmlWriter lowercases them; the six names for ids 38 to
 * 43 are already lowercase. ElementWriter.writeLanguage uses ids 39 and 40 (http-equiv and
 * content) for its meta element.
 */
package com.aspose.tasks.private_.html;

import java.util.HashMap;
import java.util.Map;

public class HtmlAttribute {
    private String m_Name;
    private static final Map<Integer, String> m_Names = new HashMap<Integer, String>();

    static {
        register("Align", 0);
        register("Alt", 1);
        register("Background", 2);
        register("Bgcolor", 3);
        register("Border", 4);
        register("Bordercolor", 5);
        register("Cellpadding", 6);
        register("Cellspacing", 7);
        register("Checked", 8);
        register("Class", 9);
        register("Color", 10);
        register("Cols", 11);
        register("Colspan", 12);
        register("Disabled", 13);
        register("Height", 14);
        register("Href", 15);
        register("Id", 16);
        register("Face", 17);
        register("Language", 18);
        register("Maxlength", 19);
        register("Multiple", 20);
        register("Name", 21);
        register("Nowrap", 22);
        register("Readonly", 23);
        register("Rows", 24);
        register("Rowspan", 25);
        register("Rel", 26);
        register("Selected", 27);
        register("Size", 28);
        register("Src", 29);
        register("Style", 30);
        register("Tabindex", 31);
        register("Target", 32);
        register("Title", 33);
        register("Type", 34);
        register("Valign", 35);
        register("Value", 36);
        register("Width", 37);
        register("charset", 38);
        register("http-equiv", 39);
        register("content", 40);
        register("data", 41);
        register("dir", 42);
        register("data-pdflayer", 43);
    }

    /**
     * The name is looked up once here; an id outside 0 to 43 gives a null name, which getName
     * returns as is.
     */
    public HtmlAttribute(int id) {
        m_Name = HtmlAttribute.lookupName(id);
    }

    public String getName() {
        return m_Name;
    }

    /**
     * Puts lock the shared map; registering an id twice keeps the later name.
     */
    private static void register(String name, int id) {
        synchronized(m_Names) {
            m_Names.put(id, name);
        }
    }

    /**
     * Package-private, so HtmlWriter code in this package can resolve names without creating an
     * instance.
     */
    static String lookupName(int id) {
        synchronized(m_Names) {
            return m_Names.get(id);
        }
    }
}
