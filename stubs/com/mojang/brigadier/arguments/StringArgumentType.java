// Stand-in for brigadier's string argument: a word, or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
	public static ArgumentType<String> word() {
		return new ArgumentType<>(word -> word, false);
	}

	public static ArgumentType<String> greedyString() {
		return new ArgumentType<>(rest -> rest, true);
	}

	public static String getString(CommandContext<?> context, String name) {
		return (String) context.arguments().get(name);
	}
}
