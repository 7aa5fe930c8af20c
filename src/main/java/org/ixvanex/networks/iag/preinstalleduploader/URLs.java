/*
 * Holds the server endpoint addresses as constants; the summary screen's uploads post to
 * upload_url.
 */
package org.ixvanex.networks.iag.preinstalleduploader;

public class URLs {
    public static final String upload_url = "https://upload.collector.example/";
    public static final String uuid_url = "https://upload.collector.example/uuid.php";
    public static final String hashes_url = "https://upload.collector.example/hashes.php";

    public static final String api_base_url = "https://api.collector.example";
    public static final String api_apps_url = api_base_url + "/apps/";
}
