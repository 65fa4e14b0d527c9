// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return this.server;
	}

	public File getDataFolder() {
		return this.dataFolder;
	}

	@Override
	public Logger getLogger() {
		// A plain Logger named after the data folder, not Bukkit's PluginLogger.
		return Logger.getLogger(this.dataFolder.getName());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
