// Stand-in for the game's ClientAdvancementManager (class_632): no advancements kept here.
package net.minecraft;

public class class_632 {
}
