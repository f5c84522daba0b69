/*
 * Runs the plug-in end to end: each test feeds console lines to Server.main through System.in,
 * captures everything printed to System.out, and checks that text for join and leave messages,
 * items, game modes, teleports and command replies. TemporaryFolder gives every test a fresh root,
 * so a second run inside the same test reads the config.yml that the first run saved. Only
 * System.out is put back afterwards, while System.in keeps the last stream.
 */
package main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LobbyTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * No newline follows the last line, yet Scanner still returns it, and the end of input stops
	 * the server just as stop does.
	 */
	private static InputStream lines(String... lines) {
		return new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8));
	}

	private String run(InputStream input) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setIn(input);
		// UTF-8 on both this stream and toString below keeps § and umlauts intact.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(new String[] { folder.getRoot().getPath() });
		} finally {
			// Restored even when main throws, so later output reaches the real console.
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	private static int count(String out, String text) {
		// Counts non-overlapping hits, e.g. "a: b: c" with ": " gives (7 - 3) / 2 = 2.
		return (out.length() - out.replace(text, "").length()) / text.length();
	}

	private Path config() {
		return folder.getRoot().toPath().resolve("plugins/Lobby/config.yml");
	}

	@Test
	public void startWritesDefaults() throws Exception {
		String out = run(lines("stop"));
		assertTrue(out.startsWith("§7[§6Lobby§7] Enabled!\n") && out.endsWith("Disabled!\n"));
		// A key with its value on the same line holds ": ", while a key that opens a nested block
		// ends in a bare colon.
		assertEquals(17, count(Files.readString(config()), ": "));
	}

	@Test
	public void joinGivesCompassToAllAndCreativeToOps() throws Exception {
		String out = run(lines("join Al op", "join Bo"));
		// Both players get the compass, op or not.
		assertEquals(2, count(out, "slot 0: COMPASS §2Warper [§7RechtsKlick zum Öffnen.]"));
		assertTrue(out.contains("to Al: §9Server §7|§2 Al\n") && out.contains("to all: §9Server §7|§2 Bo§7 hat den"));
		assertTrue(out.contains("Al is in game mode CREATIVE") && !out.contains("Bo is"));
	}

	@Test
	public void quitAndKickAreShownToAll() throws Exception {
		String out = run(lines("join Al", "join Bo", "quit Al", "kick Bo"));
		assertTrue(out.contains("to all: §9Server §7|§2 Al§7 hat den Server verlassen") && out.contains("Bo§7| wurde vom Server gekickt"));
	}

	@Test
	public void spawnCommandsBringBackToTheLobbySetBeforeARestart() throws Exception {
		// Before any spawn is set, /lobby prints nothing, so the join line ending in betreten is
		// followed directly by the /setLobby reply.
		assertTrue(run(lines("join Al", "Al /lobby", "move Al 5 64 -2", "Al /setLobby")).contains("betreten\nto Al: §7[§6Lobby§7] §2Al§7 hat den Spawn"));
		String out = run(lines("join Al", "Al /lobby", "Al /hub", "Al /l", "Al /leave", "Al /spawn"));
		// The spawn saved by the first run survives the restart, and every one of the five
		// commands teleports there.
		assertEquals(5, count(out, "to 5.0 64.0 -2.0\nto Al: §7[§6Lobby§7] §2Al§7 wurde zum Spawn telepotiert"));
		// No usage line means onCommand returned true each time.
		assertFalse(out.contains("to Al: /"));
	}

	@Test
	public void shopBringsBackToTheSetShop() throws Exception {
		String out = run(lines("join Al", "Al /shop", "move Al 1 2 3", "Al /setShop", "move Al 0 0 0", "Al /shop"));
		// Move is silent, so this teleport comes from the second /shop, and no null may be printed
		// anywhere, not even by the first /shop.
		assertTrue(out.contains("den Shop gesetzt\nAl is teleported to 1.0 2.0 3.0\nto Al: §7[§4Shop§7] Al§7 wurde zum Shop") && !out.contains("null"));
	}

	@Test
	public void lobbyInfoAndShopInfo() throws Exception {
		String out = run(lines("join Al", "Al /lobby info", "Al /shop info"));
		// Both info commands print the same version line and the same start of the next line.
		assertEquals(2, count(out, "Version 1.1 §7| §bDev Beta\nto Al: §7[§6Lobby§7] Es gibt §40 "));
	}

	@Test
	public void lobbyHelpListsTheCommands() throws Exception {
		String out = run(lines("join Al", "Al /lobby help"));
		// Help sends ten prefixed lines to Al, because the join message goes to all.
		assertTrue(count(out, "to Al: §7[§6Lobby§7] ") == 10 && out.contains("§4/setShop §7Setzte den Shop in der Lobby"));
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		// main calls onEnable, which writes config.yml, before the Scanner reads. Editing the file
		// on each read therefore changes it before /lobby reload runs.
		String out = run(new FilterInputStream(lines("join Al", "Al /lobby reload")) {
			@Override
			public int read(byte[] bytes, int offset, int length) throws IOException {
				Files.writeString(config(), Files.readString(config()).replace("Die Config.yml wurde", "Neu"));
				return super.read(bytes, offset, length);
			}
		});
		assertTrue(out.contains("to Al: §7[§6Lobby§7] Neu neu geladen"));
	}

	@Test
	public void unknownLobbyWordAnswersNothingAndTwoShopWordsGetUsage() throws Exception {
		// /lobby foo prints nothing, and /shop with two words makes onCommand return false, so the
		// stub prints /shop.
		assertTrue(run(lines("join Al", "Al /lobby foo", "Al /shop a b")).endsWith("betreten\nto Al: /shop\n§7[§6Lobby§7] Disabled!\n"));
	}
}
