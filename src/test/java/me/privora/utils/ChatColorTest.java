package me.privora.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ChatColorTest {
    @Test
    void stripColorRemovesEveryCode() {
        assertEquals("Rank Steve", ChatColor.stripColor(ChatColor.RED + "Rank " + ChatColor.BOLD + "Steve\u00A7R"));
    }

    @Test
    void translateAlternateColorCodesOnlyTurnsValidCodes() {
        assertEquals("\u00A7aGreen \u00A7lbold & more &z", ChatColor.translateAlternateColorCodes('&', "&aGreen &Lbold & more &z"));
        assertEquals(ChatColor.GREEN + "x", ChatColor.translateAlternateColorCodes('&', "&ax"));
    }
}
