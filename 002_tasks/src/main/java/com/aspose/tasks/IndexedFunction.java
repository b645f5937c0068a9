package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


/// <summary>
/// Extracts data from a array.
/// </summary>
final class IndexedFunction extends TypedValue {
    private final int columnIndex;

    /// <summary>
    /// Initializes a new instance of the <see cref="Function" /> class.
    /// </summary>
    /// <param name="index">The index.</param>
    /// <param name="name">The name.</param>
    public IndexedFunction(int index, String name) {
        super(0, name);
        this.columnIndex = index;
    }

    /// <summary>
    /// Copies this instance.
    /// </summary>
    /// <returns>Copy of the current function</returns>
    @Override
    public TypedValue copy() {
        return new IndexedFunction(columnIndex, getText());
    }

    /// <summary>
    /// Calls the function with the specified record.
    /// </summary>
    /// <param name="record">record.</param>
    /// <returns>The value of this function when specified context is given.</returns>
    public final Object apply(Object record) {
        return ErrorCodes.getValue(record, columnIndex);
    }

    /// <summary>
    /// Gets a string describing this function.
    /// </summary>
    /// <value>A string describing this function.</value>
    public final String describe() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(columnIndex)});
    }
}
