/*
 * Maps an integer key to one of a fixed set of shared entries, each carrying flags, an optional
 * range value, a string and a private key that is resolved lazily into an Encoding and an optional
 * integer. lookup locates the key with IntArraySearch over the static boundaries array and uses
 * the resulting index into ENTRIES, returning null when the search result is negative.
 * getCachedValue and getCachedSet both call resolve first, so the CodePageTable lookup runs at
 * most once per entry no matter which getter is called first or how many threads call it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.Optional;

final class CharClassEntry {
	public final boolean isAlphabetic;

	public final boolean isSpecial;

	public final Optional<Integer> ranges = new Optional<Integer>();

	public final int id;

	public final java.lang.String data;

	/**
	 * Key handed to CodePageTable.tryGetCodePage during resolve; it is not readable from outside
	 * the class.
	 */
	private final int property;

	/**
	 * Per-entry monitor, so resolving one entry never blocks callers that are resolving a
	 * different entry.
	 */
	private final java.lang.Object lock = new Object();

	private boolean resolved;

	private Encoding cachedValue;

	/**
	 * Stays an empty Optional until resolve runs, and stays empty afterwards if the code page
	 * lookup fails.
	 */
	private Optional<Integer> cachedSet = new Optional<Integer>();

	private static final int[] boundaries = new int[] {  };

	private static final CharClassEntry CODE_0 = new CharClassEntry(0, 238, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_1 = new CharClassEntry(1, 0, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_10 = new CharClassEntry(10, 0, new Optional<Integer>(8532), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_11 = new CharClassEntry(11, 222, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_12 = new CharClassEntry(12, 0, new Optional<Integer>(7536), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_16 = new CharClassEntry(16, 2, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_17 = new CharClassEntry(17, 0, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_2 = new CharClassEntry(2, 161, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_3 = new CharClassEntry(3, 204, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_4 = new CharClassEntry(4, 0, new Optional<Integer>(7535), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_5 = new CharClassEntry(5, 0, new Optional<Integer>(), true, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_6 = new CharClassEntry(6, 177, new Optional<Integer>(), true, true, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_7 = new CharClassEntry(7, 178, new Optional<Integer>(), true, true, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_8 = new CharClassEntry(8, 238, new Optional<Integer>(), true, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_9 = new CharClassEntry(9, 0, new Optional<Integer>(8534), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_18 = new CharClassEntry(18, 178, new Optional<Integer>(), false, true, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_15 = new CharClassEntry(15, 128, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_13 = new CharClassEntry(13, 129, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] {  }));

	private static final CharClassEntry CODE_14 = new CharClassEntry(14, 134, new Optional<Integer>(), false, false, StringDecoder.decode(new byte[] {  }));

	/**
	 * Indexed by the position that lookup obtains from the boundaries search, so its order must
	 * line up with that array. Entries are shared instances: the same CODE_0 object appears at
	 * many positions, and resolving it once serves every one of them.
	 */
	private static final CharClassEntry[] ENTRIES = new CharClassEntry[] {
			CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1,
			CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0,
			CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1,
			CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0, CODE_1, CODE_0,
			CODE_1, CODE_0, CODE_2, CODE_3, CODE_4, CODE_5, CODE_6, CODE_5, CODE_6, CODE_5, CODE_6, CODE_5, CODE_7, CODE_5, CODE_7,
			CODE_5, CODE_7, CODE_8, CODE_7, CODE_8, CODE_7, CODE_8, CODE_7, CODE_8, CODE_7, CODE_8, CODE_7, CODE_8, CODE_7, CODE_8,
			CODE_7, CODE_8, CODE_7, CODE_8, CODE_9, CODE_0, CODE_10, CODE_0, CODE_11, CODE_0, CODE_1, CODE_12, CODE_13, CODE_1, CODE_0,
			CODE_1, CODE_7, CODE_1, CODE_14, CODE_1, CODE_0, CODE_8, CODE_7, CODE_8, CODE_7, CODE_1, CODE_6, CODE_1, CODE_0, CODE_1,
			CODE_0, CODE_1, CODE_14, CODE_1, CODE_14, CODE_15, CODE_14, CODE_15, CODE_14, CODE_13, CODE_14, CODE_13, CODE_14, CODE_15, CODE_14,
			CODE_15, CODE_14, CODE_13, CODE_14, CODE_15, CODE_14, CODE_15, CODE_13, CODE_14, CODE_13, CODE_14, CODE_13, CODE_14, CODE_13, CODE_14,
			CODE_13, CODE_14, CODE_13, CODE_14, CODE_15, CODE_14, CODE_13, CODE_14, CODE_13, CODE_14, CODE_13, CODE_14, CODE_13, CODE_14, CODE_13,
			CODE_14, CODE_13, CODE_1, CODE_16, CODE_1, CODE_13, CODE_15, CODE_13, CODE_14, CODE_13, CODE_14, CODE_13, CODE_14, CODE_13, CODE_15,
			CODE_13, CODE_14, CODE_13, CODE_14, CODE_13, CODE_14, CODE_15, CODE_14, CODE_15, CODE_14, CODE_15, CODE_14, CODE_15, CODE_14, CODE_15,
			CODE_14, CODE_15, CODE_14, CODE_15, CODE_14, CODE_1, CODE_14, CODE_1, CODE_14, CODE_15, CODE_13, CODE_14, CODE_13, CODE_14, CODE_1,
			CODE_17, CODE_1, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0,
			CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18,
			CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0,
			CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18,
			CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0,
			CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18, CODE_0, CODE_18,
			CODE_0 };

	/**
	 * Every instance is created by the static fields above, so the set of entries is fixed when
	 * the class loads.
	 */
	private CharClassEntry(int id, int property, Optional<Integer> ranges, boolean isAlphabetic, boolean isSpecial,
			java.lang.String data) {
		this.property = property;
		this.isSpecial = isSpecial;
		this.isAlphabetic = isAlphabetic;
		this.data = data;
		// The ranges field is final and already holds its own Optional, so the argument's state is
		// copied into it instead of the field being reassigned.
		ranges.copyTo(this.ranges);
		this.id = id;
	}

	// Resolves the cached value and set once, on first access.
	private void resolve() {
		// Fast path that skips the lock once resolution has finished; the flag is tested again
		// inside the lock so that only one thread performs the lookup.
		if (this.resolved) {
			return;
		}
		synchronized (this.lock) {
			if (!resolved) {
				// One-element arrays serve as output parameters for tryGetCodePage; the Encoding
				// slot starts out holding the current cachedValue.
				java.lang.Integer[] out$1 = new java.lang.Integer[] { 0 };
				Encoding[] out$2 = new Encoding[] {
						cachedValue };
				boolean tmp = CodePageTable.tryGetCodePage(this.property, out$1, out$2);
				int tmpval = out$1[0].intValue();
				// cachedValue is taken from the output slot whether or not the lookup succeeded,
				// while the integer is kept only on success.
				cachedValue = out$2[0];
				if (tmp) {
					cachedSet = new Optional<Integer>(tmpval);
				} else {
					cachedSet = new Optional<Integer>();
				}
				// Written only after both cached fields have been assigned, so a thread that later
				// sees it true inside the lock finds them already filled.
				resolved = true;
			}
		}
	}

	final Encoding getCachedValue() {
		this.resolve();
		return cachedValue;
	}

	final Optional<Integer> getCachedSet() {
		this.resolve();
		return cachedSet;
	}

	static CharClassEntry lookup(int c) {
		// The third argument is a fixed upper value passed through to the search.
		int idx = IntArraySearch.search(c, boundaries, 1114111);
		// A negative index means the key has no entry, and callers receive null rather than an
		// exception.
		if (idx < 0) {
			return null;
		}
		return ENTRIES[idx];
	}
}
