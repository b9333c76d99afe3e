/*
 * Defines a class-file attribute that carries no data bytes, only a name. The name and the public
 * tag are taken from a pair of strings decoded once during class initialization. New attributes,
 * copies into another constant pool and attributes read from a stream all rely on the superclass
 * for storage.
 */
package javassist.bytecode;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

public class SyntheticAttribute extends AttributeInfo {
    /**
     * Assigned in the static block from the second decoded string, so it is available only after
     * initStrings has run.
     */
    public static final String tag;
    private static String[] strings = null;

    static {
        // Must run before tag is assigned, because strings stays null until initStrings fills it.
        initStrings();
        tag = strings[1];
    }

    public SyntheticAttribute(ConstPool cp) {
        // The body is a zero-length array, and the attribute name comes from the first decoded
        // string.
        super(cp, strings[0], new byte[0]);
    }

    @Override
    public AttributeInfo copy(ConstPool newCp, Map classnames) {
        // The attribute holds no data, so a copy is just a fresh empty instance bound to newCp,
        // and classnames is not consulted.
        return new SyntheticAttribute(newCp);
    }

    /**
     * The superclass reads the body from the stream for the attribute whose name index is n.
     */
    SyntheticAttribute(ConstPool cp, int n, DataInputStream in) throws IOException {
        super(cp, n, in);
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static void initStrings() {
        strings = new String[2];
        strings[0] = decodeString("", "");
        strings[1] = decodeString("", "");
    }

    // Base64-decodes the input and XORs each character with the repeating key.
    private static String decodeString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder stringBuilder = new StringBuilder();
        int keyIndex = 0;
        char[] keyChars = key.toCharArray();
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        int i = 0;
        while (isLessThan(i, len)) {
            char ch = chars[i];
            // The key repeats cyclically: with a 3-character key, characters 0 to 4 use key
            // positions 0, 1, 2, 0, 1.
            stringBuilder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));

            int shift = 0;
            keyIndex++;
            i++;
            if ((2) * ((2) << shift) == -2)
                return null;
        }
        return String.valueOf(stringBuilder);
    }
}
