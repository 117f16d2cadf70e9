// Stand-in for brigadier's command context: the source and the arguments.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S source, Map<String, Object> arguments) {
	public S getSource() {
		return source;
	}
}
