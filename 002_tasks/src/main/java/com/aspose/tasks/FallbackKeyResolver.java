/*
 * Lets reads of a text key fall back to its rich-text key, and clears the text key whenever the
 * rich-text key is assigned.
 */
package com.aspose.tasks;

/**
 Reads a text field from its rich-text twin when the text itself was never stored.
*/
final class FallbackKeyResolver<TK> {
    private final ValueKeyMapping<String, TK, ?> richKey;

    private final ValueKeyMapping<String, TK, ?> textKey;

    FallbackKeyResolver(ValueKeyMapping<String, TK, ?> richKey, ValueKeyMapping<String, TK, ?> textKey) {
        this.richKey = richKey;
        this.textKey = textKey;
    }

    final boolean resolve(PropertyStore<TK> store, ValueKeyMapping<String, TK, ?> vce, String[] values) {
        // Applies only to reads of the text key while it holds null; any other key, or text
        // already stored, returns false.
        if (vce.getKeyId() != textKey.getKeyId() || store.getValue(textKey) != null) {
            return false;
        }

        String rich = store.getValue(richKey);
        if (rich == null) {
            return false;
        }

        // values is an out parameter; the encoded rich text goes into its first slot.
        values[0] = FileStringHelper.encodeString(rich);
        return true;
    }

    final <T> boolean assign(PropertyStore<TK> store, ValueKeyMapping<T, TK, ?> vce, T value) {
        if (vce.getKeyId() == richKey.getKeyId()) {
            // Clearing the text makes later reads derive it from the new rich value; this method
            // returns false in every case.
            store.setValue(textKey, null);
        }

        return false;
    }
}
