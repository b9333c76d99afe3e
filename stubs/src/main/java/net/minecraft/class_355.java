// Stand-in for the game's PlayerListHud (class_355): only its inherited GUI_ICONS_LOCATION is used.
package net.minecraft;

public class class_355 extends class_332 {
}
