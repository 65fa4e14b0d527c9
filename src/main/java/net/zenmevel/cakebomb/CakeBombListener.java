/*
 * Handles right-clicks on cake blocks: gunpowder arms a cake as a bomb, and any other held item
 * detonates an armed one.
 */
package net.zenmevel.cakebomb;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class CakeBombListener implements Listener {

	private final CakeBombPlugin plugin;
	
	public CakeBombListener(CakeBombPlugin plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Player player = event.getPlayer();
			ItemStack heldItem = player.getItemInHand();
			Block clickedBlock = event.getClickedBlock();
			
			if (clickedBlock.getType() == Material.CAKE_BLOCK) {
				if (heldItem.getType() == Material.SULPHUR) {
					if (this.plugin.getBombManager().isBomb(clickedBlock)) {
						player.sendMessage(ChatColor.RED + "This cake is already a bomb.");
					} else {
						// Arming costs three gunpowder, so a stack of 5 leaves 2; with fewer than
						// three nothing happens and no message is sent.
						if (heldItem.getAmount() >= 3) {
							heldItem.setAmount(heldItem.getAmount() - 3);
							player.setItemInHand(heldItem);
							this.plugin.getBombManager().setBomb(clickedBlock, true);
							player.sendMessage(ChatColor.RED + "Created cake bomb!");
						}
					}
				} else {
					// Detonates an armed cake with explosion power 4, then removes its record so
					// the same position cannot fire again.
					if (this.plugin.getBombManager().isBomb(clickedBlock)) {
						clickedBlock.getWorld().createExplosion(clickedBlock.getLocation(), 4f);
						this.plugin.getBombManager().setBomb(clickedBlock, false);
					}
				}
			}
		}
	}

}
