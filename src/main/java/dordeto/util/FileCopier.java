/*
 * Copies one file's bytes into another through NIO channels. copyFile wraps copyFileChannels and
 * logs any I/O failure at SEVERE level instead of throwing, so callers of copyFile cannot tell
 * whether the copy succeeded.
 */
package dordeto.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileCopier {

    public static void copyFile(File inputFile, File outputFile) {
        try {
            copyFileChannels(inputFile, outputFile);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(FileCopier.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(FileCopier.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static void copyFileChannels(final File inputFile, final File outputFile) throws IOException {

        // The output file is created or truncated, and the whole input is transferred by repeated
        // calls until every byte has been moved.
        FileChannel in = new FileInputStream(inputFile).getChannel();
        FileChannel out = new FileOutputStream(outputFile).getChannel();

        long size = in.size();
        long position = 0;
        while (position < size) {
            long transferred = in.transferTo(position, size - position, out);
            // A call that moves no bytes ends the loop, so a transfer that stops making progress,
            // for example when the source has become shorter than the size read above, cannot spin
            // forever.
            if (transferred <= 0) {
                break;
            }
            position += transferred;
        }

        if (in != null) {
            in.close();
        }

        if (out != null) {
            out.close();
        }

    }
    
}
