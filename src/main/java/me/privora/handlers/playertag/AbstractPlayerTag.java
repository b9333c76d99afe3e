package me.privora.handlers.playertag;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_327;

/**
 * Base for player tags such as the ping display.
 */
public abstract class AbstractPlayerTag {

	/**
	 * Fetched once, when each tag instance is constructed.
	 */
	public final class_310 mc = class_310.method_1551();

	public abstract void render(class_1657 player, class_327 fontrenderer, float x, float y, float z, int verticalShift, float viewerYaw, float viewerPitch, boolean sneaking);

	public final int getTagWidth(String playerTag) {
		// Half of the text width plus 18, rounded down by integer division; text 40 wide gives (40
		// + 18) / 2 = 29.
		return (mc.field_1772.method_1727(playerTag) + 18) / 2;
	}

	public final int getTagHeight() {
		return 3;
	}
 


	/**
	 * Decides whether this tag is rendered for the given player.
	 * @param player
	 * @return whether the tag should be rendered
	 */
	public abstract boolean shouldRender(class_1657 player);
}
