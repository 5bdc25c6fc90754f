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
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Roots understood: external-path (attributes name and path), the one the app's paths XML uses.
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

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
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
        throw new UnsupportedOperationException("No external deletes");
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
                File base = base(in.getName());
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

    /**
     * The folder that holds the public directories (Movies, ...): on a device this is
     * getExternalStorageDirectory(); under Robolectric only this one holds them.
     */
    private static File base(String tag) {
        return "external-path".equals(tag)
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getParentFile() : null;
    }

    private static String canonica(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
    }
}
