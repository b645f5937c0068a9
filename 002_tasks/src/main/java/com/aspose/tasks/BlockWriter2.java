package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;

/**
 Определяет функциональность для записи блока.

 */
interface BlockWriter2
{
	/**
	 Записывает байты.
	 */
	void writeBytes(byte[] source, int offset, int len, int flush);

	/**
	 Возвращает текущее смещение.

	 @return Текущее смещение.
	 */
	int getOffset();

	/**
	 Устанавливает хранилище.

	 @param value Хранилище.
	 */
	void setBuffer(InputStream2 value);
}
