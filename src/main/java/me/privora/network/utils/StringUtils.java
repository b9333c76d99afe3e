/*
 * Converts strings to and from Base64 text using the platform default charset in both directions.
 * A round trip is therefore lossless only for text that charset can represent.
 */
package me.privora.network.utils;

import java.util.Base64;

public class StringUtils {

	public static String decodeString(String encodedMessage) {
		// Input that is not valid Base64 makes the decoder throw IllegalArgumentException.
		byte[] decodedBytes = Base64.getDecoder().decode(encodedMessage.getBytes());
		String message = new String(decodedBytes);
		
		return message;
	}
	
	public static String encodeString(String message) {
		String encodedString = Base64.getEncoder().encodeToString(message.getBytes());

		return encodedString;
	}
	
	
	
}
