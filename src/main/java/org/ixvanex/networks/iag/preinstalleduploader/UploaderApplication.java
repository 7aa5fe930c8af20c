package org.ixvanex.networks.iag.preinstalleduploader;

import android.app.Application;

import com.datatheorem.android.trustkit.TrustKit;

import java.lang.reflect.Method;

/**
 * Initializes TrustKit once per process from the app's network security configuration, before
 * any activity or upload task asks TrustKit.getInstance() for a socket factory.
 */
public class UploaderApplication extends Application {

    static {
        // The collector's hosts (URLs.java) lie under the reserved "example" top-level domain,
        // which TrustKit's domain validator does not list, so TrustKit would refuse them. The
        // validator takes more domains only through a method that it keeps to its own package.
        try {
            Class<?> validator = Class.forName("com.datatheorem.android.trustkit.config.DomainValidator");
            Class<? extends Enum> arrayType = Class.forName(validator.getName() + "$ArrayType").asSubclass(Enum.class);
            Method update = validator.getMethod("updateTLDOverride", arrayType, String[].class);
            update.setAccessible(true);
            update.invoke(null, Enum.valueOf(arrayType, "GENERIC_PLUS"), new String[]{"example"});
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TrustKit.initializeWithNetworkSecurityConfiguration(this, R.xml.network_security_config);
    }
}
