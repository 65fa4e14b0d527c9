// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class Player {
	public final List<String> messages = new ArrayList<String>();
	private ItemStack itemInHand;

	public Player(ItemStack itemInHand) {
		this.itemInHand = itemInHand;
	}

	public ItemStack getItemInHand() {
		return this.itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		this.itemInHand = item;
	}

	/**
	 * Records and prints the message rather than sending it to a client.
	 */
	public void sendMessage(String message) {
		this.messages.add(message);
		System.out.println("Player is told: " + message);
	}
}
