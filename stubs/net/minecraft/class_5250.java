// Stand-in for the game's text that can grow; a colour is not drawn.
package net.minecraft;

public class class_5250 implements class_2561 {
	private String text;

	class_5250(String text) {
		this.text = text;
	}

	public class_5250 method_10852(class_2561 other) {
		text += other;
		return this;
	}

	public class_5250 method_27692(class_124 colour) {
		return this;
	}

	@Override
	public String toString() {
		return text;
	}
}
