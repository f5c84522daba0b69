// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {
	public double x, y, z;

	public Location() {
	}

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		// Prints only x y z, unlike Bukkit, whose text also names world, pitch and yaw.
		return x + " " + y + " " + z;
	}
}
