/*
 * Holds shared typed keys for FieldContainer entries. Each Key pairs a numeric id with its value
 * class, and ProgressModeDefault uses oneKey.
 */
package com.aspose.tasks;

class ProgressKeys
{
    public static final Key<Integer, Integer> zeroKey;
    public static final Key<String, Integer> stringKey;
    public static final Key<Integer, Integer> oneKey;
    
    static {
        zeroKey = new Key<Integer, Integer>(0, Integer.class);
        stringKey = new Key<String, Integer>(2, String.class);
        oneKey = new Key<Integer, Integer>(1, Integer.class);
    }
}
