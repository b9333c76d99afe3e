// Stand-in for the game's SplashScreen (class_425): the loading overlay; when the reload is done it runs its
// finish action, re-inits the current screen, and goes away after a short fade.
package net.minecraft;

public class class_425 extends class_4071 {
    private static final class_2960 field_2483 = new class_2960("textures/gui/title/mojang.png"); // LOGO
    private final class_310 field_18217;  // client
    private final class_4011 field_17767; // reloadMonitor
    private final Runnable field_18218;   // onFinish
    private final boolean field_18219;    // reloading
    private float field_17770;            // progress
    private long field_17771 = -1L;       // applyCompleteTime
    private long field_18220 = -1L;       // prepareCompleteTime

    public class_425(class_310 client, class_4011 monitor, Runnable onFinish, boolean reloading) {
        this.field_18217 = client;
        this.field_17767 = monitor;
        this.field_18218 = onFinish;
        this.field_18219 = reloading;
    }

    @Override
    public void render(int mouseX, int mouseY, float delta) {
        long now = class_156.method_658();
        // Taken as is; the game eases toward it, keeping 95% of the old value each frame.
        this.field_17770 = this.field_17767.method_18229();
        if (this.field_17771 > -1L && now - this.field_17771 >= 2000L) {
            this.field_18217.method_18502(null);
        }
        if (this.field_17771 == -1L && this.field_17767.method_18787()) {
            this.field_17767.method_18849();
            this.field_17771 = now;
            this.field_18218.run();
            if (this.field_18217.field_1755 != null) {
                this.field_18217.field_1755.init(this.field_18217, this.field_18217.field_1704.method_4486(), this.field_18217.field_1704.method_4502());
            }
        }
    }

    /** renderProgressBar: draws nothing here */
    protected void method_18103(int x1, int y1, int x2, int y2, float progress, float alpha) {
    }

    @Override
    public boolean method_18640() {
        return true;
    }
}
