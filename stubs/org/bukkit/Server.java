// Stand-in for the Minecraft server: a console server for the plug-in of plugin.yml.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface with no main. This class instead loads the plug-in named in
 * plugin.yml and drives it from console lines until stop or end of input.
 */
public class Server {
	public static Server running;
	public File pluginFolder;
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	private void fire(PlayerEvent event) throws Exception {
		pluginManager.callEvent(event);
		System.out.println("to all: " + event.getMessage());
	}

	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		running = new Server();
		running.pluginFolder = new File(args.length > 0 ? args[0] : ".", "plugins/" + description.get("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in, "UTF-8");
		String line;
		while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
			String[] words = line.split(" +");
			if (words[0].equals("join")) {
				players.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op")));
				running.fire(new PlayerJoinEvent(players.get(words[1])));
			} else if (words[0].equals("quit")) {
				running.fire(new PlayerQuitEvent(players.remove(words[1])));
			} else if (words[0].equals("kick")) {
				running.fire(new PlayerKickEvent(players.remove(words[1])));
			} else if (words[0].equals("move")) {
				players.get(words[1]).walk(new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			} else if (words.length > 1 && words[1].startsWith("/")) {
				Player player = players.get(words[0]);
				String label = words[1].substring(1);
				if (commands.keySet().stream().map(String::valueOf).noneMatch(label::equalsIgnoreCase))
					player.sendMessage("Unknown command: /" + label);
				else if (!plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 2, words.length)))
					player.sendMessage("/" + label);
			}
		}
		plugin.onDisable();
	}
}
