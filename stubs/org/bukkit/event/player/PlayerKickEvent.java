// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Has no kick reason and cannot be cancelled, unlike Bukkit's kick event.
 */
public class PlayerKickEvent extends PlayerEvent {
	public PlayerKickEvent(Player player) {
		super(player);
	}

	public void setLeaveMessage(String message) {
		this.message = message;
	}
}
