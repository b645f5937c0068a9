/*
 * Holds a value together with a flag that tells whether it is present, in the shape of a nullable
 * value type. Building from null gives an empty holder, and getValue throws when the holder is
 * empty. The getValueOrDefault forms fall back to a given value or to a type default from
 * TypeUtil. Equality treats an empty holder as equal to null, and a full holder as equal to its
 * bare value.
 */
package com.aspose.tasks.private_.runtime;

/**
 * A value that may be absent (a nullable value type): hasValue() tells whether one is held.
 */
public final class Optional<T> {
	private T value;
	private boolean hasValue;

	public Optional() {
	}

	public Optional(T value) {
		this.value = value;
		// Null never counts as a held value, so hasValue being true means value is non-null;
		// equals and hashCode rely on this.
		this.hasValue = value != null;
	}

	/** The held value, or null when there is none: the boxed form of a nullable. */
	public static Object unwrap(Optional<?> holder) {
		return holder == null || !holder.hasValue ? null : holder.value;
	}

	/** A holder of value, empty when value is null. */
	public static <T> Optional<T> of(T value) {
		return new Optional<T>(value);
	}

	public boolean hasValue() {
		return hasValue;
	}

	public T getValue() {
		if (!hasValue)
			throw new IllegalStateException("Nullable object must have a value.");
		return value;
	}

	/** The held value as the given type. */
	public <V> V getValue(Class<V> type) {
		return type.cast(getValue());
	}

	public T getValueOrDefault(T defaultValue) {
		return hasValue ? value : defaultValue;
	}

	/** The held value, or the default of the given type (0, false, ...) when there is none. */
	public T getValueOrDefault(Class<T> type) {
		return hasValue ? value : TypeUtil.defaultValue(type);
	}

	/**
	 * The copy shares the held reference; only the holder itself is new.
	 */
	public Optional<T> copy() {
		Optional<T> result = new Optional<T>();
		result.value = value;
		result.hasValue = hasValue;
		return result;
	}

	public void copyTo(Optional<T> target) {
		target.value = value;
		target.hasValue = hasValue;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Optional))
			return !hasValue && obj == null || hasValue && value.equals(obj);
		Optional<?> other = (Optional<?>) obj;
		return hasValue == other.hasValue && (!hasValue || value.equals(other.value));
	}

	@Override
	public int hashCode() {
		return hasValue ? value.hashCode() : 0;
	}

	@Override
	public String toString() {
		return hasValue ? value.toString() : "";
	}
}
