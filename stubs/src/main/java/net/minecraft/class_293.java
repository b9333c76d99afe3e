// Stand-in for the game's VertexFormat (class_293): only an identity here.
package net.minecraft;

public class class_293 {
}
