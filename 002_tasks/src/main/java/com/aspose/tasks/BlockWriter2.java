package com.aspose.tasks;

import com.aspose.tasks.private_.t0g.ResponseStreams;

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
	void setBuffer(ResponseStreams value);
}
