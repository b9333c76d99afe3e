/*
 * Declares two no-argument callbacks, one for each kind of packet.
 */
package me.privora.network.handler;

public interface INetHandlerPlayClient {
	
	void onServerCrossDataPacket();
	
	void onLoginEncryptOutPacket();
	
}
