// Stand-in for the game's Text (class_2561): a chat/label text.
package net.minecraft;

public interface class_2561 {
    /** asFormattedString */
    String method_10863();

    /** getString */
    String method_10851();
}
