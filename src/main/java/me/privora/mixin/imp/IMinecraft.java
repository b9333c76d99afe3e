/*
 * Gives read and replace access to the client's class_320 session, plus an attack action.
 */
package me.privora.mixin.imp;

import net.minecraft.class_320;

public interface IMinecraft {

	void setSession(class_320 session);

	void attack();

	class_320 getSession();
}
