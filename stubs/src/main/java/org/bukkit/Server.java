// Stand-in for the Bukkit API and for a Bukkit server that loads one plug-in and feeds it right clicks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws Exception {
		Properties description = new Properties();
		// Parsed with Properties, not as YAML as in Bukkit, so only flat key: value lines are
		// read.
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description.load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getProperty("main")).newInstance();
		plugin.init(this, new File(pluginsFolder, description.getProperty("name")));
		// Enables the plug-in at once, whereas Bukkit loads and enables plug-ins in separate
		// steps.
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		this.pluginManager.unregisterAll(plugin);
	}

	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]).getAbsoluteFile();
		Server server = new Server();
		JavaPlugin plugin = server.loadPlugin(new URLClassLoader(new URL[] { jar.toURI().toURL() }), jar.getParentFile());
		World world = new World();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = input.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			Block block = new Block(Material.valueOf(w[0]), world, Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
			Player player = new Player(new ItemStack(Material.valueOf(w[4]), Integer.parseInt(w[5])));
			server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
			System.out.println("Player holds " + player.getItemInHand().getType() + " " + player.getItemInHand().getAmount());
		}
		server.disablePlugin(plugin);
	}
}
