/*
 * Base for a setting that holds a current value and the default it was built with, and is
 * identified only by its key. setValue always stores the value but calls notifyListeners only when
 * the new value is not equal to the old one. bindTo writes the current value into a JSON object
 * under the key's UID, while each subclass supplies readFrom.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import org.json.simple.JSONObject;

public abstract class AbstractSetting<V> implements Option<V> {
	protected @NotNull final UniqueKey<String> key;
	/**
	 * getListenerList returns this list itself, so observers added or removed through it change
	 * who is notified.
	 */
	private @NotNull final List<Observer<Option<V>>> listeners = new LinkedList<>();
	private @NotNull final V    defaultValue;
	protected @NotNull V value;

	public AbstractSetting(@NotNull UniqueKey<String> key, @NotNull V initialValue) {
		this.key = key;
		defaultValue = initialValue;
		this.value = initialValue;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (o == null || getClass() != o.getClass()) { return false; }
		AbstractSetting that = (AbstractSetting) o;
		// Two settings of the same class with equal keys are equal even when their values differ,
		// and hashCode uses only the key to match.
		return key.equals(that.key);
	}

	@Override
	public int hashCode() {
		return Objects.hash(key);
	}

	@Override
	public boolean setValue(@NotNull V value) {
		// The comparison must happen before the assignment, e.g. true to false returns true and
		// notifies, while true to true stores the value and returns false.
		boolean notify = !hasValue(value);
		this.value = value;
		if (notify) { notifyListeners(this); }
		return notify;
	}

	@Override
	public boolean resetToDefault() {
		return setValue(defaultValue);
	}

	@Override
	public boolean isDefault() {
		return hasValue(defaultValue);
	}

	@Override
	public boolean hasValue(@NotNull V key) {
		return value.equals(key);
	}

	@Override
	public void bindTo(@NotNull JSONObject tag) {
		tag.put(key.getUID(), value);
	}

	public @NotNull List<Observer<Option<V>>> getListenerList() {
		return listeners;
	}

	@Override
	public @NotNull UniqueKey<String> getKey() {
		return key;
	}

	@Override
	public @NotNull V getValue() {
		return value;
	}

	@Override
	public @NotNull V getDefaultValue() {
		return defaultValue;
	}

	@Override
	public @NotNull Collection
	getListeners()
	{
		return getListenerList();
	}
}
