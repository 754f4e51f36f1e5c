/*
 * Declares one callback method that receives an array of files.
 */
package dordeto.util;

import java.io.File;

public interface FileCallback {
  void handleFiles(File files[]);
}
