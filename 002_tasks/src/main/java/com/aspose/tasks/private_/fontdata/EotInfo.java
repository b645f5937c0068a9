/*
 * Immutable record of one EOT header's fields, all set by the constructor; getters expose the
 * family and full names, the weight and the italic flag.
 */
package com.aspose.tasks.private_.fontdata;

/**
 * What an EOT header written by EotConverter holds: the sizes, the names and the weight and
 * italic flag taken from the font.
 */
public class EotInfo {
    private final int eotSize;
    private final int fontDataSize;
    private final String familyName;
    private final String styleName;
    private final String fullName;
    private final int weight;
    private final boolean italic;

    /**
     * Arguments are stored as given with no checks, so null names stay null.
     */
    public EotInfo(int eotSize, int fontDataSize, String familyName, String styleName, String fullName,
            int weight, boolean italic) {
        this.eotSize = eotSize;
        this.fontDataSize = fontDataSize;
        this.familyName = familyName;
        this.styleName = styleName;
        this.fullName = fullName;
        this.weight = weight;
        this.italic = italic;
    }

    public final String getFamilyName() {
        return familyName;
    }

    public final String getFullName() {
        return fullName;
    }

    /**
     * Returned as the font reported it; no range is enforced.
     */
    public final int getWeight() {
        return weight;
    }

    public final boolean isItalic() {
        return italic;
    }
}
