package net.galravia.sdk.utility;

import android.support.annotation.Nullable;

import java.io.File;

/** RU:
 * Класс для работы с файлами
 */
public class Files {
    private Files() { }

    /**
     * RU:
     * Функция для полного удаления директории со всеми файлами. Необходима, так как
     * файл.delete() удаляет только файлы (и пустые дериктории).
     */
    public static boolean deleteDir(@Nullable File dir) {
        if (dir == null) { return false; }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // list() returns null on an I/O error, and the deletion is then reported as failed.
            if (children == null) { return false; }
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                // Stops at the first child that can't be deleted, leaving the remaining entries
                // and this directory in place.
                if (!success) { return false; }
            }
            return dir.delete();
        } else if (dir.isFile()) {
            return dir.delete();
        } else { return false; }
    }


}
