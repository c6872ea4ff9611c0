// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream in) {
		yml = new Yaml().load(in);
	}

	public String getName() {
		// A missing name gives the text "null" here, where Bukkit rejects the plugin.yml.
		return String.valueOf(yml.get("name"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	// The names of the commands declared.
	public Set<?> getCommands() {
		Object commands = yml.get("commands");
		return commands instanceof Map ? ((Map<?, ?>) commands).keySet() : Collections.emptySet();
	}
}
