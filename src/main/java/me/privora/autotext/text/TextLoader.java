/*
 * Keeps the auto-text list in Cacti.autoTexts in step with a JSON file in the client's game
 * directory. The static initializer builds the strings table first and then the file path, because
 * the file name is taken from that table. Both loadAllText and writeAutoText first call
 * createAutoTextFile, so the file exists before it is read or overwritten. loadAllText parses the
 * file and adds new entries to the list, and writeAutoText overwrites the file with the whole
 * list.
 */
package me.privora.autotext.text;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.Cacti;

import net.minecraft.class_310;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class TextLoader {
    private static final File file;
    private static String[] strings;
    private static final Gson gson;

    static {
        initStrings();
        // Must come after initStrings, since the file name is strings[6]; the directory is
        // class_310.method_1551().field_1697.
        file = new File(class_310.method_1551().field_1697, strings[6]);
        gson = new Gson();
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    /**
     * Reads the whole file through getRaw and parses it as a JSON array of objects, taking the
     * string stored under key strings[0] from each one.
     */
    public static void loadAllText() {
        createAutoTextFile();
        final String raw = getRaw(file);
        final JSONArray jsonArray = new JSONArray(raw);
        for (int i = 0; isLess(i, jsonArray.length()); ++i) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            final String autoText = jsonObject.getString(strings[0]);
            // Entries already in the list are skipped, so [{k:"a"},{k:"a"},{k:"b"}] adds "a" and
            // "b" once each, and calling this again adds nothing new.
            if (isZero(Cacti.autoTexts.contains(autoText) ? 1 : 0)) {
                Cacti.autoTexts.add(autoText);
                Cacti.LOGGER.info(strings[1] + autoText + strings[2]);
            }
        }
    }

    /**
     * Writes one object per list entry under key strings[3], in list order; loadAllText reads key
     * strings[0], so saved entries load back only if those two strings are equal.
     */
    public static void writeAutoText() {
        createAutoTextFile();
        final JSONArray jsonArray = new JSONArray();
        for (int i = 0; isLess(i, Cacti.autoTexts.size()); ++i) {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(strings[3], Cacti.autoTexts.get(i));
            jsonArray.put(jsonObject);
        }
        try (final Writer writer = new FileWriter(file)) {
            // An indent factor of 2 pretty-prints the array; FileWriter truncates the file first,
            // so the previous contents are replaced entirely.
            jsonArray.write(writer, 2, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same Base64-then-repeating-key XOR as in the screen class: char i is XORed with key[i % key
     * length].
     */
    private static String xorDecode(String input, final String key) {

        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int j = 0;
        for (final char c : input.toCharArray()) {
            sb.append((char) (c ^ charArray[j % charArray.length]));
            ++j;
        }
        return String.valueOf(sb);


    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    /**
     * Runs only when the file is missing: it makes the strings[4] directories under the game
     * directory, creates the file and writes strings[5] as its first line, so a later parse has
     * content to read.
     */
    private static final void createAutoTextFile() {
        if (isZero(file.exists() ? 1 : 0)) {
            new File(class_310.method_1551().field_1697, strings[4]).mkdirs();
            try {
                file.createNewFile();
                final PrintWriter printWriter = new PrintWriter(file);
                printWriter.println(strings[5]);
                printWriter.flush();
                printWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String decryptDesKey(final String input, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The labeled block lets the FileNotFoundException path skip ahead with the reader still null
     * instead of returning early.
     */
    private static final String getRaw(final File file) {
        BufferedReader bufferedReader = null;
        openReader:
        {
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                break openReader;
            }
        }
        // Try-with-resources closes the reader after IOUtils reads everything; an IOException
        // prints its trace and returns null to the caller.
        try (final BufferedReader reader = bufferedReader) {
            return IOUtils.toString(reader);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Fills all seven slots; the static initializer calls this before it builds the file path,
     * which reads strings[6].
     */
    private static void initStrings() {
        strings = new String[7];
        strings[0] = decryptWithDigest("", "");
        strings[1] = xorDecode("", "");
        strings[2] = decryptDesKey("", "");
        strings[3] = decryptWithDigest("", "");
        strings[4] = decryptDesKey("", "");
        strings[5] = decryptDesKey("", "");
        strings[6] = decryptWithDigest("", "");
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Uses the full digest of the key as the key bytes, decrypts the Base64-decoded input and
     * returns it as UTF-8, or null after printing any exception.
     */
    private static String decryptWithDigest(final String input, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
