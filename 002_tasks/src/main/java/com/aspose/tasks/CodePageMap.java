/*
 * Maps integer keys to code page numbers through a fixed table filled once in the static block,
 * then turns them into Encoding objects. tryGetEncoding reports whether the key is known.
 * getEncoding falls back to code page 1252 when the key is unknown or no encoding can be made.
 * getKnownCodePages lists each distinct code page once. Several keys share a code page: 0, 1 and 2
 * all map to 1252.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.exceptions.ArgumentException;

import java.util.Iterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class CodePageMap {
    private static final Dictionary<Integer, Integer> codePages = new Dictionary<Integer, Integer>();

    static {
        codePages.addItem(0, 1252);
        codePages.addItem(1, 1252);
        codePages.addItem(2, 1252);
        codePages.addItem(77, 10000);
        codePages.addItem(128, 932);
        codePages.addItem(129, 949);
        codePages.addItem(134, 936);
        codePages.addItem(136, 950);
        codePages.addItem(161, 1253);
        codePages.addItem(162, 1254);
        codePages.addItem(163, 1258);
        codePages.addItem(177, 1255);
        codePages.addItem(178, 1256);
        codePages.addItem(186, 1257);
        codePages.addItem(204, 1251);
        codePages.addItem(222, 874);
        codePages.addItem(238, 1250);
    }

    /**
     * Returns true for a known key even when the encoding cannot be created, leaving the number in
     * codepage[0] and null in result[0]. An unknown key returns false with result[0] null.
     */
    public static boolean tryGetEncoding(int SBSVal, Integer[] codepage, Encoding[] result) {
        result[0] = null;
        boolean found = CodePageMap.codePages.tryGetValue(SBSVal, codepage);
        if (found) {
            try {
                result[0] = Encoding.getEncoding(codepage[0].intValue());
            } catch (ArgumentException ex) {
                result[0] = null;
            }
        }
        return found;
    }

    /**
     * Key 5 is not in the table, so it yields the 1252 encoding, the same as key 0 does.
     */
    public static Encoding getEncoding(int SBSVal) {
        Encoding[] holder = new Encoding[] { null };
        fillEncoding(SBSVal, holder);
        Encoding encoding = holder[0];
        if (encoding == null) {
            encoding = Encoding.getEncoding(1252);
        }
        return encoding;
    }

    private static void fillEncoding(int SBSVal, Encoding[] encoding) {
        encoding[0] = null;
        Integer[] cp = new Integer[] { 0 };
        // An unknown key sets missing to 1 and returns early, leaving encoding[0] null.
        int missing = !CodePageMap.codePages.tryGetValue(Integer.valueOf(SBSVal), cp) ? 1 : 0;
        int codepage = cp[0];
        if (missing != 0) {
            return;
        }
        try {
            encoding[0] = Encoding.getEncoding(codepage);
        } catch (ArgumentException ex) {
            encoding[0] = null;
        }
    }

    /**
     * Duplicates are dropped with a linear containsItem check, so 1252, shared by three keys,
     * appears once; the order follows the dictionary's values.
     */
    public static AssignmentList<Integer> getKnownCodePages() {
        ItemList<Integer> knownCodePages = new ItemList<Integer>();
        Iterator iterator = codePages.getValues().iterator();
        while (iterator.hasNext()) {
            int element = (Integer) iterator.next();
            if (!knownCodePages.containsItem(Integer.valueOf(element))) {
                knownCodePages.addItem(Integer.valueOf(element));
            }
        }
        return knownCodePages;
    }
}
