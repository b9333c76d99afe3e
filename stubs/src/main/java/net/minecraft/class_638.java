// Stand-in for the game's ClientWorld (class_638): only its disconnect.
package net.minecraft;

public class class_638 {
    /** disconnect: there is no connection here */
    public void method_8525() {
    }
}
