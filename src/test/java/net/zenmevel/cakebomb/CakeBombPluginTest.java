/*
 * Drives the CakeBomb plug-in by posting interact events to the Bukkit classes under stubs, then
 * checks the clicker's held stack and chat, the bomb registry, the world's recorded explosions and
 * the saved bombs file. JUnit builds a new instance per test, so server, world and the temporary
 * folder are fresh each time, and enable() runs before every test to load the plug-in into them.
 * Each click builds a new player holding the given stack.
 */
package net.zenmevel.cakebomb;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CakeBombPluginTest {

	/**
	 * A new root per test, so bombs.txt written by one test never reaches another; enable() hands
	 * it over as the plugins folder.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private final Server server = new Server();

	private final World world = new World();

	private CakeBombPlugin plugin;

	@Before
	public void enable() throws Exception {
		// Loads the class that plugin.yml on the test classpath names as main, which must
		// therefore be CakeBombPlugin.
		this.plugin = (CakeBombPlugin) this.server.loadPlugin(this.getClass().getClassLoader(), this.plugins.getRoot());
	}

	/**
	 * Every click hits y 64, z -3, so x alone tells blocks apart; the returned player lets a test
	 * read its stack and messages.
	 */
	private Player click(Action action, Material block, int x, Material held, int amount) {
		Player player = new Player(new ItemStack(held, amount));
		this.server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, new Block(block, this.world, x, 64, -3)));
		return player;
	}

	private Player rightClickCake(Material held, int amount) {
		return this.click(Action.RIGHT_CLICK_BLOCK, Material.CAKE_BLOCK, 1, held, amount);
	}

	@Test
	public void armsCakeWithThreeGunpowder() {
		// Two gunpowder are too few: the stack stays at 2, nothing is said and no bomb is made.
		Player player = this.rightClickCake(Material.SULPHUR, 2);
		assertEquals(2, player.getItemInHand().getAmount());
		assertTrue(player.messages.isEmpty());
		assertFalse(this.plugin.getBombManager().isBomb(1, 64, -3));
		
		// With 5 held, three are taken (5 - 3 = 2) and the cake at x 1 becomes a bomb.
		player = this.rightClickCake(Material.SULPHUR, 5);
		assertEquals(2, player.getItemInHand().getAmount());
		assertEquals(Arrays.asList(ChatColor.RED + "Created cake bomb!"), player.messages);
		assertTrue(this.plugin.getBombManager().isBomb(1, 64, -3));
		
		// Arming a cake that is already a bomb takes nothing, so the stack stays at 5.
		player = this.rightClickCake(Material.SULPHUR, 5);
		assertEquals(5, player.getItemInHand().getAmount());
		assertEquals(Arrays.asList(ChatColor.RED + "This cake is already a bomb."), player.messages);
	}

	@Test
	public void detonatesBombCakeWithOtherItem() {
		// None of these four clicks sets it off: a stick on a plain cake, the arming itself, a
		// left click, and a right click on air at the same spot.
		this.rightClickCake(Material.STICK, 1);
		this.rightClickCake(Material.SULPHUR, 3);
		this.click(Action.LEFT_CLICK_BLOCK, Material.CAKE_BLOCK, 1, Material.STICK, 1);
		this.click(Action.RIGHT_CLICK_BLOCK, Material.AIR, 1, Material.STICK, 1);
		assertTrue(this.world.explosions.isEmpty());
		
		this.rightClickCake(Material.STICK, 1);
		// Location prints doubles, hence 1.0; the power is 4.0, and the bomb is forgotten
		// afterwards.
		assertEquals(Arrays.asList("1.0,64.0,-3.0 power 4.0"), this.world.explosions);
		assertFalse(this.plugin.getBombManager().isBomb(1, 64, -3));
	}

	@Test
	public void savesBombsOnDisableAndLoadsThemOnEnable() throws Exception {
		this.rightClickCake(Material.SULPHUR, 3);
		// Disabling writes one x,y,z line per bomb, in the order they were armed.
		this.click(Action.RIGHT_CLICK_BLOCK, Material.CAKE_BLOCK, 2, Material.SULPHUR, 3);
		this.server.disablePlugin(this.plugin);
		File bombs = new File(this.plugins.getRoot(), "CakeBomb/bombs.txt");
		assertEquals(Arrays.asList("1,64,-3", "2,64,-3"), Files.readAllLines(bombs.toPath()));
		
		// Only the first line is well formed; too few or too many fields, a non-number and a
		// decimal must each be skipped without failing the load.
		Files.write(bombs.toPath(), Arrays.asList("1,64,-3", "2,64", "3,64,-3,0", "4,x,-3", "5.5,64,-3"));
		// Enables a new instance on the same folder, so it reads the rewritten file.
		this.enable();
		assertTrue(this.plugin.getBombManager().isBomb(1, 64, -3));
		for (int x = 2; x <= 5; x++) {
			assertFalse(this.plugin.getBombManager().isBomb(x, 64, -3));
		}
	}

}
