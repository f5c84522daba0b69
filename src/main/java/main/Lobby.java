/*
 * Runs a lobby plugin that seeds default message texts and a game count into its config. It
 * formats join, quit and kick broadcasts from that config, puts a named compass in the first
 * hotbar slot of each joining player, and serves teleport commands to two saved locations. The set
 * commands write the spawn and shop locations into the config, and the teleport commands read them
 * back, so the config object is the state the commands share. The instance initializer runs cfg()
 * before the fields below are built, so each field reads a key that already has its default.
 */
package main;

import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Lobby extends JavaPlugin implements Listener{
	{cfg();}
	/**
	 * Computed once at construction from the config; a later reloadConfig() or /lobby reload does
	 * not refresh this or the other prefix, welcome or games fields, only the strings the handlers
	 * read at call time.
	 */
	public String prefix = "§7[§6"+getConfig().getString("Config.Lobby.message.prefix.main")+"§7] ";//Prefix für Lobby
	public String prefix2 = "§7[§6"+getConfig().getString("Config.Lobby.message.prefix.main")+"§7] §2";//prefix für infos
	public String prefixShop = "§7[§4"+getConfig().getString("Config.Lobby.message.prefix.shop")+"§7] ";
	/**
	 * Unlike the other prefixes this one gets no colour codes here; the handlers wrap it as §9
	 * plus the value.
	 */
	public String JoinPrefix = getConfig().getString("Config.Lobby.message.prefix.Server");
	public String welcome = "§6"+getConfig().getString("Config.Lobby.message.welcome");//Willkommen nachricht
	public String author = "§bSampleDev";
	public String version = "§2 Version 1.1 §7| §bDev Beta";
	/**
	 * Holds the configured count as text, e.g. the default "0" becomes §4 followed by 0, shown by
	 * the info subcommands of /lobby and /shop.
	 */
	public String games = "§4"+getConfig().getString("Config.Lobby.games.amount");
	/**
	 * Registers defaults only; a value already present in config.yml keeps priority over these.
	 */
	public void cfg(){
		getConfig().addDefault("Config.Lobby.message.prefix.Server", "Server");
		getConfig().addDefault("Config.Lobby.message.prefix.main", "Lobby");
		getConfig().addDefault("Config.Lobby.message.prefix.shop", "Shop");
		getConfig().addDefault("Config.Lobby.message.welcome", "Willkommen,");//Willkommen nachricht
		getConfig().addDefault("Config.Lobby.message.join", "hat den Server betreten");//Willkommen nachricht
		getConfig().addDefault("Config.Lobby.message.leave", "hat den Server verlassen");//abmelden
		getConfig().addDefault("Config.Lobby.message.kick", "wurde vom Server gekickt");//kickmeldung
		getConfig().addDefault("Config.Lobby.message.setlobby", "hat den Spawn gesetzt");//setlobbynachricht
		getConfig().addDefault("Config.Lobby.message.setshop", "hat den Shop gesetzt");//setshopnachricht
		getConfig().addDefault("Config.Lobby.message.lobby", "wurde zum Spawn telepotiert");//löbbyserverkünden
		getConfig().addDefault("Config.Lobby.message.shop", "wurde zum Shop telepotiert");//shopnachricht
		getConfig().addDefault("Config.Lobby.message.configreload", "Die Config.yml wurde neu geladen");
		getConfig().addDefault("Config.Lobby.message.help.spawn", "Telepotiere dich zum Spawn");
		getConfig().addDefault("Config.Lobby.message.help.shop", "Telepotiere dich zum Shop");
		getConfig().addDefault("Config.Lobby.message.help.setlobby", "Setzte den Lobby Spawn");
		getConfig().addDefault("Config.Lobby.message.help.setshop", "Setzte den Shop in der Lobby");
		getConfig().addDefault("Config.Lobby.games.amount", "0");
		// copyDefaults(true) turns the defaults into real entries, so saveConfig() writes any
		// missing keys to config.yml.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	/**
	 * Both branches send the same greeting and join broadcast and put the same compass into slot
	 * 0, replacing whatever item was there; only operators are also switched to creative mode.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(p.isOp()){
			p.sendMessage("§9"+JoinPrefix+" §7|§2 "+p.getName());
			// The join text is read from the config at event time, so it follows reloads, unlike
			// JoinPrefix.
			e.setJoinMessage("§9"+JoinPrefix+" §7|§2 "+p.getName()+"§7 " + getConfig().getString("Config.Lobby.message.join"));
			ItemStack i = new ItemStack(Material.COMPASS);
			ItemMeta im = i.getItemMeta();
			im.setDisplayName("§2Warper");
			im.setLore(Arrays.asList(new String[] {"§7RechtsKlick zum Öffnen."}));
			i.setItemMeta(im);
			p.getInventory().setItem(0, i);
			p.setGameMode(GameMode.CREATIVE);
		}else{
			p.sendMessage("§9"+JoinPrefix+" §7|§2 "+p.getName());
			e.setJoinMessage("§9"+JoinPrefix+" §7|§2 "+p.getName()+"§7 " + getConfig().getString("Config.Lobby.message.join"));
			ItemStack i = new ItemStack(Material.COMPASS);
			ItemMeta im = i.getItemMeta();
			im.setDisplayName("§2Warper");
			im.setLore(Arrays.asList(new String[] {"§7RechtsKlick zum Öffnen."}));
			i.setItemMeta(im);
			p.getInventory().setItem(0, i);
			
			
		}
	
	}
	/**
	 * Builds the quit broadcast from the server prefix, the player name and the configured leave
	 * text; operators and others get the same text.
	 */
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		Player p = e.getPlayer(); 
		if(p.isOp()){
			e.setQuitMessage("§9"+JoinPrefix+" §7|§2 "+p.getName()+"§7 "+ getConfig().getString("Config.Lobby.message.leave"));
		}else{
			e.setQuitMessage("§9"+JoinPrefix+" §7|§2 "+p.getName()+"§7 "+ getConfig().getString("Config.Lobby.message.leave"));
		}
	
	}
	@EventHandler
	public void onKick(PlayerKickEvent e){
		Player p = e.getPlayer();
		if(p.isOp()){
			// The kick text uses a §7| separator after the name instead of the plain space used
			// for join and quit.
			e.setLeaveMessage("§9"+JoinPrefix+" §7|§2 "+p.getName()+"§7| "+ getConfig().getString("Config.Lobby.message.kick"));
		
		}else{
			e.setLeaveMessage("§9"+JoinPrefix+" §7|§2 "+p.getName()+"§7| "+ getConfig().getString("Config.Lobby.message.kick"));
		
		}
	
	
	}
	@Override
	public void onEnable(){
		System.out.println(prefix+"Enabled!");
		// Registers this class as its own listener so the three event handlers above fire.
		getServer().getPluginManager().registerEvents(this, this);
		// Re-reads config.yml from disk; fields set at construction keep their earlier values.
		reloadConfig();
	}
	@Override
	public void onDisable(){
		System.out.println(prefix+"Disabled!");
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Console and other non-player senders get false, which makes Bukkit show the command's
		// usage text.
		if(!(sender instanceof Player)) return false;
		Player p = (Player) sender;
		// Read once before dispatch; it stays null until /setLobby has stored a spawn, and while
		// it is null every spawn teleport below does nothing.
		Object spawn = getConfig().get("Config.Lobby.loc.Spawn");
		// cmd.getName() is the registered command name, matched case-insensitively, so an alias
		// still lands in its base command's branch.
		if(cmd.getName().equalsIgnoreCase("setLobby")){
			Location loc = p.getLocation();
			p.sendMessage(prefix2+p.getName()+"§7 "+getConfig().getString("Config.Lobby.message.setlobby"));// Spieler hat den Spawn gesetzt msg
			// Stores the Location object itself; Bukkit serializes it into the config and
			// saveConfig() writes it to disk.
			getConfig().set("Config.Lobby.loc.Spawn", loc);
			saveConfig();
		
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("Lobby")){
			// With no arguments and no stored spawn, nothing is sent at all; the branch still
			// returns true.
			if(args.length == 0 && spawn != null){
			p.teleport((Location)spawn);
			p.sendMessage(prefix2+p.getName()+"§7 "+getConfig().getString("Config.Lobby.message.lobby"));// Spieler wurde zur Lobby telepotiert msg
			}
			// The three one-argument checks are independent; an unknown word such as /lobby foo,
			// or two or more arguments, falls through to return true without any message.
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("info")){
						p.sendMessage(prefix+"Programmiert von: "+author);
						p.sendMessage(prefix+"Version: "+version);
					    p.sendMessage(prefix+"Es gibt "+games + " §6verschiedende Spielmodie");
				}
				
			}
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("help")){
					p.sendMessage(prefix+">>>>>>>>>>§6"+"Lobby"+"§7"+"<<<<<<<<<<");
					p.sendMessage(prefix+"§4/lobby §7"+getConfig().getString("Config.Lobby.message.help.spawn"));
					p.sendMessage(prefix+"§4/l §7"+getConfig().getString("Config.Lobby.message.help.spawn"));
					p.sendMessage(prefix+"§4/leave §7"+getConfig().getString("Config.Lobby.message.help.spawn"));
					p.sendMessage(prefix+"§4/hub §7"+getConfig().getString("Config.Lobby.message.help.spawn"));
					p.sendMessage(prefix+"§4/spawn §7"+getConfig().getString("Config.Lobby.message.help.spawn"));
					p.sendMessage(prefix+"§4/shop §7"+getConfig().getString("Config.Lobby.message.help.shop"));
					p.sendMessage(prefix+"§4/setLobby §7"+getConfig().getString("Config.Lobby.message.help.setlobby"));
					p.sendMessage(prefix+"§4/setShop §7"+getConfig().getString("Config.Lobby.message.help.setshop"));
					p.sendMessage(prefix+">>>>>>>>>>§6"+"Lobby"+"§7"+"<<<<<<<<<<");
				}
				
			}
			if(args.length == 1){
				if(args[0].equalsIgnoreCase("reload")){
					// After the reload the confirmation is read from the new config, so an edited
					// reload message shows at once.
					reloadConfig();
					p.sendMessage(prefix+getConfig().getString("Config.Lobby.message.configreload"));
				}
				
			}
			return true;
		}
		// Hub, L, leave and spawn each repeat the no-argument teleport of /lobby and ignore any
		// arguments.
		if(cmd.getName().equalsIgnoreCase("Hub")){
			if(args.length == 0 && spawn != null){p.teleport((Location)spawn);
				p.sendMessage(prefix2+p.getName()+"§7 "+getConfig().getString("Config.Lobby.message.lobby"));// Spieler wurde zur Lobby telepotiert msg
			}
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("L")){
			if(args.length == 0 && spawn != null){p.teleport((Location)spawn);
				p.sendMessage(prefix2+p.getName()+"§7 "+getConfig().getString("Config.Lobby.message.lobby"));// Spieler wurde zur Lobby telepotiert msg
			}
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("leave")){
			if(args.length == 0 && spawn != null){p.teleport((Location)spawn);
				p.sendMessage(prefix2+p.getName()+"§7 "+getConfig().getString("Config.Lobby.message.lobby"));// Spieler wurde zur Lobby telepotiert msg
			}
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("spawn")){
			if(args.length == 0 && spawn != null){p.teleport((Location)spawn);
				p.sendMessage(prefix2+p.getName()+"§7 "+getConfig().getString("Config.Lobby.message.lobby"));// Spieler wurde zur Lobby telepotiert msg
			}
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("setShop")){
			Location loc = p.getLocation();
			p.sendMessage(prefixShop+"§2"+p.getName()+"§7 "+getConfig().getString("Config.Lobby.message.setshop"));// Spieler hat den Shop gesetzt msg
			// Stored like the spawn but under its own key, and read fresh by /shop each time
			// rather than cached in a local.
			getConfig().set("Config.Lobby.loc.Shop", loc);
			saveConfig();
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("Shop")){
			if(args.length == 0 && getConfig().get("Config.Lobby.loc.Shop") != null){
				p.teleport((Location)getConfig().get("Config.Lobby.loc.Shop"));
				p.sendMessage(prefixShop+p.getName()+"§7 "+getConfig().getString("Config.Lobby.message.shop"));// Spieler wurde zum Shop telepotiert msg
				return true;
				}
				// Reached only when there are arguments or no shop is stored; one argument always
				// returns true, but shows the info only for the word info.
				if(args.length == 1){
					if(args[0].equalsIgnoreCase("info")){
				    p.sendMessage(prefix+"Programmiert von: "+author);
					p.sendMessage(prefix+"Version: "+version);
				    p.sendMessage(prefix+"Es gibt "+games + " §6verschiedende Spielmodie");
					}
					return true;
					}
				
		}
		// Reached by /shop with no stored shop or with two or more arguments, and by any command
		// not matched above; false makes Bukkit print the usage.
		return false;
	
	}

}
