/*
 * Holds five shared keys typed to String, with integer ids 0 through 4; each field's name spells
 * out its id.
 */
package com.aspose.tasks;

class FieldKeys {
    public static final Key<String, Integer> keyOne = new Key<String, Integer>(1, String.class);
    public static final Key<String, Integer> keyZero = new Key<String, Integer>(0, String.class);
    public static final Key<String, Integer> keyTwo = new Key<String, Integer>(2, String.class);
    public static final Key<String, Integer> keyFour = new Key<String, Integer>(4, String.class);
    public static final Key<String, Integer> keyThree = new Key<String, Integer>(3, String.class);
}
