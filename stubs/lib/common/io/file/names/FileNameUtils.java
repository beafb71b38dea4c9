// Stand-in for the vendored file-name helper lib.common.io.file.names.FileNameUtils, which no
// package registry serves. Own code written from its one caller (MemoriesDocumentAdapter), which
// strips any dot from the result before looking up the MIME type.
package lib.common.io.file.names;

public class FileNameUtils {

    /**
     * The part of the name after its last dot, e.g. "pdf" for "notes.pdf"; "" when there is none.
     */
    public static String getExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : "";
    }
}
