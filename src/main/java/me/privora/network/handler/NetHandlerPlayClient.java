/*
 * An empty class that declares no members and implements no interface.
 */
package me.privora.network.handler;

public class NetHandlerPlayClient{
    
}
