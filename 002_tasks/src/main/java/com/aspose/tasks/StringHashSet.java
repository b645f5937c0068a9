/*
 * Records strings as keyed byte signatures and answers whether a string was added before. Each
 * string is normalized, UTF-8 encoded and XORed two ways with a random key made per instance. The
 * checksum of the first result picks a bucket in hashCache, and the second result is stored in
 * that bucket. Because the key is random, signatures can be compared only within one instance.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DecimalRounder;
import com.aspose.tasks.private_.o.RandomSource;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class StringHashSet
	{
		/**
		 * Maps each checksum to the second XOR results that were stored under it.
		 */
		private Dictionary<Integer, ItemList<byte[]>> hashCache;
		private byte[] key;
		/**
		 * Minimum and maximum key length, then minimum and maximum key byte value, kept as
		 * unsigned ints.
		 */
		private int[] prms;

		StringHashSet()
		{
			// With these defaults the key is between 37 and 171 bytes long, and each byte is drawn
			// between 10 and 254.
			this(37, 171, (byte)10, (byte)254);
		}

		private StringHashSet(int minCodeLength, int maxCodeLength, byte minRange, byte maxRange)
		{
			prms = new int[4];
			prms[0] = minCodeLength;
			prms[1] = maxCodeLength;
			// The mask turns the byte into its unsigned value, so (byte)254 is stored as 254
			// rather than -2.
			prms[2] = minRange & 0xff;
			prms[3] = maxRange & 0xff;
			initKey();
		}

		/**
		 * Creates the bucket for a new checksum, then appends the signature unless containsBytes
		 * reports it is already present.
		 */
		final void add(ValueHolder<String> s)
		{
			Pair<Integer, byte[]> hash = new Pair<Integer, byte[]>(0, null);
			computeHash(s, hash);
			boolean contains = false;
			ItemList<byte[]>[] tempOutRef_y = new ItemList[] { null };
			boolean tempVar = hashCache.tryGetValue(hash.getFirst(), tempOutRef_y);
		ItemList<byte[]> y = tempOutRef_y[0];
			if (tempVar)
			{
				contains = containsBytes(y, hash);
			}
			// tryGetValue leaves y null for a new checksum, so the bucket is made and registered
			// before anything is appended to it.
			if (null == y)
			{
				y = new ItemList<byte[]>();
				hashCache.addItem(hash.getFirst(), y);
			}
			if (!contains)
			{
				y.addItem(hash.getSecond());
			}
		}

		/**
		 * Sets q to 0 and returns early when no bucket exists for the checksum. Otherwise it scans
		 * the bucket for an array with the same length and bytes, and leaves q non-zero on a
		 * match.
		 */
		private void checkContains(ValueHolder<String> s, ValueHolder<Integer> q)
		{
			Pair<Integer, byte[]> hash = new Pair<Integer, byte[]>(0, null);
			computeHash(new ValueHolder<String>(s.getValue()), hash);
			q.setValue(0);
			ItemList<byte[]>[] tempOutRef_y = new ItemList[] { null };
			if (!hashCache.tryGetValue(hash.getFirst(), tempOutRef_y))
			{
				return;
			}
		ItemList<byte[]> y = tempOutRef_y[0];
		Iterator<byte[]> iterator = y.iterator();
		try
		{
			while (iterator.hasNext())
			{
				byte[] lastIx = iterator.next();
				if (hash.getSecond().length != lastIx.length)
				{
					continue;
				}
				// any non-zero value marks a match
				q.setValue(new DecimalRounder(RandomSource.getInstance()).nextInt(37, 171));
				// One differing byte resets q to 0, and the scan moves on to the next stored
				// array.
				for (int i = 0; i < lastIx.length; i++)
				{
					if ((lastIx[i] & 0xff) != (hash.getSecond()[i] & 0xff))
					{
						q.setValue(0);
						break;
					}
				}
				if (0 != q.getValue().intValue())
				{
					return;
				}
			}
		}
		finally
		{
			if (iterator != null)
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		}

		final boolean contains(String subject)
		{
			ValueHolder<Integer> q = new ValueHolder<Integer>(0);
			checkContains(new ValueHolder<String>(subject), q);
			return 0 != q.getValue().intValue();
		}

		/**
		 * For byte i, b0 uses key[i mod n] and b1 uses key[(i+1) mod n]. With a 40-byte key, byte
		 * 39 is XORed with key[39] and key[0]. An empty string yields two empty arrays.
		 */
		private void computeHash(ValueHolder<String> s, Pair<Integer, byte[]> hash)
		{
			byte[] temp = Encoding.getUTF8().getBytes(StringUtil.normalize(s.getValue()));
			byte[] b0 = new byte[temp.length];
			byte[] b1 = new byte[temp.length];
			for (int i = 0; i < b0.length; i++)
			{
				byte k0 = key[i % key.length];
				byte k1 = key[(i + 1) % key.length];
				byte x = temp[i];
				b0[i] = (byte)(x ^ k0 & 0xff & 0xff);
				b1[i] = (byte)(x ^ k1 & 0xff & 0xff);
			}
			// Only b0 feeds the checksum that picks the bucket; b1 is kept for the exact byte
			// comparison.
			int v = (int) Checksum.compute(b0);
			hash.setFirst(v);
			hash.setSecond(b1);
		}

		private void initKey()
		{
			DecimalRounder _random = new DecimalRounder(RandomSource.getInstance());
			key = new byte[_random.nextInt(prms[0], prms[1])];
			for (int i = 0; i < key.length; i++)
			{
				key[i] = ((byte)_random.nextInt(prms[2], prms[3]));
			}

			// The cache is created here, so every constructor path must call initKey before add or
			// contains is used.
			hashCache = new Dictionary<Integer, ItemList<byte[]>>();
		}

		/**
		 * Skips stored arrays of a different length and stops at the first array whose bytes all
		 * equal the new signature.
		 */
		private static boolean containsBytes(ItemList<byte[]> items, Pair<Integer, byte[]> hash)
		{
			boolean contains = true;
			Iterator<byte[]> iterator = items.iterator();
			try
			{
				while (iterator.hasNext())
				{
					byte[] bytes = iterator.next();
					if (hash.getSecond().length != bytes.length)
					{
						continue;
					}
					contains = true;
					for (int i = 0; i < bytes.length; i++)
					{
						if ((byte)(bytes[i]) != (byte)(hash.getSecond()[i]))
						{
							contains = false;
							break;
						}
					}
					if (contains)
					{
						break;
					}
				}
			}
			finally
			{
				if (iterator != null)
				{
					((ClosableIterator)iterator).dispose();
				}
			}
			return contains;
		}
	}
