package me.privora.handlers;

import com.google.common.collect.Lists;

import java.util.List;

import me.privora.handlers.playertag.AbstractPlayerTag;
import me.privora.handlers.playertag.playertags.PingPlayerTag;
import me.privora.handlers.playertag.playertags.TdrPlayerTag;

public class HandlerRegister {



    /** Instance for this handler register */
    private static final HandlerRegister instance = new HandlerRegister();

    /** List for all the player tags */
    private List<AbstractPlayerTag> playerTagRegister = Lists.newArrayList();

    /**
     * Register all the player tags.
     */
    public void registerHandlers() {
        // List order follows the order of adding, and calling this twice adds each tag again.
        playerTagRegister.add(new TdrPlayerTag());
        playerTagRegister.add(new PingPlayerTag());
    }

    /**
     * Get the player tag template registry
     * @return return the list of all player tag templates registered
     */
    public List<AbstractPlayerTag> getPlayerTagRegister() {
        // Returns the live list, so changes made by callers affect the register itself.
        return playerTagRegister;
    }

    /**
     * Get handler to the instance of this handler
     * @return instance
     */
    public static HandlerRegister getInstance() {
        // Created eagerly when the class loads and shared by every caller.
        return instance;
    }

}
