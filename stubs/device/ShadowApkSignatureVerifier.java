/*
 * Stand-in for a piece of the device that Robolectric lacks: Android checks an APK's JAR (v1)
 * signature through StrictJarFile, whose native half Robolectric does not have, so on its own
 * PackageManager.getPackageArchiveInfo(..., GET_SIGNATURES) answers null for every signed APK.
 * This shadow checks the JAR signature with the JDK's JarFile instead: every entry outside
 * META-INF/ must be signed, and the signers of AndroidManifest.xml become the package's signatures.
 * Registered for the tests and the walkthrough in src/test/resources/robolectric.properties.
 */
package device;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningDetails;
import android.content.pm.parsing.result.ParseInput;
import android.content.pm.parsing.result.ParseResult;
import android.util.apk.ApkSignatureVerifier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

@Implements(ApkSignatureVerifier.class)
public class ShadowApkSignatureVerifier {

    @Implementation
    protected static ParseResult<ApkSignatureVerifier.SigningDetailsWithDigests> verifyV1Signature(
            ParseInput input, String apkPath, boolean verifyFull) {
        try (JarFile jar = new JarFile(apkPath, true)) {
            JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
            if (manifest == null)
                return input.error(PackageManager.INSTALL_PARSE_FAILED_BAD_MANIFEST, "no AndroidManifest.xml in " + apkPath);
            CodeSigner[] signers = null;
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/"))
                    continue;
                try (InputStream in = jar.getInputStream(entry)) {
                    in.readAllBytes(); // the JDK checks the entry's digest as it is read
                }
                if (entry.getCodeSigners() == null)
                    return input.error(PackageManager.INSTALL_PARSE_FAILED_NO_CERTIFICATES, apkPath + ": " + entry.getName() + " is not signed");
                if (entry.getName().equals("AndroidManifest.xml"))
                    signers = entry.getCodeSigners();
            }
            Signature[] signatures = new Signature[signers.length];
            for (int i = 0; i < signers.length; i++) {
                Certificate cert = signers[i].getSignerCertPath().getCertificates().get(0);
                signatures[i] = new Signature(cert.getEncoded());
            }
            SigningDetails details = new SigningDetails(signatures, SigningDetails.SignatureSchemeVersion.JAR);
            return input.success(ReflectionHelpers.callConstructor(ApkSignatureVerifier.SigningDetailsWithDigests.class,
                    ClassParameter.from(SigningDetails.class, details),
                    ClassParameter.from(Map.class, Collections.emptyMap())));
        } catch (IOException | SecurityException | java.security.GeneralSecurityException e) {
            return input.error(PackageManager.INSTALL_PARSE_FAILED_NO_CERTIFICATES, "Failed to collect certificates from " + apkPath, e);
        }
    }
}
