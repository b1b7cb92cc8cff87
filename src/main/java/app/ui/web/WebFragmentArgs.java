/*
 * Carries the web screen's one required argument, the page address, read from a navigation Bundle;
 * fromBundle checks the key and rejects a missing or null value before building the object.
 */
package app.ui.web;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/*
 * Arguments required to initialise [WebFragment]
 */
public final class WebFragmentArgs implements NavArgs {

    /**
     * Address of the page to load, put under "uri" by ActionAboutToWeb
     */
    @NotNull
    public final String uri;

    @NotNull
    public static final WebFragmentArgs fromBundle(@NotNull final Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(WebFragmentArgs.class.getClassLoader());
        // A bundle without the key fails here, and one whose value is null fails below, so uri is
        // never null.
        if (!bundle.containsKey("uri")) {
            throw new IllegalArgumentException("Required argument \"uri\" is missing and does not have an android:defaultValue");
        }
        String uri = bundle.getString("uri");
        if (uri == null) {
            throw new IllegalArgumentException("Argument \"uri\" is marked as non-null but was passed a null value.");
        }
        return new WebFragmentArgs(uri);
    }

    public WebFragmentArgs(@NotNull final String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
    }
}
