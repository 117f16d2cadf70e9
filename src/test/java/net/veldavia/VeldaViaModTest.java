/*
 * Runs the deathban mod end to end. Each run call launches net.minecraft.server.Main in a child
 * JVM, feeds it console lines and returns everything it printed. Runs within one test share the
 * temp folder, so the JSON state the mod writes under config carries over between them. That lets
 * a test restart the server, or edit the file between runs.
 */
package net.veldavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each run starts the stand-in server in a fresh folder.
class VeldaViaModTest {
	@TempDir
	Path folder;

	private String run(String... lines) throws Exception {
		// The surefire class path gives the child the stubs, the mod and fabric.mod.json, and
		// merged stderr keeps error output in the returned text.
		Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8",
			"-cp", System.getProperty("surefire.test.class.path"), "net.minecraft.server.Main").directory(folder.toFile()).redirectErrorStream(true).start();
		// Closing stdin ends the server's hasNextLine loop; otherwise the read below would wait
		// forever.
		try (OutputStream input = server.getOutputStream()) {
			input.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
		}
		return new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	private String state() throws Exception {
		return Files.readString(folder.resolve("config/veldavia-deathban.json"));
	}

	@Test
	void loadWritesAFreshStateAndKeepsItAcrossARestart() throws Exception {
		// A run with no lines only initialises the mod, which still writes a state with no lives.
		run();
		assertTrue(state().contains("\"lives\": {}"));
		run("bzdeathban time 2", "bzdeathban list remove Bob");
		// Bob was stored lowercased at 2 of the default 3 hearts and is still there after the
		// restart.
		assertEquals("Edited hearts: bob=2\n", run("bzdeathban list"));
		assertTrue(state().contains("\"banHours\": 2"));
	}

	@Test
	void timeIsSavedAndRefusesANegativeOrNonNumber() throws Exception {
		// 0 means forever and a leading slash is stripped. The values -1 and x fail in the
		// argument parser. At permission level 0 the command is not found at all.
		assertEquals("Deathban time set to forever.\nDeathban time set to 5 hour(s).\nInteger must not be less than 0, found -1\n"
			+ "For input string: \"x\"\nUnknown or incomplete command: bzdeathban time 0\n",
			run("bzdeathban time 0", "/bzdeathban time 5", "bzdeathban time -1", "bzdeathban time x", "player bzdeathban time 0"));
		assertTrue(state().contains("\"banHours\": 5"));
	}

	@Test
	void listShowsDefaultOrEditedHearts() throws Exception {
		assertEquals("No edited hearts yet. Players default to 3 hearts.\nEdited hearts: alice=3\n",
			run("bzdeathban list", "join Alice", "tick 1", "bzdeathban list"));
	}

	@Test
	void addAndRemoveRedrawAnOnlineTagStopAtZeroAndBan() throws Exception {
		// Hearts stop at 0, and each further remove at 0 bans again.
		assertEquals("alice now has 4 hearts.\nAlice ♥♥♥\nAlice now has 3 hearts.\nAlice now has 2 hearts.\nAlice ♥♥♡\n"
			+ "Alice now has 1 hearts.\nBanned Alice: You ran out of hearts.\nAlice now has 0 hearts.\nBanned Alice: You ran out of hearts.\nAlice now has 0 hearts.\n",
			run("join Alice", "tick 1", "bzdeathban list add alice", "players", "bzdeathban list remove Alice", "bzdeathban list remove Alice",
				"players", "bzdeathban list remove Alice", "bzdeathban list remove Alice", "bzdeathban list remove Alice"));
		assertTrue(state().contains("\"bannedUntil\": {}"));
	}

	@Test
	void aSeenPlayerGetsItsHeartsAsTheSuffixOfItsTag() throws Exception {
		// The tag gets its hearts only on the first tick after the join.
		assertEquals("Alice\nAlice ♥♥♥\n", run("tick 1", "join Alice", "players", "tick 1", "players"));
	}

	@Test
	void deathTakesAHeartAndAtZeroBansForTheSetHours() throws Exception {
		long before = System.currentTimeMillis();
		assertEquals("Deathban time set to 1 hour(s).\n[Alice] You have 2 hearts remaining.\nAlice ♥♥♡\n[Alice] You have 1 hearts remaining.\n"
			+ "[Alice] You have 0 hearts remaining.\nBanned Alice: You ran out of hearts.\nAlice is banned from this server.\n",
			run("bzdeathban time 1", "join Alice", "die Alice", "players", "die Alice", "die Alice", "join Alice"));
		long until = JsonParser.parseString(state()).getAsJsonObject().getAsJsonObject("bannedUntil").get("Alice").getAsLong();
		// 3,600,000 ms is one hour, so the end lies between the start plus an hour and now plus an
		// hour.
		assertTrue(until >= before + 3_600_000 && until <= System.currentTimeMillis() + 3_600_000);
	}

	@Test
	void serverTickClearsTheOldObjectiveAndPardonsARunOutBanFirstAndEvery200TicksAndThePardonedStartAgain() throws Exception {
		run("bzdeathban time 1", "join Alice", "die Alice", "die Alice", "die Alice");
		// Setting Alice's stored end time to 0 makes her ban already run out at the next start.
		Files.writeString(folder.resolve("config/veldavia-deathban.json"), state().replaceAll("\"Alice\": \\d+", "\"Alice\": 0"));
		// Tick 1 pardons Alice and clears the below-name objective. The objective set again stays
		// through tick 199, and tick 200 clears it. Alice then rejoins and shows 3 hearts after
		// one tick.
		assertEquals("Unbanned Alice\nBelow names: bz_lives\nAlice ♥♥♥\n", run("objective bz_lives", "tick 1", "players", "objective bz_lives",
			"tick 198", "players", "tick 1", "players", "join Alice", "tick 1", "players"));
	}
}
