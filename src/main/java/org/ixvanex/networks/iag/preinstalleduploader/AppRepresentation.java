/*
 * Holds one app's package name and MD5 hash, both fixed by the constructor with no getter-side
 * checks, plus an is_fota flag that starts true and changes only through set_is_fota.
 */
package org.ixvanex.networks.iag.preinstalleduploader;

public class AppRepresentation {
    private String md5_hash;
    private String pkg_name;
    private String permission_from_server;
    private boolean is_fota = true;

    public AppRepresentation(String pkg_name, String md5_hash) {
        this.pkg_name = pkg_name;
        this.md5_hash = md5_hash;
    }

    public String get_pkg_name() {
        return this.pkg_name;
    }

    public String get_md5_hash() {
        return this.md5_hash;
    }

    public boolean get_is_fota() {
        return this.is_fota;
    }

    public void set_is_fota(boolean is_fota) {
        this.is_fota = is_fota;
    }
}
