/*
 * Registers the listener, makes sure bombs.txt exists in the data folder, loads saved bombs on
 * enable and writes them back on disable.
 */
package net.zenmevel.cakebomb;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class CakeBombPlugin extends JavaPlugin {

	private BombManager bombManager;
	
	@Override
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(new CakeBombListener(this), this);
		
		// The folder must exist before createNewFile, which leaves an existing bombs.txt
		// untouched.
		getDataFolder().mkdir();
		File bombFile = new File(this.getDataFolder(), "bombs.txt");
		try {
			bombFile.createNewFile();
		} catch (IOException e) { }
		
		bombManager = new BombManager(this, bombFile);
		bombManager.loadBombs();
		
		super.onEnable();
	}

	@Override
	public void onDisable() {
		bombManager.saveBombs();
		bombManager = null;
		super.onDisable();
	}

	public BombManager getBombManager() {
		return bombManager;
	}

}
