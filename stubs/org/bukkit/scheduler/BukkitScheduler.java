// Stand-in for the Bukkit API: tasks wait for the server's next tick. The plug-in asks for no delay,
// so every task queued runs on that tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Runnable> tasks = new ArrayList<>();

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(task);
	}

	public void tick() {
		while (!tasks.isEmpty()) {
			tasks.remove(0).run();
		}
	}
}
