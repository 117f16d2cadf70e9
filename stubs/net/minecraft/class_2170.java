// Stand-in for the game's command manager: its dispatcher, node builders and running a line.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class class_2170 {
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	public static ArgumentBuilder<class_2168> method_9247(String literal) {
		return new ArgumentBuilder<>(literal, null);
	}

	public static ArgumentBuilder<class_2168> method_9244(String name, ArgumentType<?> type) {
		return new ArgumentBuilder<>(name, type);
	}

	public CommandDispatcher<class_2168> method_9235() {
		return dispatcher;
	}

	public void method_44252(class_2168 source, String command) {
		try {
			dispatcher.execute(command.replaceFirst("^/", ""), source);
		} catch (IllegalArgumentException e) {
			source.method_9226(() -> class_2561.method_43470(e.getMessage()), false);
		}
	}

	/**
	 * Empty here; the game's enum has constants.
	 */
	public enum class_5364 {
	}
}
