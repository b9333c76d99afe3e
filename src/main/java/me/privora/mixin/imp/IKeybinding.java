/*
 * Lets callers read a key binding's press count and read or set its pressed flag.
 */
package me.privora.mixin.imp;

public interface IKeybinding {

	int timesPressed();

	boolean pressed();

	void setPressed(boolean keyDown);
}
