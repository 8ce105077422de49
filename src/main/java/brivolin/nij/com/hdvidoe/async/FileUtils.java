package brivolin.nij.com.hdvidoe.async;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Finds the file behind a file:// or content:// address.
 */
public class FileUtils {

    public static File getFileFromUri(Context context, Uri uri) throws FileNotFoundException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return new File(uri.getPath());
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // A null cursor, an empty result or a null DATA value all fall through to the
            // exception below.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null)
                return new File(cursor.getString(0));
        }
        throw new FileNotFoundException(uri.toString());
    }
}
