package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemMap;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class ErrorMessageTable {

	private static ItemMap<Integer, String> messages;

	public static ItemMap<Integer, String> getMessages() {
		lock.lock();
		try {
		if (messages == null) {
			messages = new ItemMap<Integer, String>();
			messages.addItem(0, ByteArrays.decode(new byte[]{}));

			messages.addItem(1, ByteArrays.decode(new byte[]{}));

			messages.addItem(2, ByteArrays.decode(new byte[]{}));

			messages.addItem(3, ByteArrays.decode(new byte[]{}));

			messages.addItem(4, ByteArrays.decode(new byte[]{}));

			messages.addItem(5, ByteArrays.decode(new byte[]{}));

			messages.addItem(6, ByteArrays.decode(new byte[]{}));

			messages.addItem(7, ByteArrays.decode(new byte[]{}));

			messages.addItem(8, ByteArrays.decode(new byte[]{}));

			messages.addItem(9, ByteArrays.decode(new byte[]{}));

			messages.addItem(10, ByteArrays.decode(new byte[]{}));

			messages.addItem(11, ByteArrays.decode(new byte[]{}));

			messages.addItem(12, ByteArrays.decode(new byte[]{}));

			messages.addItem(13, ByteArrays.decode(new byte[]{}));

			messages.addItem(14, ByteArrays.decode(new byte[]{}));

			messages.addItem(15, ByteArrays.decode(new byte[]{}));

			messages.addItem(16, ByteArrays.decode(new byte[]{}));

			messages.addItem(17, ByteArrays.decode(new byte[]{}));

			messages.addItem(18, ByteArrays.decode(new byte[]{}));

			messages.addItem(19, ByteArrays.decode(new byte[]{}));

			messages.addItem(20, ByteArrays.decode(new byte[]{}));

			messages.addItem(21, ByteArrays.decode(new byte[]{}));

			messages.addItem(22, ByteArrays.decode(new byte[]{}));

			messages.addItem(23, ByteArrays.decode(new byte[]{}));

			messages.addItem(24, ByteArrays.decode(new byte[]{}));

			messages.addItem(25, ByteArrays.decode(new byte[]{}));

			messages.addItem(26, ByteArrays.decode(new byte[]{}));

			messages.addItem(27, ByteArrays.decode(new byte[]{}));

			messages.addItem(28, ByteArrays.decode(new byte[]{}));

			messages.addItem(30, ByteArrays.decode(new byte[]{}));

			messages.addItem(31, ByteArrays.decode(new byte[]{}));

			messages.addItem(32, ByteArrays.decode(new byte[]{}));

			messages.addItem(33, ByteArrays.decode(new byte[]{}));

			messages.addItem(34, ByteArrays.decode(new byte[]{}));

			messages.addItem(35, ByteArrays.decode(new byte[]{}));

			messages.addItem(36, ByteArrays.decode(new byte[]{}));

			messages.addItem(37, ByteArrays.decode(new byte[]{}));

			messages.addItem(38, ByteArrays.decode(new byte[]{}));

			messages.addItem(39, ByteArrays.decode(new byte[]{}));

			messages.addItem(40, ByteArrays.decode(new byte[]{}));

			messages.addItem(41, ByteArrays.decode(new byte[]{}));

			messages.addItem(42, ByteArrays.decode(new byte[]{}));

			messages.addItem(43, ByteArrays.decode(new byte[]{}));

			messages.addItem(44, ByteArrays.decode(new byte[]{}));

			messages.addItem(45, ByteArrays.decode(new byte[]{}));

			messages.addItem(46, ByteArrays.decode(new byte[]{}));

			messages.addItem(47, ByteArrays.decode(new byte[]{}));

			messages.addItem(48, ByteArrays.decode(new byte[]{}));

			messages.addItem(49, ByteArrays.decode(new byte[]{}));

			messages.addItem(50, ByteArrays.decode(new byte[]{}));

			messages.addItem(51, ByteArrays.decode(new byte[]{}));

			messages.addItem(52, ByteArrays.decode(new byte[]{}));

			messages.addItem(53, ByteArrays.decode(new byte[]{}));

			messages.addItem(54, ByteArrays.decode(new byte[]{}));

			messages.addItem(55, ByteArrays.decode(new byte[]{}));

			messages.addItem(56, ByteArrays.decode(new byte[]{}));

			messages.addItem(57, ByteArrays.decode(new byte[]{}));

			messages.addItem(58, ByteArrays.decode(new byte[]{}));

			messages.addItem(59, ByteArrays.decode(new byte[]{}));

			messages.addItem(60, ByteArrays.decode(new byte[]{}));

			messages.addItem(29, ByteArrays.decode(new byte[]{}));

			messages.addItem(61, ByteArrays.decode(new byte[]{}));

			messages.addItem(62, ByteArrays.decode(new byte[]{}));
		}
		} finally {
			lock.unlock();
		}

		return messages;
	}

	private static Lock lock = new ReentrantLock();
}
