// Stand-in for brigadier's argument type: parses a word, or where greedy the rest of the line.
package com.mojang.brigadier.arguments;

import java.util.function.Function;

public record ArgumentType<T>(Function<String, T> parser, boolean greedy) {
}
