// Stand-in for the game's InGameHud (class_329): keeps the scaled size, tick count, chat and spectator HUDs;
// its render draws nothing itself.
package net.minecraft;

public class class_329 {
    private final class_310 field_2035; // client
    private final class_338 field_2021; // chatHud
    private final class_365 field_2025; // spectatorHud
    private int field_2042; // ticks
    private int field_2011; // scaledWidth
    private int field_2029; // scaledHeight

    public class_329(class_310 client) {
        this.field_2035 = client;
        this.field_2021 = new class_338(client);
        this.field_2025 = new class_365();
    }

    public void render(float partialTicks) {
        this.field_2011 = this.field_2035.field_1704.method_4486();
        this.field_2029 = this.field_2035.field_1704.method_4502();
    }

    public void tick() {
        // Only counts ticks here; the game's InGameHud.tick also advances its overlay and title
        // timers.
        ++this.field_2042;
    }

    /** getTicks */
    public int method_1738() {
        return field_2042;
    }

    /** getChatHud */
    public class_338 method_1743() {
        return field_2021;
    }

    /** getSpectatorHud */
    public class_365 method_1739() {
        return field_2025;
    }
}
