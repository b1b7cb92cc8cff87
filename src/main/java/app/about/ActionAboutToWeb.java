/*
 * Describes one navigation step from the about screen to the web screen, carrying a URI and a
 * title. The navigation controller reads getActionId to pick the action and getArguments to get
 * the bundle handed to the destination. equals and hashCode compare both strings, so two instances
 * with the same values are interchangeable.
 */
package app.about;

import android.os.Bundle;

import com.sldroid.sinhalatranslator_v1.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ActionAboutToWeb implements NavDirections {

    @NotNull
    public final String uri;
    @NotNull
    public final String dynamicTitle;

    /**
     * Both arguments are rejected with an exception when null, so the fields stay non-null for the
     * life of the object.
     */
    public ActionAboutToWeb(@NotNull final String uri, @NotNull final String dynamicTitle) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(dynamicTitle, "dynamicTitle");

        this.uri = uri;
        this.dynamicTitle = dynamicTitle;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();

        // The bundle keys "uri" and "dynamicTitle" must match the argument names the destination
        // reads back.
        result.putString("uri", this.uri);
        result.putString("dynamicTitle", this.dynamicTitle);

        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_aboutFragment_to_webFragment;
    }

    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof ActionAboutToWeb) {
                final ActionAboutToWeb action = (ActionAboutToWeb)other;
                if (Intrinsics.areEqual(this.uri, action.uri) && Intrinsics.areEqual(this.dynamicTitle, action.dynamicTitle)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final String uriValue = this.uri;
        // Combines the two hashes as uri * 31 + title, with int overflow wrapping; for uri "a"
        // (97) and title "b" (98) this gives 97 * 31 + 98 = 3105.
        int result = ((uriValue != null) ? uriValue.hashCode() : 0) * 31;
        final String titleValue = this.dynamicTitle;
        result += ((titleValue != null) ? titleValue.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionAboutFragmentToWebFragment(uri=").append(this.uri).append(", dynamicTitle=").append(this.dynamicTitle).append(")").toString();
    }
}
