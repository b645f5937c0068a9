package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.MemoryStream;

import java.util.HashSet;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 Определяет базу для сохранения информации о представлении
 */
abstract class BaseViewWriter extends RowTableWriter {

    //region Allocated Fields

    /**
     Закодированные данные заголовка записи
     */
    private byte[] headerBytes;

    /**
     Закодированные данные тела записи
     */
    private byte[] bodyBytes;

    /**
     Остальные представления кодированные в бинарном виде
     */
    private GanttViewBinaryWriter viewWriter;

    /**
     Таблица данных
     */
    private BlockTableReader rowData;

    /**
     Кодировка для данных записи
     */
    protected ByteArrayValueType viewCodec;

    /**
     Список для хранения кодированных данных записи
     */
    private ItemList<KeyValuePair<byte[], byte[]>> pendingRecords;

    /**
     Словарь для связи ключа и кодировки данных записи
     */
    private GenericDictionary<Integer, ByteArrayValueType> viewIndex;

    //endregion

    //region Initialize Methods

    /**
     Инициализирует БД

     @param project     проект
     @param container контейнер БД
     */
    protected BaseViewWriter(Project project, StorageEntry container) {
        super(project, container);
        initViewCaches();
    }

    //endregion

    //region Methods
    /**
     Выполняет действия перед записью

     */
    protected void onBeforeWrite() {

    }

    /**
     Копирует данные записи в виде массива байт в таблицу

     @param records        Массив данных записи сгруппированный по ключу
     @param targetSink Кодировка для данных
     */
    private void copyRecords(IndexedItems<ByteSlice> records, ByteArrayValueType targetSink) {
        final Iterator<KeyValuePair<Integer, ByteSlice>> iter = records.iterator();
        try {
            while (iter.hasNext()) {
                KeyValuePair<Integer, ByteSlice> pair = iter.next();
                byte[] bytes = pair.getValue().toArray();
                targetSink.setItem(pair.getKey(), bytes);
            }
        } finally {
            if (TypeUtil.isInstance(iter, ClosableIterator.class)) {
                ((ClosableIterator) iter).dispose();
            }
        }
    }

    /**
     Создаёт фильтр по-умолчанию

     @return фильтр
     */
    private static Filter createDefaultFilter() {
        final Filter f = new Filter();
        f.setName(StringDecoder.decode(new byte[]{}));
        f.setCriteria(new FilterCriteria());
        f.setFilterType(1);
        return f;
    }

    /**
     Перенумеровывает повторяющиеся Uid представлений
     */
    private void renumberViews() {
        final HashSet<Integer> visitedIds = new HashSet<Integer>();
        int nextId = 0;

        final Iterator<View> iterator = getProject().getViews().iterator();
        try {
            while (iterator.hasNext()) {
                final View view = iterator.next();
                nextId = MathHelper.max(nextId, view.getUid());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        final Iterator<View> iterator1 = getProject().getViews().toList().iterator();
        try {
            while (iterator1.hasNext()) {
                final View view = iterator1.next();
                final int uid = view.getUid();

                if (visitedIds.contains(uid)) {
                    view.assignUid((nextId++));
                    this.getProject().getViews().remapUid(uid, view.getUid());
                }

                visitedIds.add(view.getUid());
            }
        } finally {
            if (TypeUtil.isInstance(iterator1, ClosableIterator.class)) {
                ((ClosableIterator) iterator1).dispose();
            }
        }
    }

    /**
     Возвращает имена фильтров по-умолчанию в зависимости от типа представления
     (используется, когда имя фильтра у представления не задано)

     @param view представление
     @return имя фильтра
     */
    private String getFilterName(View view) {
        Filter defaultFilter = null;

        switch (view.getScreen()) {
            case 1:
            case 5:
            case 14:
                defaultFilter = this.getProject().getTaskFilters().getDefault();
                break;
            case 6:
            case 7:
            case 8:
            case 15:
                defaultFilter = this.getProject().getResourceFilters().getDefault();
                if (defaultFilter == null) {
                    defaultFilter = createDefaultFilter();
                    this.getProject().getResourceFilters().add(defaultFilter);
                }
                break;
        }

        if (defaultFilter != null) {
            return defaultFilter.getName();
        } else {
            return null;
        }
    }

    /**
     Возвращает имена группировок по-умолчанию в зависимости от типа представления
     (используется, когда имя группировки у представления не задано)

     @param view представление
     @return имя группировки
     */
    private String getGroupName(View view) {
        Group defaultGroup = null;

        switch (view.getScreen()) {
            case 1:
            case 5:
            case 14:
                defaultGroup = this.getProject().getTaskGroups().getDefault();
                break;
            case 6:
            case 7:
            case 8:
                defaultGroup = this.getProject().getResourceGroups().getDefault();
                break;
        }

        if (defaultGroup != null) {
            return defaultGroup.getName();
        } else {
            return null;
        }
    }

    /**
     Возвращает имена таблиц по-умолчанию в зависимости от типа представления
     (используется, когда имя таблицы у представления не задано)

     @param view представление
     @return имя таблицы
     */
    private String getTableName(View view) {
        Table defaultTable = null;

        switch (view.getScreen()) {
            case 1:
            case 5:
            case 14:
                defaultTable = this.getProject().getTables().findTableByType(0);
                break;
            case 6:
            case 7:
            case 8:
                defaultTable = this.getProject().getTables().findTableByType(1);
                if (defaultTable == null) {
                    defaultTable = TaskTableFactory.createTaskTable();
                    this.getProject().getTables().add(defaultTable);
                }
                break;
            case 15:
                defaultTable = this.getProject().getTables().findByNameAndType(StringDecoder.decode(new byte[]{}), 1);
                if (defaultTable == null) {
                    defaultTable = TaskTableFactory.createCompactTable();
                    this.getProject().getTables().add(defaultTable);
                }
                break;
        }

        if (defaultTable != null) {
            return defaultTable.getName();
        } else {
            return null;
        }
    }

    /**
     Возвращает закодированные данные строк

     @return закодированные данные строк
     */
    protected final byte[] getHeaderBytes() {
        return this.headerBytes;
    }

    /**
     Задает закодированные данные строк

     @param value закодированные данные строк
     */
    private void setHeaderBytes(byte[] value) {
        this.headerBytes = value;
    }

    /**
     Возвращает закодированные данные блока

     @return закодированные данные блока
     */
    protected final byte[] getBodyBytes() {
        return this.bodyBytes;
    }

    /**
     Задает закодированные данные блока

     @param value закодированные данные блока
     */
    private void setBodyBytes(byte[] value) {
        this.bodyBytes = value;
    }

    /**
     Остальные представления кодированные в бинарном виде

     @return Возвращает остальные представления кодированные в бинарном виде
     */
    private GanttViewBinaryWriter getViewWriter() {
        return this.viewWriter;
    }

    /**
     Задаёт остальные представления кодированные в бинарном виде

     @param value Остальные представления
     */
    private void setViewWriter(GanttViewBinaryWriter value) {
        this.viewWriter = value;
    }

    /**
     Выполняет сопоставление кодировки и данных остальных представлений

     @return Возвращает кодировку данных остальных представлений
     */
    protected abstract GanttViewBinaryWriter bindFields();

    /**
     Возвращает ключ записи информации о заголовке и футере

     @return ключ записи
     */
    protected abstract int getViewType();

    /**
     Задает кодировку заголовка и нижнего колонтитула

     @return заголовок и нижний колонтитул
     */
    protected PageSetupWriter createPageInfoCodec() {
        return new PageSetupWriter();
    }

    /**
     Возвращает сохраненные данные представлений
     */
    protected final BlockTableReader getRowData() {
        return this.rowData;
    }

    /**
     Задает данные представлений для дальнейшего хранения

     @param value хранилище данных
     */
    private void setRowData(BlockTableReader value) {
        this.rowData = value;
    }

    /**
     Возвращает ключ записи данных представления
     */
    protected abstract int getViewCount();

    /**
     Создаёт бинарную кодировку для данных представления

     @return кодировка
     */
    protected abstract VisualObjectsSerializer createCodec();

    /**
     Инициализирует переменную хранения переменных

     @see #pendingRecords
     @see #viewIndex
     */
    private void initViewCaches() {
        this.viewIndex = new Dictionary<>(getProject()
                                                   .getViews()
                                                   .size());
        this.pendingRecords = new ItemList<>(getProject()
                                                     .getViews()
                                                     .size());
    }

    /**
     Формирует кодировку для данных представления и выполняет проверки на созданость имен фильтров,
     групп и таблиц
     */
    private void writeViewSetup(View view) {
        this.setBodyBytes(new byte[getColumnCount()]);
        this.setHeaderBytes(new byte[getRowCount()]);
        viewCodec = ByteArrayValueType.create();

        if (view.getSourceData() != null) {
            copyRecords(view.getSourceData().getCallback(), viewCodec);
            final byte[][] bytesHolder = new byte[][]{null};
            viewCodec.readInto(getViewCount(), bytesHolder);
            byte[] bytes = bytesHolder[0];

            setStream(new FieldBlock(getBodyBytes(), this.getHeaderBytes(), viewCodec));
            setRowData(new BlockTableReader(bytes != null ? new MemoryStream(bytes) : null));
        } else {
            viewCodec = ByteArrayValueType.create(true);
            byte[] bytes = ViewSerializer.serialize(view);
            if (bytes != null) {
                viewCodec.setItem(this.getViewCount(), bytes);
            }

            if (StringUtil.isNullOrEmpty(view.getFilterName())) {
                view.setFilterName(this.getFilterName(view));
            }

            if (StringUtil.isNullOrEmpty(view.getGroupName())) {
                view.setGroupName(this.getGroupName(view));
            }

            if (StringUtil.isNullOrEmpty(view.getTableName())) {
                view.setTableName(this.getTableName(view));
            }

            this.renumberViews();

            setStream(new FieldBlock(getBodyBytes(), getHeaderBytes(), viewCodec));
            setRowData(new BlockTableReader(bytes != null ? new MemoryStream(bytes) : null));
        }
    }

    /**
     Выполняет запись информации о представлении
     */
    @Override
    void writeContent() {
        writeViews(true);
    }

    /**
     Выполняет запись информации о представлении

     @param flag записывать ли запись представления
     */
    final void writeViews(boolean flag) {
        try {
            final ItemList<View> sorted = getProject().getViews().toGenericList();
            sorted.sort(null);
            final Iterator<View> iterator = sorted.iterator();

            try {
                while (iterator.hasNext()) {
                    final View view = iterator.next();
                    writeViewSetup(view);
                    if (flag) {
                        writeViewRecord(view);
                    }

                    writeViewData(view);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            writeTailBlocks ((viewIndex));
            writeValueBlocks ((pendingRecords));

        } catch (RuntimeException exception) {
            throw
                    new TasksWritingException(ConstantStrings.textSixth,
                                              new com.aspose.tasks.exceptions.Exception(exception),
                                              getCache());
        }
    }

    /**
     Выполняет запись информации о представлении

     @param view представление
     */
    private void writeViewRecord(View view) {
        writeViewFlags(view);
        writeViewHeader(view);
        writeViewNames(view);
        writeViewDetails(view);

        writeViewData(view);

        onBeforeWrite();

        pendingRecords.addItem(new KeyValuePair<>(getBodyBytes(), getHeaderBytes()));
        final BlockTableWriter builder = new BlockTableWriter(getRowData().getBlocks());
        viewCodec.setItem(this.getViewCount(), builder.toBytes());
        viewIndex.set_Item(view.getUid(), viewCodec);
    }

    /**
     Выполняет запись заголовка представления в строковый блок

     @param view представление
     */
    protected void writeViewHeader(View view) {
        ByteWriter.writeInt32(view.getUid (), getHeaderBytes (), 0);
        BinaryConverter.writeNulString(view.getName (), getHeaderBytes (), 4);
        ByteWriter.writeInt16(view.getScreen(), getHeaderBytes(), 112);

        ByteWriter.writeInt32(2, getHeaderBytes(), 108);
        getHeaderBytes()[114] = -64;
    }

    /**
     Выполняет формирование флагов для записи информации о представлении

     @param view представление
     */
    protected void writeViewFlags(View view) {
        getBodyBytes()[8] = (byte) (getBodyBytes()[8] | 247);
        if (view.getShowInMenu()) {
            getBodyBytes()[8] = (byte) (getBodyBytes()[8] | 8);
        }

        getBodyBytes()[9] = 6;

        if (view.getVisualObjectPlacements().size() > 0 || view.getExtraPlacements().size() > 0) {
            getBodyBytes()[9] = (byte) (getBodyBytes()[9] | 1);
        }
    }

    /**
     Выполняет запись данных по представлению в строковый блок

     @param view представление
     */
    private void writeViewData(View view) {
        createCodec().serialize(view, viewCodec);
    }

    /**
     Выполняет запись информации о заголовке и футере в строковый блок

     @param view представление
     */
    private void writePageInfo(View view) {
        final byte[] bytes = new PageHeaderFooterWriter().serialize(view.getPageInfo());
        final int index = getViewType();
        this.viewCodec.setItem(index, bytes);
    }

    /**
     Выполняет запись информации о заголовке и футере в блок записей

     @param view представление
     */
    private void writePageInfoItem(View view) {
        final byte[] bytes = createPageInfoCodec().serialize(view.getPageInfo());
        getRowData()
                .getBlocks().set_Item(574619657, new ByteBlock(24, bytes));
    }

    /**
     Выполняет форматирование и запись информации о заголовке/футере в строковый блок и верхний блок записи

     @param view представление
     */
    private void writeViewDetails(View view) {
        this.writePageInfoItem(view);
        this.writePageInfo(view);
    }

    /**
     Выполняет форматирование и запись наименований таблицы, фильтра, группы и представления в блок записей

     @param view     представление
     */
    protected void writeViewNames(View view) {
        final GanttChartView chartView = TypeUtil.as(view, GanttChartView.class);
        if (chartView != null && chartView.getSourceData() != null) {
            setViewWriter(bindFields());
            getViewWriter().applyView(chartView, getProject().getCalcState());
        }

        if (!StringUtil.isNullOrEmpty(view.getTableName())) {
            getRowData()
                    .getBlocks()
                    .set_Item(574619658, new ByteBlock(BinaryConverter.encodeUtf16String(view.getTableName ())));
        }

        if (!StringUtil.isNullOrEmpty(view.getFilterName())) {
            getRowData()
                    .getBlocks()
                    .set_Item(574619659, new ByteBlock(BinaryConverter.encodeUtf16String(view.getFilterName())));
        }

        if (!StringUtil.isNullOrEmpty(view.getGroupName())) {
            getRowData().getBlocks().set_Item(574619672, new ByteBlock(BinaryConverter.encodeUtf16String(view.getGroupName ())));
        }

        if (!StringUtil.isNullOrEmpty(view.getName())) {
            getRowData()
                    .getBlocks()
                    .set_Item(574619690, new ByteBlock(BinaryConverter.encodeUtf16String(view.getName())));
        }
    }

    //endregion
}
