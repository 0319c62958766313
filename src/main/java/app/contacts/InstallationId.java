/*
 * Gives each installation a stable random identifier: the first call writes a random UUID to a
 * file in the app's files directory if none exists, reads it back and caches the text in a static
 * field for the rest of the process.
 */
package app.contacts;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {

    private static String installationId;

    /**
     * Synchronized on the class so concurrent first calls cannot both create the file; a failure
     * is rethrown unchecked and leaves the cache null, so the next call tries again.
     */
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    writeInstallationId(installation);
                }
                installationId = readIdFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readIdFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationId(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        boolean written = false;
        try {
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
            out.close();
            written = true;
        } finally {
            if (!written) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // The original exception is the one reported.
                }
                // Deleting a partly written file keeps the next call from reading a truncated id;
                // that call writes a fresh one instead.
                installation.delete();
            }
        }
    }

}
