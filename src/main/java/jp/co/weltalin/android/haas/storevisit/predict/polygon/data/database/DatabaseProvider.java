/*
 * Content provider over a POI shape table keyed by latitude and longitude strings, with a cache
 * file per coordinate pair. Query, insert, delete, update and openFile each check the calling
 * package, then get the DAO from the predict database and route by the UriMatcher codes that
 * onCreate registers. Insert creates the cache file and stores its absolute path in the new row,
 * delete removes the file and then the rows, and openFile hands out descriptors only for files
 * inside the sv-poi-shape cache directory.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.CacheKeys;
import unnamed.ComponentDispatcher;
import unnamed.DatabaseProvider2;
import unnamed.PackageChecks;
import unnamed.PoiShapeDao;
import unnamed.PoiShapeDtos;
import unnamed.StringBuilders;
import unnamed.UiHelpers;

public final class DatabaseProvider extends ContentProvider {

    public String authority;
    public final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public static final int unmatchedCode = 0;
    /**
     * Match codes run from 100 to 105; UriMatcher returns NO_MATCH (-1) for any other path, which
     * then reaches the invalid-URI branches.
     */
    private static final int allCode = 100;
    private static final int latLngCode = allCode + 1;
    private static final int pathCode = allCode + 2;
    private static final int timeCode = allCode + 3;
    private static final int expiredCode = allCode + 4;
    private static final int sumCode = allCode + 5;

    @Override
    public final boolean onCreate() {
        Context contextParam = getContext();

        // Without a context no patterns are registered, so every later match fails.
        if (contextParam != null) {
            String packageName = contextParam.getPackageName();
            // For example, package com.example gives the authority
            // com.example.provider.DatabaseProvider.
            authority = packageName + ".provider.DatabaseProvider";
            Uri.parse("content://" + authority);
            uriMatcher.addURI(authority, "poishapeinfo", allCode);
            // '*' matches one segment of any text and '#' only digits, so
            // poishapeinfo/lat/35.6/lng/139.7 matches here, with the values at path segments 2 and
            // 4.
            uriMatcher.addURI(authority, "poishapeinfo/lat/*/lng/*", latLngCode);
            uriMatcher.addURI(authority, "poishapeinfo/lat/*/lng/*/path", pathCode);
            uriMatcher.addURI(authority, "poishapeinfo/lat/*/lng/*/time", timeCode);
            uriMatcher.addURI(authority, "poishapeinfo/updateTime/filter/#", expiredCode);
            uriMatcher.addURI(authority, "poishapeinfo/length/sum", sumCode);
        } else {
            authority = "";
            return false;
        }

        return true;
    }

    /**
     * 呼び出し元が有効かチェックする
     * @return true: 許可, false: 許可しない
     */
    public final boolean isCallerAllowed() {
        Context context = getContext();
        if (context == null) {
            return false;
        }

        String callingPackage = getCallingPackage();
        if (callingPackage == null) {
            return false;
        }

        return PackageChecks.isAllowedPackage(context, callingPackage);
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Context context = this.getContext();
        if (context == null) {
            return null;
        }

        if (isCallerAllowed() == false) {
            return null;
        }

        PoiShapeDao poiShapeDao = DatabaseProvider2.ERROR_TYPE.getPredictDatabase(context).poiShapeDao();

        // allCode has no case here, so a plain poishapeinfo query falls to the invalid-URI branch.
        switch (uriMatcher.match(uri)) {
            case latLngCode:
                String latQuery2 = UiHelpers.getSegmentTwo(uri);
                String lngQuery2 = UiHelpers.getSegmentFour(uri);
                return poiShapeDao.queryShapeByLatLng(latQuery2, lngQuery2);
            case pathCode:
                String latQuery3 = UiHelpers.getSegmentTwo(uri);
                String lngQuery3 = UiHelpers.getSegmentFour(uri);
                return poiShapeDao.queryPathAndLength(latQuery3, lngQuery3);
            case timeCode:
                String latQuery4 = UiHelpers.getSegmentTwo(uri);
                String lngQuery4 = UiHelpers.getSegmentFour(uri);
                return poiShapeDao.queryTimes(latQuery4, lngQuery4);
            case expiredCode:
                // For poishapeinfo/updateTime/filter/12345, the numeric segment at index 3 is the
                // timestamp, so 12345 is passed on.
                long timeStamp = UiHelpers.getSegmentThreeAsLong(uri);
                return poiShapeDao.queryExpired(timeStamp);
            case sumCode:
                return poiShapeDao.querySumLength();
            default:
                ComponentDispatcher.throwIllegalArgumentValue("Invalid URI: ", uri);
                return null;
        }
    }

    /**
     * Files live in cacheDir/sv-poi-shape, named by passing "lat,lng" through CacheKeys.toFileName
     * and appending ".gz"; the result is null when there is no context or cache directory.
     */
    public final File getCacheFile(String lat, String lng) {
        Context context = this.getContext();
        File cacheDir = context != null ? context.getCacheDir() : null;
        if (cacheDir == null) {
            return null;
        }

        File dir = new File(cacheDir, "sv-poi-shape");
        if (!dir.exists()) {
            // The directory is created on demand so that createNewFile in insert has a parent
            // directory.
            dir.mkdirs();
        }

        String fileName = StringBuilders.concat(CacheKeys.toFileName(new StringBuilder(lat).append(',').append(lng).toString()), ".gz");
        return new File(dir, fileName);
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        if (isCallerAllowed() == false) {
            return null;
        }
        Context contextParam = this.getContext();

        if (contextParam == null) {
            return null;
        }

        PoiShapeDao poiShapeDao = DatabaseProvider2.ERROR_TYPE.getPredictDatabase(contextParam).poiShapeDao();

        if (uriMatcher.match(uri) != allCode) {
            ComponentDispatcher.throwIllegalArgumentValue("Invalid URI: ", uri);
            return null;
        }

        // Both lat and lng must be present in the values; if either is missing, null is returned
        // and nothing is inserted.
        String latitude = values != null ? values.getAsString("lat") : null;

        if (latitude == null) {
            return null;
        }

        String longitude = values != null ? values.getAsString("lng") : null;
        if (longitude != null) {

            File file = getCacheFile(latitude, longitude);
            if (file == null) {
                return null;
            }
            try {
                // createNewFile leaves an existing file untouched, so inserting the same
                // coordinates again reuses that file.
                file.createNewFile();
            } catch (IOException e) {
                // Rethrows the IOException unchecked, since insert cannot declare it.
                throw sneakyThrow(e);
            }

            String filePath = file.getAbsolutePath();

            // values is non-null here, because latitude was read from it.
            values.put("path", filePath);
            long id = poiShapeDao.insert(PoiShapeDtos.toMediaItem(values));
            return ContentUris.withAppendedId(uri, id);
        }

        return null;
    }

    @Override
    public final int delete (Uri uri, String selection, String[] selectionArgs) {
        if (isCallerAllowed() == false) {
            // -1 marks a refused caller or a missing context, which keeps it apart from a deletion
            // count of zero.
            return -1;
        }

        Context contextParam = this.getContext();

        if (contextParam == null) {
            return -1;
        }

        PoiShapeDao poiShapeDao = DatabaseProvider2.ERROR_TYPE.getPredictDatabase(contextParam).poiShapeDao();

        // Only the lat/lng form is accepted; the cache file is removed first, then the rows, and
        // the DAO's count is returned.
        if (uriMatcher.match(uri) == latLngCode) {
            String latQuery = UiHelpers.getSegmentTwo(uri);
            String lngQuery = UiHelpers.getSegmentFour(uri);
            File file = this.getCacheFile(latQuery, lngQuery);
            if (file != null) {
                file.delete();
            }
            return poiShapeDao.deleteByLatLng(latQuery, lngQuery);
        } else {
            ComponentDispatcher.throwIllegalArgumentValue("Invalid URI: ", uri);
            return 0;
        }
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (isCallerAllowed() == false) {
            return -1;
        }

        Context contextParam = this.getContext();

        if (contextParam == null) {
            return -1;
        }

        PoiShapeDao poiShapeDao = DatabaseProvider2.ERROR_TYPE.getPredictDatabase(contextParam).poiShapeDao();

        if (uriMatcher.match(uri) != latLngCode) {
            ComponentDispatcher.throwIllegalArgumentValue("Invalid URI: ", uri);
            return 0;
        }

        String latitude = UiHelpers.getSegmentTwo(uri);
        String longitude = UiHelpers.getSegmentFour(uri);

        if (values != null) {
            // "length" is checked before "updateTime", so values that hold both keys take only the
            // first branch.
            if (values.containsKey("length")) {
                Number length = values.getAsLong("length");
                return poiShapeDao.updateShape(length.longValue(), latitude, longitude);
            } else if (values.containsKey("updateTime")) {
                Number time = values.getAsLong("updateTime");
                return poiShapeDao.updateLength(time.longValue(), latitude, longitude);
            }
        }

        // -1 is also returned when values is null or holds neither key.
        return -1;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (isCallerAllowed() == false) {
            return null;
        }

        if (uriMatcher.match(uri) != allCode) {
            ComponentDispatcher.throwIllegalArgumentValue("Invalid URI: ", uri);
            return null;
        }

        // The target path comes from UiHelpers.getPathQuery on the URI, not from a matched
        // segment, so it is confined to the cache directory below.
        String pathStr = UiHelpers.getPathQuery(uri);
        if (pathStr == null) {
            return null;
        }

        Context context = this.getContext();
        File cacheDir = context != null ? context.getCacheDir() : null;
        if (cacheDir == null) {
            return null;
        }

        File file = new File(pathStr);
        if (!isInsideDirectory(new File(cacheDir, "sv-poi-shape"), file)) {
            return null;
        }
        int type;
        // Only "r" and "w" are served; any other mode, such as "rw" or "wt", returns null.
        switch (mode) {
            case "r":
                type = ParcelFileDescriptor.MODE_READ_ONLY;
                break;
            case "w":
                type = ParcelFileDescriptor.MODE_WRITE_ONLY;
                break;
            default:
                return null;
        }

        return ParcelFileDescriptor.open(file, type);
    }

    private static boolean isInsideDirectory(File dir, File file) throws FileNotFoundException {
        try {
            // Canonical paths resolve ".." and symbolic links, so cache/sv-poi-shape/../x fails
            // the test. The trailing separator stops a sibling such as sv-poi-shape2 from passing
            // the prefix test, and the directory itself fails too.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            // Resolution failures surface as FileNotFoundException, the only checked type that
            // openFile declares.
            throw new FileNotFoundException(e.getMessage());
        }
    }

    // 検査例外を宣言なしでそのまま再送出する
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the compiler never requires the checked
        // exception to be declared; the RuntimeException return type lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
