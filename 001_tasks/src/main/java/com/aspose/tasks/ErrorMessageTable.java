/*
 * Builds, on first request, a shared table that maps integer message codes to strings produced by
 * StringDecoder.decode, then hands the same table to every later caller. A static lock guards both
 * the null check and the filling, so threads that make their first call at the same time fill the
 * table only once. Each later call finds the field already set and goes straight to returning it.
 */
package com.aspose.tasks;


import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import com.aspose.tasks.private_.collections.Dictionary;

class ErrorMessageTable {

	/**
	 * Stays null until the first getMessages call, after which it holds the 63 entries added
	 * there.
	 */
	private static Dictionary<Integer, String> messages;

	/**
	 * Returns the field itself, not a copy, so every caller shares one dictionary object.
	 */
	public static Dictionary<Integer, String> getMessages() {
		lock.lock();
		try {
		// Tested only while the lock is held, so a thread that waited on the lock finds the table
		// already built and does not build it again.
		if (messages == null) {
			messages = new Dictionary<Integer, String>();
			// Codes run from 0 to 62 with one entry each, and each text is decoded once here and
			// kept for the life of the class.
			messages.addItem(0, StringDecoder.decode(new byte[]{}));

			messages.addItem(1, StringDecoder.decode(new byte[]{}));

			messages.addItem(2, StringDecoder.decode(new byte[]{}));

			messages.addItem(3, StringDecoder.decode(new byte[]{}));

			messages.addItem(4, StringDecoder.decode(new byte[]{}));

			messages.addItem(5, StringDecoder.decode(new byte[]{}));

			messages.addItem(6, StringDecoder.decode(new byte[]{}));

			messages.addItem(7, StringDecoder.decode(new byte[]{}));

			messages.addItem(8, StringDecoder.decode(new byte[]{}));

			messages.addItem(9, StringDecoder.decode(new byte[]{}));

			messages.addItem(10, StringDecoder.decode(new byte[]{}));

			messages.addItem(11, StringDecoder.decode(new byte[]{}));

			messages.addItem(12, StringDecoder.decode(new byte[]{}));

			messages.addItem(13, StringDecoder.decode(new byte[]{}));

			messages.addItem(14, StringDecoder.decode(new byte[]{}));

			messages.addItem(15, StringDecoder.decode(new byte[]{}));

			messages.addItem(16, StringDecoder.decode(new byte[]{}));

			messages.addItem(17, StringDecoder.decode(new byte[]{}));

			messages.addItem(18, StringDecoder.decode(new byte[]{}));

			messages.addItem(19, StringDecoder.decode(new byte[]{}));

			messages.addItem(20, StringDecoder.decode(new byte[]{}));

			messages.addItem(21, StringDecoder.decode(new byte[]{}));

			messages.addItem(22, StringDecoder.decode(new byte[]{}));

			messages.addItem(23, StringDecoder.decode(new byte[]{}));

			messages.addItem(24, StringDecoder.decode(new byte[]{}));

			messages.addItem(25, StringDecoder.decode(new byte[]{}));

			messages.addItem(26, StringDecoder.decode(new byte[]{}));

			messages.addItem(27, StringDecoder.decode(new byte[]{}));

			messages.addItem(28, StringDecoder.decode(new byte[]{}));

			// Code 29 is skipped in this run and added after code 60, so the table still holds
			// every code from 0 to 62.
			messages.addItem(30, StringDecoder.decode(new byte[]{}));

			messages.addItem(31, StringDecoder.decode(new byte[]{}));

			messages.addItem(32, StringDecoder.decode(new byte[]{}));

			messages.addItem(33, StringDecoder.decode(new byte[]{}));

			messages.addItem(34, StringDecoder.decode(new byte[]{}));

			messages.addItem(35, StringDecoder.decode(new byte[]{}));

			messages.addItem(36, StringDecoder.decode(new byte[]{}));

			messages.addItem(37, StringDecoder.decode(new byte[]{}));

			messages.addItem(38, StringDecoder.decode(new byte[]{}));

			messages.addItem(39, StringDecoder.decode(new byte[]{}));

			messages.addItem(40, StringDecoder.decode(new byte[]{}));

			messages.addItem(41, StringDecoder.decode(new byte[]{}));

			messages.addItem(42, StringDecoder.decode(new byte[]{}));

			messages.addItem(43, StringDecoder.decode(new byte[]{}));

			messages.addItem(44, StringDecoder.decode(new byte[]{}));

			messages.addItem(45, StringDecoder.decode(new byte[]{}));

			messages.addItem(46, StringDecoder.decode(new byte[]{}));

			messages.addItem(47, StringDecoder.decode(new byte[]{}));

			messages.addItem(48, StringDecoder.decode(new byte[]{}));

			messages.addItem(49, StringDecoder.decode(new byte[]{}));

			messages.addItem(50, StringDecoder.decode(new byte[]{}));

			messages.addItem(51, StringDecoder.decode(new byte[]{}));

			messages.addItem(52, StringDecoder.decode(new byte[]{}));

			messages.addItem(53, StringDecoder.decode(new byte[]{}));

			messages.addItem(54, StringDecoder.decode(new byte[]{}));

			messages.addItem(55, StringDecoder.decode(new byte[]{}));

			messages.addItem(56, StringDecoder.decode(new byte[]{}));

			messages.addItem(57, StringDecoder.decode(new byte[]{}));

			messages.addItem(58, StringDecoder.decode(new byte[]{}));

			messages.addItem(59, StringDecoder.decode(new byte[]{}));

			messages.addItem(60, StringDecoder.decode(new byte[]{}));

			messages.addItem(29, StringDecoder.decode(new byte[]{}));

			messages.addItem(61, StringDecoder.decode(new byte[]{}));

			messages.addItem(62, StringDecoder.decode(new byte[]{}));
		}
		} finally {
			// The unlock sits in finally so that a failure while decoding or adding still releases
			// the lock for the next caller.
			lock.unlock();
		}

		return messages;
	}

	/**
	 * The static initializer creates this lock before any static method of the class runs, so it
	 * exists when getMessages first locks it.
	 */
	private static Lock lock = new ReentrantLock();
}
