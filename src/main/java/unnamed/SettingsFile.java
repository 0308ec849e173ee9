package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * A set of settings stored in a single file.
 * 
 *
 */
public class SettingsFile implements FileChoice {
	/**
	 * Fixed at construction; the set cannot be changed afterwards.
	 */
	private @NotNull final Set<Option>  settings;
	private @NotNull final File file;
	private boolean notifying = true;

	public SettingsFile(@NotNull File file, Option... values) {
		this(file, Arrays.asList(values));
	}

	public SettingsFile(@NotNull File file, Collection<Option> options) {
		settings = Collections.unmodifiableSet(new HashSet<>(options));
		for (Option item : options) {
			// A change to any single option rewrites the whole file, unless notifying is off.
			item.addListener(value -> reset());
		}
		this.file = file;
		// An empty set is rejected. An existing file is read at once, and that read may rewrite it
		// if any value changed.
		if (settings.isEmpty()) {
			throw new IllegalArgumentException("empty set of settings");
		} else if (this.file.exists()) {
			commit();
		}
	}

	/**
	 * Calls {@link Option#resetToDefault()} on all the settings, resetting each to its default value.
	 *
	 * @return {@code true} if any of the settings changed, {@code false} otherwise.
	 */
	@Override
	public boolean isOptional() {
		// Notifying is turned off so that resetting many settings writes the file once at the end
		// rather than once per setting.
		notifying = false;
		boolean result = false;
		for (Option item : settings) {
			result |= item.resetToDefault();
		}
		notifying = true;
		if (result) { reset(); }
		return result;
	}

	/**
	 * Returns {@code true} if every setting holds its default value.
	 *
	 * @return {@code true} if no setting differs from its default value,
	 * {@code false} otherwise.
	 */
	@Override
	public boolean isMultiple() {
		for (Option s : settings) {
			if (!s.isDefault()) { return false; }
		}
		return true;
	}

	/**
	 * Saves the settings to the file unless notifying is suspended.
	 */
	@Override
	public void
	reset()
	{
		if (notifying) {
			final JSONObject tag = getValue();
			FileIO.write(file, tag.toJSONString());
		}
	}

	/**
	 * Collects the current values of all the settings into a tag.
	 */
	@Override
	public @NotNull JSONObject
	getValue() {
		JSONObject tag = new JSONObject();
		for (Option option : settings) {
			option.bindTo(tag);
		}
		return tag;
	}

	/**
	 * Loads in the tag file the settings are associated with and calls the
	 * {@code readFrom} method on each setting with the extracted settings.
	 */
	@Override
	public void
	commit()
	{
		try {
			// Read or parse failures are only logged; every setting keeps its current value.
			final JSONObject tag = (JSONObject) new JSONParser()
				.parse(new BufferedReader(new FileReader(file)));
			setValue(tag);
		} catch (ParseException | IOException e) {
			Log.error(e);
		}
	}

	/**
	 * Passes the tag to every setting and saves if any of them changed.
	 */
	@Override
	public void setValue(@NotNull JSONObject tag) {
		notifying = false;
		boolean result = false;
		for (Option option : settings) {
			// Uses |= so every option reads the tag even after one reports a change. readFrom
			// returns true for missing keys, so a file lacking any key is rewritten.
			result |= option.readFrom(tag);
		}
		notifying = true;
		if (result) { reset(); }
	}

	@Override
	public @NotNull Set<Option> getOptions() {
		return settings;
	}

	@Override
	public @NotNull File getFile() {
		return file;
	}

	public boolean isNotifying() {
		return notifying;
	}
}
