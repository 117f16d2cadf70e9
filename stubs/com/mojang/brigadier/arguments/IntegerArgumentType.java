// Stand-in for brigadier's integer argument, with a minimum.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType {
	public static ArgumentType<Integer> integer(int minimum) {
		return new ArgumentType<>(word -> {
			int value = Integer.parseInt(word);
			if (value < minimum) {
				// Brigadier throws CommandSyntaxException with this message instead.
				throw new IllegalArgumentException("Integer must not be less than " + minimum + ", found " + value);
			}
			return value;
		}, false);
	}

	public static int getInteger(CommandContext<?> context, String name) {
		return (Integer) context.arguments().get(name);
	}
}
