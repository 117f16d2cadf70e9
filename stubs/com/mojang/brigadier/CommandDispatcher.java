// Stand-in for brigadier's dispatcher: walks a line down the tree and runs the command it ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String line, S source) {
		String[] words = line.trim().split(" +");
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S> node = root;
		for (int i = 0; i < words.length && node != null; i++) {
			String word = words[i];
			// Brigadier tries a matching literal before arguments; here the first matching child
			// wins.
			node = node.children.stream().filter(child -> (child.type != null || child.name.equals(word)) && child.requirement.test(source)).findFirst().orElse(null);
			if (node != null && node.type != null) {
				int end = node.type.greedy() ? words.length : i + 1;
				arguments.put(node.name, node.type.parser().apply(String.join(" ", Arrays.copyOfRange(words, i, end))));
				i = end - 1;
			}
		}
		if (node == null || node.command == null) {
			// Brigadier throws CommandSyntaxException here; this stub throws
			// IllegalArgumentException.
			throw new IllegalArgumentException("Unknown or incomplete command: " + line);
		}
		return node.command.applyAsInt(new CommandContext<>(source, arguments));
	}
}
