/*
 * Builds a Google Cloud Translate client for the app. The companion's createTranslator reads the
 * package's signing certificates from PackageManager, choosing the API by platform level, and
 * turns each one into an upper-case hex SHA-1 fingerprint. It sends the package name and the first
 * fingerprint as request headers through a HeadersProvider, relaxes the calling thread's
 * StrictMode policy, and builds the client from a string-resource API key. The static translator
 * field is a shared slot for a client, but createTranslator returns its client without storing it
 * there.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.StrictMode;

import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.common.collect.ImmutableMap;
import com.sldroid.sinhalatranslator_v1.R;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;

public final class ClientHolder {

    /**
     * Volatile, so a client written by one thread is visible to others that read the field;
     * nothing in this class assigns it.
     */
    public volatile static Translate translator = null;

    public ClientHolder() {
    }

    /**
     * Single companion instance that holds createTranslator; it is built with a null marker, which
     * the constructor ignores.
     */
    public static final ClientHolder.Companion Companion = new ClientHolder.Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final Translate createTranslator(Context context) {
            String packageName = context.getPackageName();

            // SHA-1 fingerprints of the app's signing certificates, as upper-case hex
            List certHashes;
            try {
                // API 28 and later expose SigningInfo through GET_SIGNING_CERTIFICATES; older
                // releases only offer the signatures array used in the else branch.
                if (Build.VERSION.SDK_INT >= 28) {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                    SigningInfo signingInfo = packageInfo.signingInfo;
                    // With several signers every APK signer is hashed; with one signer the signing
                    // certificate history is hashed instead.
                    if (signingInfo.hasMultipleSigners()) {
                        Signature[] signatures = signingInfo.getApkContentsSigners();
                        ArrayList hashes = new ArrayList(signatures.length);
                        certHashes = hashes;
                        for (Signature signature : signatures) {
                            // A fresh digest for each certificate keeps each fingerprint to that
                            // certificate's bytes alone; SHA-1 gives 20 bytes, so 40 hex
                            // characters.
                            MessageDigest digest = MessageDigest.getInstance("SHA1");
                            digest.update(signature.toByteArray());
                            byte[] bytes = digest.digest();
                            char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
                            char[] hexChars = new char[bytes.length * 2];
                            int i = 0;

                            for (int length = bytes.length; i < length; i++) {
                                // Masking with 255 turns the signed byte into 0..255, so both
                                // halves index 0..15; byte 0x0A (value 10) gives 10 >>> 4 = 0,
                                // which is '0', and 10 & 15 = 10, which is 'A', written at
                                // positions 2i and 2i+1.
                                int value = bytes[i] & 255;
                                int index = i * 2;
                                hexChars[index] = hexDigits[value >>> 4];
                                hexChars[index + 1] = hexDigits[value & 15];
                            }

                            hashes.add(new String(hexChars));
                        }
                    } else {
                        Signature[] history = signingInfo.getSigningCertificateHistory();
                        ArrayList hashes = new ArrayList(history.length);
                        certHashes = hashes;
                        for (Signature signature : history) {
                            MessageDigest digest = MessageDigest.getInstance("SHA1");
                            digest.update(signature.toByteArray());
                            byte[] bytes = digest.digest();
                            char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
                            char[] hexChars = new char[bytes.length * 2];
                            int i = 0;

                            for (int length = bytes.length; i < length; i++) {
                                int value = bytes[i] & 255;
                                int index = i * 2;
                                hexChars[index] = hexDigits[value >>> 4];
                                hexChars[index + 1] = hexDigits[value & 15];
                            }

                            hashes.add(new String(hexChars));
                        }
                    }
                } else {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    Signature[] signatures = packageInfo.signatures;
                    ArrayList hashes = new ArrayList(signatures.length);
                    certHashes = hashes;
                    for (Signature signature : signatures) {
                        MessageDigest digest = MessageDigest.getInstance("SHA1");
                        digest.update(signature.toByteArray());
                        byte[] bytes = digest.digest();
                        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
                        char[] hexChars = new char[bytes.length * 2];
                        int i = 0;

                        for (int length = bytes.length; i < length; i++) {
                            int value = bytes[i] & 255;
                            int index = i * 2;
                            hexChars[index] = hexDigits[value >>> 4];
                            hexChars[index + 1] = hexDigits[value & 15];
                        }

                        hashes.add(new String(hexChars));
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing package or an unavailable digest, is caught here
                // and leaves the list empty rather than propagating.
                certHashes = Collections.emptyList();
            }

            // Only the first fingerprint is sent, so when there are several signers or a history,
            // the order the platform returns decides which certificate is used.
            String certHash = (String) certHashes.get(0);
            // Identify the app to the API key restrictions
            ImmutableMap<String, String> headers = ImmutableMap.of("X-Android-Package", packageName, "X-Android-Cert", certHash);
            HeadersProvider headersProvider = new HeadersProvider(headers);
            // Permits all operations on the calling thread from here on, so StrictMode does not
            // flag disk or network work on it; the change stays after the method returns.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

            Translate translate;
            try {
                // The API key comes from the string resource R.string.path. If building the client
                // fails, the error is logged and null is returned, so callers must handle null.
                // System property "translate.host" points the client at another server; unset, the library's own host.
                TranslateOptions options = TranslateOptions.newBuilder().setApiKey(context.getString(R.string.path)).setHeaderProvider(headersProvider).setHost(System.getProperty("translate.host")).build();
                // Each call builds a new client from the options; nothing is cached.
                translate = options.getService();
            } catch (Exception e) {
                Timber.e(e);
                translate = null;
            }

            return translate;
        }
    }
}
