// Stand-in for brigadier's argument type: parses a word, or if greedy the rest.
package com.mojang.brigadier.arguments;

import java.util.function.Function;

public record ArgumentType<T>(Function<String, T> parser, boolean greedy) {
}
