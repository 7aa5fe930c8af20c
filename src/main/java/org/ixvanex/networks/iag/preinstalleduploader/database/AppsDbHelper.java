/*
 * Opens the Apps.db SQLite database with the schema from AppsDbContract and offers static helpers
 * that write rows and read them back. Each helper takes the SQLiteDatabase to use as a parameter,
 * so the class keeps no state of its own. All of the add methods insert with CONFLICT_REPLACE, so
 * a row whose primary key already exists replaces the stored row instead of failing. The getters
 * copy cursor rows into Java collections and close the cursor before returning. The two permission
 * getters join permissions, a link table and apps on an app's hash to rebuild PermInfo.Permission
 * objects.
 */
package org.ixvanex.networks.iag.preinstalleduploader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.ixvanex.networks.iag.preinstalleduploader.PermInfo;
import org.ixvanex.networks.iag.preinstalleduploader.database.AppsDbContract.AppsTableEntry;
import org.ixvanex.networks.iag.preinstalleduploader.database.AppsDbContract.DeclarePermTableEntry;
import org.ixvanex.networks.iag.preinstalleduploader.database.AppsDbContract.PermsTableEntry;
import org.ixvanex.networks.iag.preinstalleduploader.database.AppsDbContract.RequestPermTableEntry;

public class AppsDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade when it opens an existing database
     * built with a lower version.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "Apps.db";

    public AppsDbHelper(Context context){
        // A null cursor factory means the default Cursor type is used for queries.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AppsDbContract.SQL_CREATE_APPS_TABLE);
        db.execSQL(AppsDbContract.SQL_CREATE_CERTS_TABLE);
        db.execSQL(AppsDbContract.SQL_CREATE_PERMS_TABLE);
        db.execSQL(AppsDbContract.SQL_CREATE_REQUEST_PERM_TABLE);
        db.execSQL(AppsDbContract.SQL_CREATE_DECLARE_PERM_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(AppsDbContract.SQL_DELETE_APPS_TABLE);
        onCreate(db);
    }

    /**
     * Only the hash and package name are set, so is_fota stays NULL. Re-adding the same hash
     * replaces the whole row: adding (h, "a.b") and then (h, "a.c") leaves a single row holding
     * "a.c".
     */
    public static void addAppToDb(SQLiteDatabase writeableDB, String md5Hash, String pkgName){
        ContentValues values = new ContentValues();
        values.put(AppsDbContract.AppsTableEntry.COLUMN_NAME_MD5_HASH, md5Hash);
        values.put(AppsDbContract.AppsTableEntry.COLUMN_NAME_PKG_NAME, pkgName);
        writeableDB.insertWithOnConflict(AppsDbContract.AppsTableEntry.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * No _ID is supplied, so the certs key never conflicts and each call appends a new row, even
     * for repeated details.
     */
    public static void addCertToDb(SQLiteDatabase writeableDB, String cert_details, String md5Hash){
        ContentValues values = new ContentValues();
        values.put(AppsDbContract.CertsTableEntry.COLUMN_NAME_CERT_DETAILS, cert_details);
        values.put(AppsDbContract.CertsTableEntry.COLUMN_NAME_APP_MD5_HASH, md5Hash);
        writeableDB.insertWithOnConflict(AppsDbContract.CertsTableEntry.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The flag is stored as 1 or 0, the form the permission getters compare against. The int level
     * goes into a TEXT column and comes back as its decimal text.
     */
    public static void addPermToDb(SQLiteDatabase writeableDB, String perm_name, boolean is_custom, int protection_level){
        ContentValues values = new ContentValues();
        values.put(AppsDbContract.PermsTableEntry.COLUMN_NAME_PERM_NAME, perm_name);
        if (is_custom){
            values.put(AppsDbContract.PermsTableEntry.COLUMN_NAME_IS_CUSTOM, 1);
        }else{
            values.put(AppsDbContract.PermsTableEntry.COLUMN_NAME_IS_CUSTOM, 0);
        }
        values.put(AppsDbContract.PermsTableEntry.COLUMN_NAME_PROTECTION_LEVEL, protection_level);
        writeableDB.insertWithOnConflict(AppsDbContract.PermsTableEntry.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Because of the pair key, calling this twice with the same hash and name leaves one row.
     * SQLite enforces the foreign keys only when enforcement is switched on for the connection.
     */
    public static void addRequestedPermToDb(SQLiteDatabase writeableDB, String md5Hash, String perm_name){
        ContentValues values = new ContentValues();
        values.put(AppsDbContract.RequestPermTableEntry.COLUMN_NAME_MD5_HASH, md5Hash);
        values.put(AppsDbContract.RequestPermTableEntry.COLUMN_NAME_PERM_NAME, perm_name);
        writeableDB.insertWithOnConflict(AppsDbContract.RequestPermTableEntry.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Follows the same rules as addRequestedPermToDb, writing to declare_perm instead.
     */
    public static void addDeclaredPermToDb(SQLiteDatabase writeableDB, String md5Hash, String perm_name){
        ContentValues values = new ContentValues();
        values.put(AppsDbContract.DeclarePermTableEntry.COLUMN_NAME_MD5_HASH, md5Hash);
        values.put(AppsDbContract.DeclarePermTableEntry.COLUMN_NAME_PERM_NAME, perm_name);
        writeableDB.insertWithOnConflict(AppsDbContract.DeclarePermTableEntry.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns a map from package name to md5 hash, and an empty table gives an empty map. When two
     * rows share a package name, the row read later overwrites the earlier entry, so only one hash
     * per package survives.
     */
    public static HashMap<String,String> getPkgsAndHashes(SQLiteDatabase readableDB){
        String[] projection = {
                AppsDbContract.AppsTableEntry.COLUMN_NAME_MD5_HASH,
                AppsDbContract.AppsTableEntry.COLUMN_NAME_PKG_NAME
        };

        Cursor cursor = readableDB.query(
                AppsDbContract.AppsTableEntry.TABLE_NAME,
                projection,
                null,
                null,
                null,
                null,
                null
        );

        HashMap<String,String> dbData = new HashMap<>();

        while (cursor.moveToNext()){
            String hash = cursor.getString(cursor.getColumnIndexOrThrow(AppsDbContract.AppsTableEntry.COLUMN_NAME_MD5_HASH));
            dbData.put(cursor.getString(cursor.getColumnIndexOrThrow(AppsDbContract.AppsTableEntry.COLUMN_NAME_PKG_NAME)), hash);
        }

        cursor.close();

        return dbData;
    }

    /**
     * Returns the stored certificate detail strings for one app hash, or an empty list when there
     * are none.
     */
    public static ArrayList<String> getCertsForApp(SQLiteDatabase readableDB, String md5Hash){
        String[] projection = {
                AppsDbContract.CertsTableEntry.COLUMN_NAME_CERT_DETAILS,
                AppsDbContract.CertsTableEntry.COLUMN_NAME_APP_MD5_HASH
        };

        String selection = AppsDbContract.CertsTableEntry.COLUMN_NAME_APP_MD5_HASH + " = ?";
        String[] selectionArgs = {md5Hash};

        // The first argument asks for DISTINCT rows. Since every returned row has the same hash,
        // identical details collapse, so three stored copies yield one string.
        Cursor cursor = readableDB.query(
                true,
                AppsDbContract.CertsTableEntry.TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null,
                null
        );

        ArrayList<String> certs = new ArrayList<>();

        while(cursor.moveToNext()){

            String cert = cursor.getString(
                    cursor.getColumnIndexOrThrow(AppsDbContract.CertsTableEntry.COLUMN_NAME_CERT_DETAILS));
            certs.add(cert);
        }

        cursor.close();

        return certs;
    }

    public static ArrayList<PermInfo.Permission> getRequestedPerms(SQLiteDatabase readableDB, String md5Hash){

        // Joins permissions to request_perm by name, then request_perm to apps by hash, and
        // filters on the apps hash. The inner joins drop any link row whose permission or app row
        // is absent. Without ORDER BY, the row order is whatever SQLite returns.
        String query = "SELECT " + AppsDbContract.PermsTableEntry.COLUMN_NAME_PERM_NAME + ", " +
                        AppsDbContract.PermsTableEntry.COLUMN_NAME_IS_CUSTOM + ", " +
                        AppsDbContract.PermsTableEntry.COLUMN_NAME_PROTECTION_LEVEL +
                        " FROM " + PermsTableEntry.TABLE_NAME +
                        " INNER JOIN " + RequestPermTableEntry.TABLE_NAME +
                        " ON " + PermsTableEntry.COLUMN_NAME_PERM_NAME + " = " + RequestPermTableEntry.COLUMN_NAME_PERM_NAME +
                        " INNER JOIN " + AppsTableEntry.TABLE_NAME +
                        " ON " + RequestPermTableEntry.COLUMN_NAME_MD5_HASH + " = " + AppsTableEntry.COLUMN_NAME_MD5_HASH +
                        " WHERE " + AppsTableEntry.COLUMN_NAME_MD5_HASH + " = ?";

        // The hash is bound as a query argument rather than placed in the SQL text.
        Cursor cursor = readableDB.rawQuery(query, new String[]{String.valueOf(md5Hash)});

        ArrayList<PermInfo.Permission> perms = new ArrayList<>();

        while(cursor.moveToNext()){

            String perm_name = cursor.getString(cursor.getColumnIndexOrThrow(AppsDbContract.PermsTableEntry.COLUMN_NAME_PERM_NAME));
            int int_is_custom = cursor.getInt(cursor.getColumnIndexOrThrow(AppsDbContract.PermsTableEntry.COLUMN_NAME_IS_CUSTOM));

            boolean is_custom;
            // Any stored value other than 1, including 0, is read as not custom.
            if (int_is_custom == 1){
                is_custom = true;
            }else{
                is_custom = false;
            }

            // The level is read as a string, so a level written as the int 1 comes back as "1".
            String protection_level = cursor.getString(cursor.getColumnIndexOrThrow(AppsDbContract.PermsTableEntry.COLUMN_NAME_PROTECTION_LEVEL));

            PermInfo.Permission requestedPerm = new PermInfo.Permission(perm_name, is_custom, protection_level);
            perms.add(requestedPerm);
        }

        cursor.close();
        return perms;
    }

    /**
     * Works like getRequestedPerms but joins through declare_perm, returning the permissions the
     * app declares.
     */
    public static ArrayList<PermInfo.Permission> getDeclaredPerms(SQLiteDatabase readableDB, String md5Hash){

        String query = "SELECT " + AppsDbContract.PermsTableEntry.COLUMN_NAME_PERM_NAME + ", " +
                AppsDbContract.PermsTableEntry.COLUMN_NAME_IS_CUSTOM + ", " +
                AppsDbContract.PermsTableEntry.COLUMN_NAME_PROTECTION_LEVEL +
                " FROM " + PermsTableEntry.TABLE_NAME +
                " INNER JOIN " + DeclarePermTableEntry.TABLE_NAME +
                " ON " + PermsTableEntry.COLUMN_NAME_PERM_NAME + " = " + DeclarePermTableEntry.COLUMN_NAME_PERM_NAME +
                " INNER JOIN " + AppsTableEntry.TABLE_NAME +
                " ON " + DeclarePermTableEntry.COLUMN_NAME_MD5_HASH + " = " + AppsTableEntry.COLUMN_NAME_MD5_HASH +
                " WHERE " + AppsTableEntry.COLUMN_NAME_MD5_HASH + " = ?";

        Cursor cursor = readableDB.rawQuery(query, new String[]{String.valueOf(md5Hash)});

        ArrayList<PermInfo.Permission> perms = new ArrayList<>();

        while(cursor.moveToNext()){

            String perm_name = cursor.getString(cursor.getColumnIndexOrThrow(AppsDbContract.PermsTableEntry.COLUMN_NAME_PERM_NAME));
            int int_is_custom = cursor.getInt(cursor.getColumnIndexOrThrow(AppsDbContract.PermsTableEntry.COLUMN_NAME_IS_CUSTOM));

            boolean is_custom;
            if (int_is_custom == 1){
                is_custom = true;
            }else{
                is_custom = false;
            }

            String protection_level = cursor.getString(cursor.getColumnIndexOrThrow(AppsDbContract.PermsTableEntry.COLUMN_NAME_PROTECTION_LEVEL));

            PermInfo.Permission declaredPerm = new PermInfo.Permission(perm_name, is_custom, protection_level);
            perms.add(declaredPerm);
        }

        cursor.close();
        return perms;
    }
}
