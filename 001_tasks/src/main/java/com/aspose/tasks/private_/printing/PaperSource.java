package com.aspose.tasks.private_.printing;

import com.aspose.tasks.private_.runtime.Reflected;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * Represents an available paper source.
 */
@Reflected
public class PaperSource {
    /**
     * Holds the raw kind. getKind reports every value from 256 up as 257, for example 300 gives
     * 257.
     */
    private int kind;
    private String name;

    /**
     * Takes part in equals and hashCode. No constructor sets it, so it starts false.
     */
    boolean custom;

    public PaperSource() {
        // Defaults to kind 257 with an empty name.
        this.kind = 257;
        this.name = StringUtil.EMPTY;
    }

    public PaperSource(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    /**
     * Gets the kind of the paper source.
     *
     * @return The kind of the paper source; values of 256 and above are reported as 257
     */
    public int getKind() {
        if (kind >= 256) {
            return 257;
        }
        return kind;
    }

    /**
     * Gets the name of the paper source.
     *
     * @return The name of the paper source
     */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints the reported kind, while equals compares the raw one. Kinds 300 and 400 print
        // alike but are not equal.
        return StringUtil.format("[PaperSource {0} Kind={1}]", new Object[]{
                getName(),
                Integer.valueOf(getKind()),
        });
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PaperSource od = (PaperSource) obj;

        if (custom != od.custom) {
            return false;
        }
        if (kind != od.kind) {
            return false;
        }
        if (name != null ? !name.equals(od.name) : od.name != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        int result = kind;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (custom ? 1 : 0);
        return result;
    }

}
