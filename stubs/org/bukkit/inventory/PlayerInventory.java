// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class PlayerInventory {
	private final String owner;

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	/**
	 * Only prints the item, and nothing is stored.
	 */
	public void setItem(int slot, ItemStack item) {
		System.out.println(owner + " gets in slot " + slot + ": " + item);
	}
}
