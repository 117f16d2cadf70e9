// Stand-in for the game's scoreboard: objectives, display slots and teams.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
	private final Map<String, class_266> objectives = new HashMap<>();
	private final Map<class_8646, class_266> slots = new HashMap<>();
	private final Map<String, class_268> teams = new HashMap<>();
	public final Map<String, class_268> teamOfName = new HashMap<>();

	public class_266 method_1168(String name) {
		return objectives.computeIfAbsent(name, class_266::new);
	}

	public class_266 method_1170(String name) {
		return objectives.get(name);
	}

	public class_266 method_1189(class_8646 slot) {
		return slots.get(slot);
	}

	public void method_1158(class_8646 slot, class_266 objective) {
		slots.put(slot, objective);
	}

	public void method_1194(class_266 objective) {
		// The game also empties display slots that show this objective; this stub leaves them set.
		objectives.remove(objective.name());
	}

	public class_268 method_1153(String name) {
		return teams.get(name);
	}

	public class_268 method_1171(String name) {
		return teams.computeIfAbsent(name, teamName -> new class_268());
	}

	public void method_1172(String name, class_268 team) {
		teamOfName.put(name, team);
	}
}
