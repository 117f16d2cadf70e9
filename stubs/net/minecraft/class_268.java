// Stand-in for the game's team: a prefix and a suffix.
package net.minecraft;

public class class_268 {
	public class_2561 prefix = class_2561.method_43470("");
	public class_2561 suffix = prefix;

	public void method_1138(class_2561 prefix) {
		this.prefix = prefix;
	}

	public void method_1139(class_2561 suffix) {
		this.suffix = suffix;
	}
}
