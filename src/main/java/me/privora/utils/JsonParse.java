/*
 * Reads a string from a JSON text by following a path of keys, using one Gson parser shared by all
 * calls. The first key is looked up in the root object, each middle key steps into a nested
 * object, and the last key's value is returned as a string.
 */
package me.privora.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class JsonParse {
	
static {
	initStrings();
	// Runs once when the class loads, so the shared parser exists before any parse call.
	jsonParser = new JsonParser();
}

public static String parse(String input , String... keys) {
	JsonElement data = jsonParser.parse(input);
	JsonObject rootobj = data.getAsJsonObject();
	JsonObject currentObject = null;
	// With no keys the loop never runs, and this preset value is returned.
	String output = strings[0];
	for(int i = 0; isLessThan(i, keys.length); i++) {
		
		
		if(isNull(currentObject)) {
			
			// A single key is read straight from the root, so keys ("name") returns root.name.
			if(isEqual(keys.length, 1)) {
				output = rootobj.get(keys[i]).getAsString();
				break;
			}
			
			currentObject = rootobj.getAsJsonObject(keys[i]);
		} else {
			// For keys ("a","b","c") the loop steps into a, then b, and reads c as a string.
			if(isEqual(i, keys.length - 1)) {
				output = currentObject.get(keys[i]).getAsString();
				break;
			}
			
			currentObject = currentObject.getAsJsonObject(keys[i]);
		}
		
		
	}
	
	return output;
}

/**
 * Returns the whole parsed tree without following any keys.
 */
public static JsonElement parse(String input) {
	return jsonParser.parse(input);
}


private static void initStrings() {
strings = new String[1];
strings[0] = decodeString("", "");
}


private static boolean isNull(Object o) {
	return o == null;
}

private static boolean isEqual(int a, int b) {
	return a == b;
}

private static boolean isLessThan(int a, int b) {
	return a < b;
}

private static String[] strings;
private static JsonParser jsonParser;
// Base64-decodes the input, then XORs it with the repeating key.
private static String decodeString(String s, String key) {
	s = new String((Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
	StringBuilder sb = new StringBuilder();
	char[] chrArray = key.toCharArray();
	int i = 0;
	for (char ch: s.toCharArray()) {
	    sb.append((char)(ch ^ chrArray[i++ % chrArray.length]));
	}
	return String.valueOf(sb);
}

}
