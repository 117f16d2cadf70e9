/*
 * Keeps a heart count for each player in a JSON file under the loader's config directory, shows it
 * as a team suffix next to the name, and bans a player whose count reaches zero. The static entry
 * points are called from outside: registerCommands adds an operator command tree, onServerTick
 * refreshes name tags and lifts expired timed bans, and onPlayerSeen and onPlayerDeath create,
 * reset and decrement counts. All of them share the static state, and each change is followed by
 * save. onInitialize must run first, because until stateFile is set, load and save do nothing.
 */
package net.veldavia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_8646;
import net.minecraft.server.MinecraftServer;

public class VeldaViaMod implements ModInitializer {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final int DEFAULT_LIVES = 3;
	/**
	 * This objective is only ever looked up and removed here, never created.
	 */
	private static final String OBJECTIVE = "bz_lives";

	/**
	 * Replaced by load. Lives are keyed by lowercased name, while bannedUntil is keyed by the name
	 * as passed to ban.
	 */
	private static State state = new State();
	private static File stateFile;
	private static MinecraftServer server;
	/**
	 * Cleared when a different server instance arrives, so the next tick redoes the full refresh
	 * at once.
	 */
	private static boolean scoreboardSetup;
	private static int tickCounter;

	@Override
	public void onInitialize() {
		stateFile = FabricLoader.getInstance().getConfigDir().resolve("veldavia-deathban.json").toFile();
		load();
	}

	public static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
		// The requires predicate hides the whole tree from sources failing method_9259(2). The
		// hours argument rejects negatives, and user is a single word, so add and remove each move
		// the count by exactly one.
		dispatcher.register(class_2170.method_9247("bzdeathban")
			.requires(source -> source.method_9259(2))
			// /bzdeathban time <hours>
			.then(class_2170.method_9247("time")
				.then(class_2170.method_9244("hours", IntegerArgumentType.integer(0))
					.executes(context -> setBanHours(context.getSource(), IntegerArgumentType.getInteger(context, "hours")))))
			// /bzdeathban list [add|remove <user>]
			.then(class_2170.method_9247("list")
				.executes(context -> showLives(context.getSource()))
				.then(class_2170.method_9247("add")
					.then(class_2170.method_9244("user", StringArgumentType.word())
						.executes(context -> changeLives(context.getSource(), StringArgumentType.getString(context, "user"), 1))))
				.then(class_2170.method_9247("remove")
					.then(class_2170.method_9244("user", StringArgumentType.word())
						.executes(context -> changeLives(context.getSource(), StringArgumentType.getString(context, "user"), -1))))));
	}

	public static void onServerTick(MinecraftServer activeServer) {
		if (server != activeServer) {
			server = activeServer;
			scoreboardSetup = false;
		}

		if (!scoreboardSetup) {
			clearOldBelowNameScoreboard();
			updateAllNameTags();
			checkTemporaryBans();
			scoreboardSetup = true;
		}

		tickCounter++;
		// After the first setup pass, this repeats on calls 200, 400, 600 and so on.
		if (tickCounter % 200 == 0) {
			clearOldBelowNameScoreboard();
			checkTemporaryBans();
			updateAllNameTags();
		}
	}

	public static void onPlayerSeen(class_3222 player) {
		if (server == null) {
			server = player.method_51469().method_8503();
		}

		clearOldBelowNameScoreboard();

		String name = player.method_7334().name();
		String key = key(name);
		int lives = state.lives.getOrDefault(key, DEFAULT_LIVES);
		// An unknown key gets 3 hearts. A player at 0 hearts with no bannedUntil entry, such as a
		// permanent ban or an already pardoned timed ban, is also put back to 3.
		if (!state.lives.containsKey(key) || (lives <= 0 && !state.bannedUntil.containsKey(name))) {
			state.lives.put(key, DEFAULT_LIVES);
			save();
		}

		updateNameTag(player);
	}

	public static void onPlayerDeath(class_3222 player) {
		// Runs first so the entry exists and any eligible reset happens before the decrement. For
		// example, 3 becomes 2, and 1 becomes 0, which triggers ban.
		onPlayerSeen(player);

		String name = player.method_7334().name();
		int newLives = Math.max(0, getLives(name) - 1);
		state.lives.put(key(name), newLives);
		save();
		updateNameTag(player);
		player.method_7353(class_2561.method_43470("You have " + newLives + " hearts remaining."), false);

		if (newLives <= 0) {
			ban(name);
		}
	}

	private static int setBanHours(class_2168 source, int hours) {
		state.banHours = hours;
		save();
		// Zero is stored as is, and ban treats it as a ban with no expiry.
		send(source, "Deathban time set to " + (hours == 0 ? "forever" : hours + " hour(s)") + ".");
		return 1;
	}

	private static int showLives(class_2168 source) {
		if (state.lives.isEmpty()) {
			send(source, "No edited hearts yet. Players default to 3 hearts.");
			return 1;
		}

		StringBuilder output = new StringBuilder("Edited hearts: ");
		boolean first = true;
		for (Map.Entry<String, Integer> entry : state.lives.entrySet()) {
			if (!first) {
				output.append(", ");
			}
			output.append(entry.getKey()).append("=").append(entry.getValue());
			first = false;
		}
		send(source, output.toString());
		return 1;
	}

	private static int changeLives(class_2168 source, String name, int amount) {
		// The count is floored at 0. Removing from 1 gives 0 and bans. Adding to 0 gives 1, but
		// nothing here pardons.
		int newLives = Math.max(0, getLives(name) + amount);
		state.lives.put(key(name), newLives);
		save();

		if (server != null) {
			// Looked up by the typed name and is null when that player is offline. An offline
			// player is still banned, under the typed name.
			class_3222 player = server.method_3760().method_14566(name);
			if (player != null) {
				updateNameTag(player);
			}
			if (newLives <= 0) {
				ban(player == null ? name : player.method_7334().name());
			}
		}

		send(source, name + " now has " + newLives + " hearts.");
		return 1;
	}

	private static int getLives(String name) {
		return state.lives.getOrDefault(key(name), DEFAULT_LIVES);
	}

	private static void clearOldBelowNameScoreboard() {
		if (server == null) {
			return;
		}

		class_269 scoreboard = server.method_3845();
		class_266 objective = scoreboard.method_1170(OBJECTIVE);
		if (objective != null) {
			// The objective is detached from display slot field_45158 before removal, but only if
			// it is the one shown there.
			if (scoreboard.method_1189(class_8646.field_45158) == objective) {
				scoreboard.method_1158(class_8646.field_45158, null);
			}
			scoreboard.method_1194(objective);
		}
	}

	private static void updateAllNameTags() {
		if (server == null) {
			return;
		}

		for (class_3222 player : server.method_3760().method_14571()) {
			updateNameTag(player);
		}
	}

	private static void updateNameTag(class_3222 player) {
		String name = player.method_7334().name();
		class_269 scoreboard = player.method_51469().method_8503().method_3845();
		// The key is hashed, so case variants of one name share a team. Unsigned base 36 keeps a
		// minus sign out of the team name. Distinct names whose hashes collide would share a team.
		String teamName = "bz" + Integer.toUnsignedString(key(name).hashCode(), 36);
		class_268 team = scoreboard.method_1153(teamName);

		if (team == null) {
			team = scoreboard.method_1171(teamName);
		}

		team.method_1138(class_2561.method_43470(""));
		// The prefix is emptied and the suffix rebuilt from the current count on every call, so
		// the shown hearts follow the stored value.
		team.method_1139(class_2561.method_43470(" ").method_10852(heartsComponent(getLives(name))));
		scoreboard.method_1172(name, team);
	}

	private static class_2561 heartsComponent(int lives) {
		// Always emits DEFAULT_LIVES symbols. For example, 1 gives ♥♡♡, and 5 is clamped to 3,
		// giving ♥♥♥.
		int clampedLives = Math.max(0, Math.min(DEFAULT_LIVES, lives));
		class_5250 hearts = class_2561.method_43470("");

		for (int i = 0; i < DEFAULT_LIVES; i++) {
			if (i < clampedLives) {
				hearts.method_10852(class_2561.method_43470("♥").method_27692(class_124.field_1075));
			} else {
				hearts.method_10852(class_2561.method_43470("♡").method_27692(class_124.field_1080));
			}
		}

		return hearts;
	}

	private static void ban(String name) {
		if (server == null) {
			return;
		}

		String reason = "You ran out of hearts.";

		// With no bannedUntil entry, checkTemporaryBans never pardons this ban.
		if (state.banHours == 0) {
			runCommand("ban " + name + " " + reason);
		} else {
			// The long literals keep the product out of int range limits. For example, 1000 hours
			// is 3,600,000,000 ms, beyond Integer.MAX_VALUE, and 2 hours is 7,200,000 ms.
			long expires = System.currentTimeMillis() + state.banHours * 60L * 60L * 1000L;
			state.bannedUntil.put(name, expires);
			save();
			runCommand("ban " + name + " " + reason);
		}
	}

	private static void checkTemporaryBans() {
		if (server == null || state.bannedUntil.isEmpty()) {
			return;
		}

		long now = System.currentTimeMillis();
		// Each expired entry is pardoned and dropped in one pass. Entries not yet due stay.
		state.bannedUntil.entrySet().removeIf(entry -> {
			if (entry.getValue() <= now) {
				runCommand("pardon " + entry.getKey());
				return true;
			}
			return false;
		});
		// Writes the file on every check, even when nothing expired.
		save();
	}

	private static void runCommand(String command) {
		if (server != null) {
			// Executes the text as a command from the server's own command source. Its result is
			// discarded.
			server.method_3734().method_44252(server.method_3739(), command);
		}
	}

	private static void send(class_2168 source, String message) {
		source.method_9226(() -> class_2561.method_43470(message), false);
	}

	private static String key(String name) {
		// Locale.ROOT keeps keys independent of the default locale, whose case rules differ in
		// some languages.
		return name.toLowerCase(Locale.ROOT);
	}

	private static void load() {
		if (stateFile == null || !stateFile.exists()) {
			// A missing file is created from the default state.
			save();
			return;
		}

		try (FileReader reader = new FileReader(stateFile)) {
			State loaded = GSON.fromJson(reader, State.class);
			state = loaded == null ? new State() : loaded;
			// A JSON null in the file would leave these maps null, so they are rebuilt empty.
			if (state.lives == null) {
				state.lives = new HashMap<>();
			}
			if (state.bannedUntil == null) {
				state.bannedUntil = new HashMap<>();
			}
		} catch (Exception ignored) {
			// An unreadable file is kept beside the new one with a .broken suffix, and defaults
			// are written in its place.
			stateFile.renameTo(new File(stateFile + ".broken"));
			state = new State();
			save();
		}
	}

	private static void save() {
		if (stateFile == null) {
			return;
		}

		// The whole file is overwritten each time. A write error is ignored, and the in-memory
		// state stays current.
		try (FileWriter writer = new FileWriter(stateFile)) {
			GSON.toJson(state, writer);
		} catch (IOException ignored) {
		}
	}

	private static class State {
		int banHours = 0;
		Map<String, Integer> lives = new HashMap<>();
		Map<String, Long> bannedUntil = new HashMap<>();
	}
}
