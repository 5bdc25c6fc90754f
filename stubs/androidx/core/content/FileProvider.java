// Stand-in for androidx.core's FileProvider: content://<authority>/<root name>/<relative path> URIs
// for files under the roots named in the provider's "android.support.FILE_PROVIDER_PATHS" XML, and
// serving those files.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Roots understood: root-path, files-path, cache-path, external-path, external-files-path,
 * external-cache-path (attributes name and path).
 */
public class FileProvider extends ContentProvider {

    private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";

    public static Uri getUriForFile(Context context, String authority, File file) {
        String ruta = canonica(file);
        String nombre = null;
        String raiz = null;
        for (Map.Entry<String, File> e : raices(context, authority).entrySet()) {
            String r = canonica(e.getValue());
            boolean contiene = ruta.equals(r) || ruta.startsWith(r.endsWith("/") ? r : r + "/");
            if (contiene && (raiz == null || r.length() > raiz.length())) {
                nombre = e.getKey();
                raiz = r;
            }
        }
        if (raiz == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + ruta);
        }
        String resto = raiz.endsWith("/") ? ruta.substring(raiz.length())
                : ruta.substring(Math.min(ruta.length(), raiz.length() + 1));
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath(Uri.encode(nombre) + '/' + Uri.encode(resto, "/")).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(archivo(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /** Display name and size of the file. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        File file = archivo(uri);
        String[] columnas = projection != null ? projection
                : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        Object[] fila = new Object[columnas.length];
        for (int i = 0; i < columnas.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(columnas[i])) {
                fila[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(columnas[i])) {
                fila[i] = file.length();
            }
        }
        MatrixCursor cursor = new MatrixCursor(columnas, 1);
        cursor.addRow(fila);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String nombre = archivo(uri).getName();
        int punto = nombre.lastIndexOf('.');
        if (punto >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(nombre.substring(punto + 1));
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return archivo(uri).delete() ? 1 : 0;
    }

    /** The file a URI made by getUriForFile stands for. */
    private File archivo(Uri uri) {
        String path = uri.getEncodedPath();
        int corte = path.indexOf('/', 1);
        String nombre = Uri.decode(path.substring(1, corte));
        File raiz = raices(getContext(), uri.getAuthority()).get(nombre);
        if (raiz == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        return new File(raiz, Uri.decode(path.substring(corte + 1)));
    }

    /** Root name -> directory, read from the provider's paths XML. */
    private static Map<String, File> raices(Context context, String authority) {
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        XmlResourceParser in = info.loadXmlMetaData(pm, META_DATA_FILE_PROVIDER_PATHS);
        if (in == null) {
            throw new IllegalArgumentException("Missing " + META_DATA_FILE_PROVIDER_PATHS + " meta-data");
        }
        Map<String, File> raices = new LinkedHashMap<>();
        try {
            int tipo;
            while ((tipo = in.next()) != XmlPullParser.END_DOCUMENT) {
                if (tipo != XmlPullParser.START_TAG) {
                    continue;
                }
                String nombre = in.getAttributeValue(null, "name");
                String path = in.getAttributeValue(null, "path");
                File base = base(context, in.getName());
                if (base != null && nombre != null && !nombre.isEmpty()) {
                    raices.put(nombre, path != null ? new File(base, path) : base);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Failed to parse " + META_DATA_FILE_PROVIDER_PATHS, e);
        } finally {
            in.close();
        }
        return raices;
    }

    private static File base(Context context, String tag) {
        switch (tag) {
            case "root-path": return new File("/");
            case "files-path": return context.getFilesDir();
            case "cache-path": return context.getCacheDir();
            // The folder that holds the public directories (Movies, ...): on a device this is
            // getExternalStorageDirectory(); under Robolectric only this one holds them.
            case "external-path":
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getParentFile();
            case "external-files-path": return context.getExternalFilesDir(null);
            case "external-cache-path": return context.getExternalCacheDir();
            default: return null;
        }
    }

    private static String canonica(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
    }
}
