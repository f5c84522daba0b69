// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory;
	private Location location = new Location(0, 64, 0);

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
		inventory = new PlayerInventory(name);
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public Location getLocation() {
		return location;
	}

	public void walk(Location to) {
		location = to;
	}

	public void teleport(Location to) {
		location = to;
		System.out.println(name + " is teleported to " + to);
	}

	/**
	 * Only prints the mode and stores nothing, whereas a Bukkit player really changes mode.
	 */
	public void setGameMode(GameMode mode) {
		System.out.println(name + " is in game mode " + mode);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}
}
