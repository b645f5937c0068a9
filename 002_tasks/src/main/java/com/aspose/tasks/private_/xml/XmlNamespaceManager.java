/*
 * Maps prefixes to namespace URIs for XPath queries, searching its scopes from the newest down.
 * The constructor makes the first scope with xml, xmlns and the empty prefix bound; addNamespace
 * always writes to the newest scope, and only the constructor calls the private pushScope.
 */
package com.aspose.tasks.private_.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;

/**
 * The namespace prefixes an XPath expression uses, added by the caller, in nested scopes.
 */
public class XmlNamespaceManager implements NamespaceResolver {

    private final NameTable nameTable;
    private final List<Map<String, String>> scopes = new ArrayList<Map<String, String>>();

    public XmlNamespaceManager(NameTable nameTable) {
        this.nameTable = nameTable;
        pushScope();
        scopes.get(0).put("xml", XMLConstants.XML_NS_URI);
        scopes.get(0).put("xmlns", XMLConstants.XMLNS_ATTRIBUTE_NS_URI);
        scopes.get(0).put("", "");
    }

    public NameTable getNameTable() {
        return nameTable;
    }

    public void addNamespace(String prefix, String uri) {
        // Adding a prefix again in the same scope replaces its URI.
        scopes.get(scopes.size() - 1).put(nameTable.add(prefix), nameTable.add(uri));
    }

    private void pushScope() {
        scopes.add(new LinkedHashMap<String, String>());
    }

    @Override
    public String lookupNamespace(String prefix) {
        for (int i = scopes.size() - 1; i >= 0; i--) {
            String uri = scopes.get(i).get(prefix);
            if (uri != null) {
                return uri;
            }
        }
        return null;
    }

    @Override
    public String lookupPrefix(String namespaceUri) {
        for (int i = scopes.size() - 1; i >= 0; i--) {
            for (Map.Entry<String, String> entry : scopes.get(i).entrySet()) {
                // A prefix counts only while lookupNamespace still maps it to this URI, so a
                // binding hidden by a newer scope is skipped; "" is found for "".
                if (entry.getValue().equals(namespaceUri) && namespaceUri.equals(lookupNamespace(entry.getKey()))) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }
}
