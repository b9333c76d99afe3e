/*
 * Copies a URL's content to a local file, printing any I/O failure instead of throwing it.
 */
package me.privora.utils;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

public class Downloader {
    /**
     * Fetches the file at the URL into the target; a failure is printed, not thrown.
     */
    public static void download(URL url, File target) {
        try {
            // Connect and read timeouts are 10000 ms each; the caller cannot tell a failure from
            // success except by checking the file.
            FileUtils.copyURLToFile(url, target, 10000, 10000);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
