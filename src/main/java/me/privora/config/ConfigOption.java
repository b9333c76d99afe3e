/*
 * Holds one boolean setting whose fixed name is the key ConfigManager looks up in the saved file,
 * while setValue changes the value.
 */
package me.privora.config;

/**
 * A named on/off setting of the client.
 */
public class ConfigOption {
    private final String name;
    private boolean value;

    public ConfigOption(String name, boolean value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
