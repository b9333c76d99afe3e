/*
 * Checks a remote text line for a version number higher than the running client's and, when there
 * is one, downloads a jar, merges it with the installed jar in the Fabric mods directory, copies
 * the result over it and exits the process. Every URL, file name, log message and entry suffix
 * comes from decodedStrings, which the static block fills before creating the singleton, so
 * initStrings must run first. checkAndUpdate chains isUpdateAvailable and update, while update
 * guards itself with started and publishes its progress in updateProgress. The small int helpers
 * compare plain values or booleans first turned into 1 or 0.
 */
package me.privora.manager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.Cacti;

import net.fabricmc.loader.FabricLoader;

public class UpdateManager {

    /**
     * Written by every isUpdateAvailable call as well as returned by it.
     */
    public boolean updateAvailable;
    /**
     * 0 when idle, 1 at start, up to 50 while downloading, then 50, 90, 95 and 100 at each later
     * step; reset to 0 when an update fails.
     */
    public int updateProgress;
    /**
     * Eight entries: 0 download URL, 1 installed jar name, 2 temporary jar name, 3 excluded entry
     * suffix, 4 message logged before updating, 5 version URL, 6 format for logging the fetched
     * line, 7 fallback line returned by getRawLine on a read failure.
     */
    private static String[] decodedStrings;
    /**
     * Set true for the whole run of update; a successful run exits the JVM, so only a failed run
     * sets it back to false.
     */
    public boolean started;
    private static final UpdateManager instance;

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    // Base64-decodes and decrypts an embedded string
    private static String decrypt(String str, String key) {
        try {
            // Unlike the eight-byte DES key in RenderWitchHat, the whole digest is used as the key
            // here.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isUpdateAvailable() {
        double clientVersion = Cacti.getInstance().getClientVersion();
        String latestVersionRawLine = null;
        try {
            // getRawLine catches its own read failures, so this catch only covers the
            // MalformedURLException that new URL can throw.
            latestVersionRawLine = this.getRawLine(new URL(UpdateManager.decodedStrings[5]));
        } catch (IOException e) {
            e.printStackTrace();
            this.updateAvailable = false;
            return false;
        }
        // The line is logged before the null check, so a missing line is logged as well.
        Cacti.LOGGER.info(UpdateManager.decodedStrings[6], latestVersionRawLine);
        // readLine yields null when the response is empty.
        if (!isNotNull(latestVersionRawLine)) {
            this.updateAvailable = false;
            return false;
        }
        // A line that is not a number throws NumberFormatException out of this method, since
        // nothing here catches it. Example: "1.3" against client 1.2 makes compare return 1 and
        // the result true; note that "1.10" parses to 1.1, which is lower than 1.2.
        final double latestVersion = Double.valueOf(latestVersionRawLine);
        if (isPositive(compare(latestVersion, clientVersion))) {
            this.updateAvailable = true;
            return true;
        }
        this.updateAvailable = false;
        return false;
    }

    /**
     * Copies source to target byte for byte and returns false on an I/O failure; the nested
     * try/finally blocks close both streams like try-with-resources, adding a failure from close
     * as suppressed to the first exception.
     */
    private boolean copy(final File source, final File target) {
        try {
            FileInputStream fis = new FileInputStream(source);
            Throwable inputFailure = null;
            try {
                final FileOutputStream fos = new FileOutputStream(target);
                Throwable outputFailure = null;
                try {
                    final byte[] buff = new byte[1024];
                    int readedLen = 0;
                    while (isPositive(readedLen = fis.read(buff))) {
                        fos.write(buff, 0, readedLen);
                    }
                } catch (Throwable thrown) {
                    outputFailure = thrown;
                    throw thrown;
                }
                finally {
                    if (fos != null) {
                        if (outputFailure != null) {
                            try {
                                fos.close();
                            } catch (Throwable closeFailure) {
                                outputFailure.addSuppressed(closeFailure);
                            }
                        } else {
                            fos.close();
                        }
                    }
                }
            } catch (Throwable thrown) {
                inputFailure = thrown;
                throw thrown;
            }
            finally {
                if (fis != null) {
                    if (inputFailure != null) {
                        try {
                            fis.close();
                        } catch (Throwable closeFailure) {
                            inputFailure.addSuppressed(closeFailure);
                        }
                    } else {
                        fis.close();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    /**
     * Three-way comparison: 1 when a is greater, 0 when equal, -1 otherwise, which includes any
     * comparison with NaN.
     */
    private static int compare(double a, double b) {
        return (a > b) ? 1 : ((a == b) ? 0 : -1);
    }

    public static UpdateManager getInstance() {
        return UpdateManager.instance;
    }

    /**
     * Returns update's result, so true also means an update was already running; false when no
     * newer version was found or the update failed.
     */
    public boolean checkAndUpdate() {
        if (isNonZero(this.isUpdateAvailable() ? 1 : 0)) {
            Cacti.LOGGER.info(UpdateManager.decodedStrings[4]);
            return this.update();
        }
        return false;
    }

    /**
     * Reads only the first line; on an I/O failure it returns decodedStrings[7] instead of null,
     * and isUpdateAvailable then parses that fallback.
     */
    private String getRawLine(final URL url) {
        try (final BufferedReader bReader = new BufferedReader(new InputStreamReader(url.openStream()))) {
            return bReader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
            return UpdateManager.decodedStrings[7];
        }
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    public UpdateManager() {
        this.updateAvailable = false;
        this.started = false;
        this.updateProgress = 0;
    }

    // Base64-decodes a string and XORs it with the repeated key
    private static String xorDecrypt(String str, String key) {
        // The decoded bytes become a UTF-8 string before XOR, so each char is combined with a key
        // char, not each byte.
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        final char[] keyChar = key.toCharArray();
        final char[] chars;
        final int length = (chars = str.toCharArray()).length;
        int index = 0;
        while (isLessThan(index, length)) {
            final char currentChar = chars[index];
            // Key chars repeat via i % keyChar.length; with a three-char key the positions used
            // are 0, 1, 2, 0, 1 and so on. i and index always hold the same value.
            stringBuilder.append((char)(currentChar ^ keyChar[i % keyChar.length]));
            ++i;
            ++index;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initStrings() {
        // Indices 0, 2, 4, 5 and 6 use xorDecrypt, indices 1, 3 and 7 use decrypt, which stores
        // null for a failed entry.
        UpdateManager.decodedStrings = new String[8];
        UpdateManager.decodedStrings[0] = xorDecrypt("", "");
        UpdateManager.decodedStrings[1] = decrypt("", "");
        UpdateManager.decodedStrings[2] = xorDecrypt("", "");
        UpdateManager.decodedStrings[3] = decrypt("", "");
        UpdateManager.decodedStrings[4] = xorDecrypt("", "");
        UpdateManager.decodedStrings[5] = xorDecrypt("", "");
        UpdateManager.decodedStrings[6] = xorDecrypt("", "");
        UpdateManager.decodedStrings[7] = decrypt("", "");
    }

    public boolean update() {
        // started is set before any work, so a call made while an update runs skips to the final
        // return true.
        if (isZero(this.started ? 1 : 0)) {
            this.started = true;
            this.updateProgress = 1;
            final String url = UpdateManager.decodedStrings[0];
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection)new URL(url).openConnection();
                // getResponseCode sends the request; any status other than 200 skips straight to
                // the cleanup and returns false.
                if (isEqual(connection.getResponseCode(), 200)) {
                    final File actualInstance = new File(FabricLoader.INSTANCE.getModsDirectory(), UpdateManager.decodedStrings[1]);
                    // The temporary jar sits in the same directory as the installed one.
                    final File tempInstance = new File(actualInstance.getParent(), UpdateManager.decodedStrings[2]);
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int chunks = 0;
                    final byte[] buff = new byte[1024];
                    int readed = 0;
                    // Download the new jar into memory, advancing progress up to 50
                    while (isGreaterThan(readed = connection.getInputStream().read(buff), -1)) {
                        baos.write(buff, 0, readed);
                        // chunks counts read calls, not bytes, so progress rises by one per 1024
                        // reads, capped at 50; for example 1024 full reads of 1024 bytes (1 MiB)
                        // add one point.
                        if (isZero(++chunks % 1024) && isLessThan(this.updateProgress, 50)) {
                            ++this.updateProgress;
                        }
                    }
                    connection.getInputStream().close();
                    this.updateProgress = 50;
                    final ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tempInstance));
                    Throwable outputFailure = null;
                    try {
                        // Names of the new jar's entries, used in the second pass so no entry name
                        // is written twice, which ZipOutputStream rejects with a ZipException.
                        final TreeSet<String> files = new TreeSet<String>();
                        // Copy every entry of the downloaded jar
                        ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(baos.toByteArray()));
                        Throwable downloadedJarFailure = null;
                        try {
                            for (ZipEntry ze = zis.getNextEntry(); isNotNull(ze); ze = zis.getNextEntry()) {
                                files.add(ze.getName());
                                // Only the entry name is carried over; the new ZipEntry gets none
                                // of the source entry's other metadata.
                                out.putNextEntry(new ZipEntry(ze.getName()));
                                for (int read = zis.read(buff); isGreaterThan(read, -1); read = zis.read(buff)) {
                                    out.write(buff, 0, read);
                                }
                                out.closeEntry();
                            }
                        } catch (Throwable thrown) {
                            downloadedJarFailure = thrown;
                            throw thrown;
                        }
                        finally {
                            if (zis != null) {
                                if (downloadedJarFailure != null) {
                                    try {
                                        zis.close();
                                    } catch (Throwable closeFailure) {
                                        downloadedJarFailure.addSuppressed(closeFailure);
                                    }
                                } else {
                                    zis.close();
                                }
                            }
                        }
                        this.updateProgress = 90;
                        // Keep entries of the installed jar that the new one lacks, except the excluded suffix
                        zis = new ZipInputStream(new FileInputStream(actualInstance));
                        Throwable installedJarFailure = null;
                        try {
                            for (ZipEntry ze = zis.getNextEntry(); isNotNull(ze); ze = zis.getNextEntry()) {
                                // An installed entry is kept only when the new jar lacks its name
                                // and the name does not end with decodedStrings[3].
                                if (isZero(files.contains(ze.getName()) ? 1 : 0) && isZero(ze.getName().endsWith(UpdateManager.decodedStrings[3]) ? 1 : 0)) {
                                    out.putNextEntry(new ZipEntry(ze.getName()));
                                    for (int read = zis.read(buff); isGreaterThan(read, -1); read = zis.read(buff)) {
                                        out.write(buff, 0, read);
                                    }
                                    out.closeEntry();
                                }
                            }
                        } catch (Throwable thrown) {
                            installedJarFailure = thrown;
                            throw thrown;
                        }
                        finally {
                            if (zis != null) {
                                if (installedJarFailure != null) {
                                    try {
                                        zis.close();
                                    } catch (Throwable closeFailure) {
                                        installedJarFailure.addSuppressed(closeFailure);
                                    }
                                } else {
                                    zis.close();
                                }
                            }
                        }
                    } catch (Throwable thrown) {
                        outputFailure = thrown;
                        throw thrown;
                    }
                    finally {
                        if (out != null) {
                            if (outputFailure != null) {
                                try {
                                    out.close();
                                } catch (Throwable closeFailure) {
                                    outputFailure.addSuppressed(closeFailure);
                                }
                            } else {
                                out.close();
                            }
                        }
                    }
                    this.updateProgress = 95;
                    // On a failed copy the merged jar stays beside the installed one
                    if (this.copy(tempInstance, actualInstance)) {
                        // The result of delete is not checked.
                        tempInstance.delete();
                        this.updateProgress = 100;
                        // Exiting here means this path never returns, and started stays true until
                        // the process ends.
                        System.exit(0);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only a failed update gets here: release the connection and allow another try
            if (isNotNull(connection)) {
                connection.disconnect();
            }
            this.started = false;
            this.updateProgress = 0;
            return false;
        }
        // Reached only when an update was already running, so callers get the same true as a
        // success.
        return true;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    static {
        // initStrings must fill decodedStrings before the instance is built and used.
        initStrings();
        instance = new UpdateManager();
    }
}
