/*
 * Translates integer CSS property ids into CSS property names through a lookup map held per
 * thread. getName asks getNames for the current thread's map. On a thread's first call, getNames
 * creates the map, stores it in the thread-local and then fills it through register, which itself
 * calls getNames and so must find the stored map. The ids 0 to 62 each have exactly one name,
 * giving 63 entries, and CssRule.render uses this lookup to print each declaration.
 */
package com.aspose.tasks.private_.css;

import java.util.HashMap;
import java.util.Map;

public class CssPropertyNames {
    /**
     * Each thread builds and keeps its own copy, so lookups need no locking.
     */
    private static final ThreadLocal<Map<Integer, String>> cache = new ThreadLocal<Map<Integer, String>>();

    private static void register(String name, int id) {
        getNames().put(id, name);
    }

    private static Map<Integer, String> getNames() {
        Map<Integer, String> localMap = cache.get();
        if (localMap != null)
            return localMap;
        else {
            // The capacity 43 is only a starting size; HashMap grows as the 63 entries are added.
            Map<Integer, String> names = new HashMap<Integer, String>(43);
            // The map must be stored before the register calls. register reaches the map through
            // getNames, so without this line each register would start a new build and recurse
            // without end.
            cache.set(names);

            register("background-color", 0);
            register("background-image", 1);
            register("border-collapse", 2);
            register("border-color", 3);
            register("border-style", 4);
            register("border-width", 5);
            register("border-top", 6);
            register("border-right", 7);
            register("border-bottom", 8);
            register("border-left", 9);
            register("clip", 10);
            register("color", 11);
            register("cursor", 21);
            register("direction", 22);
            register("display", 23);
            register("filter", 24);
            register("font-family", 12);
            register("font-size", 13);
            register("font-style", 14);
            register("font-variant", 25);
            register("font-weight", 15);
            register("height", 16);
            register("left", 26);
            register("line-height", 27);
            register("list-style-image", 19);
            register("list-style-type", 20);
            register("margin", 28);
            register("margin-bottom", 29);
            register("margin-left", 30);
            register("margin-right", 31);
            register("margin-top", 32);
            register("max-width", 33);
            register("overflow-x", 35);
            register("overflow-y", 36);
            register("overflow", 34);
            register("padding", 37);
            register("padding-bottom", 38);
            register("padding-left", 39);
            register("padding-right", 40);
            register("padding-top", 41);
            register("pointer-events", 42);
            register("position", 43);
            register("text-align", 44);
            register("text-decoration", 17);
            register("text-overflow", 46);
            register("top", 47);
            register("vertical-align", 45);
            register("visibility", 48);
            register("width", 18);
            register("white-space", 49);
            register("z-index", 50);
            register("word-spacing", 51);
            register("letter-spacing", 52);
            register("-webkit-transform", 53);
            register("-moz-transform", 54);
            register("-ms-transform", 55);
            register("-o-transform", 56);
            register("transform", 57);
            register("-webkit-transform-origin", 58);
            register("-moz-webkit-transform-origin", 59);
            register("-ms-transform-origin", 60);
            register("-o-transform-origin", 61);
            register("-transform-origin", 62);

            return names;
        }
    }

    /**
     * Returns null for an id with no registered name, such as 63 or -1; for example 43 yields
     * "position", the property that CssRule.addPlusValue sets.
     */
    public static String getName(int id) {
        return getNames().get(id);
    }
}
