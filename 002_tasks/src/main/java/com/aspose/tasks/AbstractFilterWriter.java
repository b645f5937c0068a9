package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/** 
 Базовый класс для записи фильтров задач и ресурсов.
 
*/
abstract class AbstractFilterWriter extends RowTableWriter {
	/** 
	 Инициализирует новый экземпляр класса AbstractFilterWriter.
	 
	 @param project Проект, из которого необходимо извлечь данные.
	 @param parentEntry Родительский каталог, куда необходимо добавить данные.
	*/
	protected AbstractFilterWriter(com.aspose.tasks.Project project, StorageEntry parentEntry) {
		super(project, parentEntry);
	}

	/** 
	 Выполняет привязку полей к данным.
	*/
	protected abstract ByteArrayValueType bindFields();

	/** 
	 Создает кодировщик критериев фильтра.
	 
	 @return Кодировщик критериев.
	*/
	protected abstract AbstractFilterEncoder createCriteriaEncoder();

	private byte[] headerBlockValue;
	private byte[] getHeaderBlock() {
		return headerBlockValue;
	}
	private void setHeaderBlock(byte[] value) {
		headerBlockValue = value;
	}

	private byte[] flagBlockValue;
	final byte[] getFlagBlock() {
		return flagBlockValue;
	}
	private void setFlagBlock(byte[] value) {
		flagBlockValue = value;
	}

	protected abstract int getRecordIndex();

	/** 
	 Выполняет запись информации о фильтрах в файл.
	*/
	@Override
	void writeContent() {
		// Собирает фильтры задач и ресурсов в один список
		ItemList<Filter> filters = new ItemList<>(getProject().getTaskFilters().toList());
		Iterator resourceFilters = getProject().getResourceFilters().iterator();
		try {
			while (resourceFilters.hasNext()) {
				filters.addItem((Filter) resourceFilters.next());
			}
		} finally {
			if (TypeUtil.isInstance(resourceFilters, ClosableIterator.class)) {
				((ClosableIterator) resourceFilters).dispose();
			}
		}

		filters.sort(null);

		Dictionary<Integer, com.aspose.tasks.ByteArrayValueType> records = new Dictionary<Integer, com.aspose.tasks.ByteArrayValueType>(filters.size() + 1);
		// Этот список содержит блоки флагов и заголовков
		ItemList<KeyValuePair<byte[], byte[]>> valueBlocks = new ItemList<KeyValuePair<byte[], byte[]>>(filters.size() + 1);

		try {
			Iterator filterIterator = filters.iterator();
			try {
				while (filterIterator.hasNext()) {
					writeFilter((Filter) filterIterator.next(), records);
					valueBlocks.addItem(new KeyValuePair<byte[], byte[]>(getFlagBlock(), getHeaderBlock()));
				}
			} finally {
				if (TypeUtil.isInstance(filterIterator, ClosableIterator.class)) {
					((ClosableIterator) filterIterator).dispose();
				}
			}
			writeTailBlocks(records);
			writeValueBlocks(valueBlocks);
		} catch (RuntimeException e) {
			throw new TasksWritingException(ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(e), getCache());
		}
	}

	/** 
	 Вносит информацию о фильтре и критерий в поток.
	 
	 @param filter Фильтр, который необходимо внести в поток.
	 @param recordSet Набор записей по идентификатору фильтра.
	*/
	final void writeFilter(Filter filter, GenericDictionary<Integer, ByteArrayValueType> recordSet) {
		int recordNum = getRecordIndex();

		setFlagBlock(new byte[getColumnCount()]);
		setHeaderBlock(new byte[getRowCount()]);

		ByteArrayValueType record = bindFields();
		writeFilterFlags(filter);
		// initialize header block
		writeFilterHeader(filter);

		byte[] criteria = createCriteriaEncoder().encode(filter.getCriteria(), filter.getFilterType());
		if (filter.getShowRelatedSummaryRows()) {
			criteria[4] = (byte) (criteria[4] & 255 | 1);
		}

		if (criteria != null && criteria.length > 0) {
			record.setItem(recordNum, criteria);
			recordSet.set_Item(filter.getUid(), record);
		}
	}

	/** 
	 Записывает данные фильтра в блок заголовка.
	 
	 @param filter Фильтр, данные которого записываются.
	*/
	private void writeFilterHeader(Filter filter) {
		ByteWriter.writeInt32(filter.getUid(), getHeaderBlock(), 0);
		ByteWriter.writeString(filter.getName(), getHeaderBlock(), 4);
		getHeaderBlock()[108] = (byte) filter.getFilterType();
	}

	/** 
	 Заполняет блок флага.
	 
	 @param filter Фильтр, из которого необходимо извлечь флаги.
	*/
	protected void writeFilterFlags(Filter filter) {
		getFlagBlock()[8] = 23;
		if (filter.getShowInMenu()) {
			getFlagBlock()[8] = (byte) (getFlagBlock()[8] & 255 | 8);
		}

		getFlagBlock()[2] = 1;
	}
}
