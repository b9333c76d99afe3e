/*
 * Reports the render position as three separate double coordinates: X, Y and Z.
 */
package me.privora.mixin.imp;

public interface IMixinEntityRenderDispatcher {

	double getRenderPosX();

	double getRenderPosY();

	double getRenderPosZ();
}
