// Stand-in for the dedicated server and its loader: starts the mod, calls its hooks, keeps the ban list, reads console lines.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_8646;
import net.veldavia.VeldaViaMod;

public class Main {
	public static void main(String[] args) throws Exception {
		String json = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
		for (JsonElement entrypoint : JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
			((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
		}

		MinecraftServer server = new MinecraftServer(new class_269(), new class_3324(), new class_2170(), new class_2168(4));
		class_269 scoreboard = server.method_3845();
		class_3324 players = server.method_3760();
		// Bans here last only for this process, while the game keeps its ban list in a file across
		// restarts.
		Set<String> banned = new HashSet<>();
		CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
		// The reason is required here; in the game's ban command it is optional.
		dispatcher.register(class_2170.method_9247("ban").then(class_2170.method_9244("name", StringArgumentType.word())
			.then(class_2170.method_9244("reason", StringArgumentType.greedyString()).executes(context -> {
				String name = StringArgumentType.getString(context, "name");
				banned.add(name);
				players.method_14571().remove(players.method_14566(name));
				System.out.println("Banned " + name + ": " + StringArgumentType.getString(context, "reason"));
				return 1;
			}))));
		dispatcher.register(class_2170.method_9247("pardon").then(class_2170.method_9244("name", StringArgumentType.word()).executes(context -> {
			String name = StringArgumentType.getString(context, "name");
			banned.remove(name);
			System.out.println("Unbanned " + name);
			return 1;
		})));
		VeldaViaMod.registerCommands(dispatcher); // MixinCommandRegistration, as the command manager is made

		Scanner console = new Scanner(System.in, StandardCharsets.UTF_8);
		while (console.hasNextLine()) {
			String line = console.nextLine();
			String[] words = line.trim().split(" +", 2);
			String argument = words.length > 1 ? words[1] : "";
			class_3222 player = players.method_14566(argument);
			switch (words[0]) {
				case "join" -> {
					// The game checks bans by profile, not by the exact name string.
					if (banned.contains(argument)) {
						System.out.println(argument + " is banned from this server.");
					} else if (player == null) {
						players.method_14571().add(new class_3222(new class_1937(server), new GameProfile(argument)));
					}
				}
				case "die" -> {
					if (player != null) {
						VeldaViaMod.onPlayerDeath(player); // MixinServerPlayerDeath
					}
				}
				case "tick" -> {
					for (int i = Integer.parseInt(argument); i > 0; i--) {
						VeldaViaMod.onServerTick(server); // MixinMinecraftServerTick
						players.method_14571().forEach(VeldaViaMod::onPlayerSeen); // MixinBelowZeroPlayerTick
					}
				}
				case "players" -> {
					for (class_3222 online : players.method_14571()) {
						String name = online.method_7334().name();
						class_268 team = scoreboard.teamOfName.getOrDefault(name, new class_268());
						System.out.println(team.prefix + name + team.suffix);
					}
					class_266 belowName = scoreboard.method_1189(class_8646.field_45158);
					if (belowName != null) {
						System.out.println("Below names: " + belowName.name());
					}
				}
				case "player" -> server.method_3734().method_44252(new class_2168(0), argument);
				case "objective" -> scoreboard.method_1158(class_8646.field_45158, scoreboard.method_1168(argument));
				default -> server.method_3734().method_44252(server.method_3739(), line);
			}
		}
	}
}
