// Stand-in for the loader's API (net.fabricmc.api): the entry point a mod declares as "main".
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
