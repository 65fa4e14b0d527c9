// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {
	public final List<String> explosions = new ArrayList<String>();

	/**
	 * Only records and prints the explosion and always returns true, breaking no blocks, unlike
	 * Bukkit.
	 */
	public boolean createExplosion(Location location, float power) {
		String explosion = location + " power " + power;
		this.explosions.add(explosion);
		System.out.println("Explosion at " + explosion);
		return true;
	}
}
