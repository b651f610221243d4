// Stand-in for the Minecraft server's Bukkit API: values under dotted paths ("Config.Reasons" is key
// Reasons in section Config), with defaults for the keys that are absent.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
	protected final Map<String, Object> root = new LinkedHashMap<>();
	private final Options options = new Options();
	private FileConfiguration defaults;

	public static class Options {
		private boolean copyDefaults;

		/** When on, save writes the default keys that the configuration lacks. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node == null && defaults != null ? defaults.get(path) : node;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** The values as text, in a new list; empty when the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			for (Object value : values) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	/** A null value removes the key and everything under it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				if (value == null) {
					return;
				}
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) {
			copyMissing(defaults.root, root);
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			if (entry.getValue() instanceof Map && !to.containsKey(entry.getKey())) {
				to.put(entry.getKey(), new LinkedHashMap<String, Object>());
			}
			if (entry.getValue() instanceof Map && to.get(entry.getKey()) instanceof Map) {
				copyMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) to.get(entry.getKey()));
			} else {
				to.putIfAbsent(entry.getKey(), entry.getValue());
			}
		}
	}

	protected abstract String saveToString();
}
