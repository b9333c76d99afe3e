// Stand-in for the game's StatHandler (class_3469): no statistics kept here.
package net.minecraft;

public class class_3469 {
}
