/*
 * Holds the table names, column names, and CREATE and DROP statements for a SQLite store of apps,
 * their certificate details and their permissions. Apps are keyed by a md5hash text column, and
 * permissions are keyed by their name. Certificate rows point at an app through app_md5hash. Two
 * link tables, request_perm and declare_perm, pair an app hash with a permission name and refer to
 * both apps and permissions. The statements are built from the name constants, so renaming a
 * constant changes both the schema and every query that uses it.
 */
package org.ixvanex.networks.iag.preinstalleduploader.database;

import android.provider.BaseColumns;

public class AppsDbContract {

    /**
     * The private constructor keeps the class a holder of static constants only.
     */
    private AppsDbContract() {
    }

    /**
     * The _ID name inherited from BaseColumns is not a column of the apps table, whose primary key
     * is md5hash.
     */
    public static class AppsTableEntry implements BaseColumns {
        public static final String TABLE_NAME = "apps";
        public static final String COLUMN_NAME_MD5_HASH = "md5hash";
        public static final String COLUMN_NAME_PKG_NAME = "pkg_name";
        public static final String COLUMN_NAME_IS_FOTA = "is_fota";
    }

    /**
     * Certificate rows are keyed by _ID, so the same details for the same app hash can be stored
     * more than once.
     */
    public static class CertsTableEntry implements BaseColumns {
        public static final String TABLE_NAME = "certs";
        public static final String COLUMN_NAME_CERT_DETAILS = "cert_details";
        public static final String COLUMN_NAME_APP_MD5_HASH = "app_md5hash";
    }

    /**
     * Because the permission name is the primary key, the table holds one row per permission name,
     * shared by every app that requests or declares it.
     */
    public static class PermsTableEntry implements BaseColumns {
        public static final String TABLE_NAME = "permissions";
        public static final String COLUMN_NAME_PERM_NAME = "name";
        public static final String COLUMN_NAME_IS_CUSTOM = "is_custom";
        public static final String COLUMN_NAME_PROTECTION_LEVEL = "protection_level";
    }

    public static class RequestPermTableEntry implements BaseColumns {
        public static final String TABLE_NAME = "request_perm";
        /**
         * The link tables and certs use app_md5hash, while apps uses md5hash. Because the names
         * differ, the helper's join queries can refer to columns without a table prefix.
         */
        public static final String COLUMN_NAME_MD5_HASH = "app_md5hash";
        public static final String COLUMN_NAME_PERM_NAME = "perm_name";
    }

    public static class DeclarePermTableEntry implements BaseColumns {
        public static final String TABLE_NAME = "declare_perm";
        public static final String COLUMN_NAME_MD5_HASH = "app_md5hash";
        public static final String COLUMN_NAME_PERM_NAME = "perm_name";
    }

    /**
     * is_fota has no NOT NULL, so rows inserted without it hold NULL.
     */
    public static final String SQL_CREATE_APPS_TABLE =
            "CREATE TABLE " + AppsTableEntry.TABLE_NAME + " (" +
                    AppsTableEntry.COLUMN_NAME_MD5_HASH + " TEXT PRIMARY KEY," +
                    AppsTableEntry.COLUMN_NAME_PKG_NAME + " TEXT," +
                    AppsTableEntry.COLUMN_NAME_IS_FOTA + " INTEGER)";

    public static final String SQL_CREATE_CERTS_TABLE =
            "CREATE TABLE " + CertsTableEntry.TABLE_NAME + " (" +
                    CertsTableEntry._ID + " INTEGER PRIMARY KEY," +
                    CertsTableEntry.COLUMN_NAME_CERT_DETAILS + " TEXT," +
                    CertsTableEntry.COLUMN_NAME_APP_MD5_HASH + " TEXT," +
                    "FOREIGN KEY(" + CertsTableEntry.COLUMN_NAME_APP_MD5_HASH + ") REFERENCES " +
                    AppsTableEntry.TABLE_NAME + "(" + AppsTableEntry.COLUMN_NAME_MD5_HASH + "))";


    /**
     * protection_level has TEXT affinity, so SQLite stores an integer written into it as text; for
     * example, a level of 2 reads back as "2".
     */
    public static final String SQL_CREATE_PERMS_TABLE =
            "CREATE TABLE " + PermsTableEntry.TABLE_NAME + " (" +
                    PermsTableEntry.COLUMN_NAME_PERM_NAME + " TEXT PRIMARY KEY," +
                    PermsTableEntry.COLUMN_NAME_IS_CUSTOM + " INTEGER," +
                    PermsTableEntry.COLUMN_NAME_PROTECTION_LEVEL + " TEXT)";

    /**
     * The composite key allows only one row per app hash and permission name. If app h requests
     * permission P twice, one row remains.
     */
    public static final String SQL_CREATE_REQUEST_PERM_TABLE =
            "CREATE TABLE " + RequestPermTableEntry.TABLE_NAME + " (" +
                    RequestPermTableEntry.COLUMN_NAME_MD5_HASH + " TEXT NOT NULL," +
                    RequestPermTableEntry.COLUMN_NAME_PERM_NAME + " TEXT NOT NULL," +
                    "PRIMARY KEY(" + RequestPermTableEntry.COLUMN_NAME_MD5_HASH +
                    ", " + RequestPermTableEntry.COLUMN_NAME_PERM_NAME + "), " +
                    "FOREIGN KEY(" + RequestPermTableEntry.COLUMN_NAME_MD5_HASH +
                    ") REFERENCES " + AppsTableEntry.TABLE_NAME + "(" + AppsTableEntry.COLUMN_NAME_MD5_HASH + ")" +
                    "FOREIGN KEY(" + RequestPermTableEntry.COLUMN_NAME_PERM_NAME +
                    ") REFERENCES " + PermsTableEntry.TABLE_NAME + "(" + PermsTableEntry.COLUMN_NAME_PERM_NAME + "))";

    /**
     * Has the same shape and keys as request_perm, but records the permissions an app declares
     * instead of those it requests.
     */
    public static final String SQL_CREATE_DECLARE_PERM_TABLE =
            "CREATE TABLE " + DeclarePermTableEntry.TABLE_NAME + " (" +
                    DeclarePermTableEntry.COLUMN_NAME_MD5_HASH + " TEXT NOT NULL," +
                    DeclarePermTableEntry.COLUMN_NAME_PERM_NAME + " TEXT NOT NULL," +
                    "PRIMARY KEY(" + DeclarePermTableEntry.COLUMN_NAME_MD5_HASH +
                    ", " + DeclarePermTableEntry.COLUMN_NAME_PERM_NAME + "), " +
                    "FOREIGN KEY(" + DeclarePermTableEntry.COLUMN_NAME_MD5_HASH +
                    ") REFERENCES " + AppsTableEntry.TABLE_NAME + "(" + AppsTableEntry.COLUMN_NAME_MD5_HASH + ")" +
                    "FOREIGN KEY(" + DeclarePermTableEntry.COLUMN_NAME_PERM_NAME +
                    ") REFERENCES " + PermsTableEntry.TABLE_NAME + "(" + PermsTableEntry.COLUMN_NAME_PERM_NAME + "))";


    /**
     * IF EXISTS lets each drop run without error when the table was never created.
     */
    public static final String SQL_DELETE_APPS_TABLE = "DROP TABLE IF EXISTS " + AppsTableEntry.TABLE_NAME;
    public static final String SQL_DELETE_CERTS_TABLE = "DROP TABLE IF EXISTS " + CertsTableEntry.TABLE_NAME;
    public static final String SQL_DELETE_PERMS_TABLE = "DROP TABLE IF EXISTS " + PermsTableEntry.TABLE_NAME;
    public static final String SQL_DELETE_REQUEST_PERMS_TABLE = "DROP TABLE IF EXISTS " + RequestPermTableEntry.TABLE_NAME;
    public static final String SQL_DELETE_DECLARE_PERMS_TABLE = "DROP TABLE IF EXISTS " + DeclarePermTableEntry.TABLE_NAME;

}
