// Stand-in for the Bukkit API: a YAML file's settings, read by dotted paths such as "Options.Sound".
// It keeps no defaults apart from the file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private Map<String, Object> root = new LinkedHashMap<>();

	// Reads the file, when there is one.
	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Map<String, Object> yml = new Yaml().load(in);
				if (yml != null) {
					root = yml;
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	// The section's keys and values, or null when there is no section at that path.
	public Map<?, ?> getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? (Map<?, ?>) value : null;
	}

	public void createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int k = 0; k < keys.length - 1; k++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[k], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public FileConfiguration options() {
		return this;
	}

	/**
	 * The argument is ignored and this stub keeps no defaults, unlike Bukkit, where
	 * copyDefaults(true) makes save also write defaults missing from the file.
	 */
	public FileConfiguration copyDefaults(boolean copy) {
		return this;
	}
}
