/*
 * Declares one hook that sets a chat line from a message, line index, update counter and refresh
 * flag.
 */
package me.privora.mixin.imp;

import net.minecraft.class_2585;

public interface IMixinChatHud {

	void setTheChatLine(class_2585 message, int line, int updateCounter, boolean shouldRefresh);
}
