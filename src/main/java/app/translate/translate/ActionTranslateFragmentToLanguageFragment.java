/*
 * Navigation directions from the translate screen to the language screen. They carry four strings,
 * name the navigation action by resource id, and pack the strings into a Bundle under keys equal
 * to the field names. Equality, hash and text form all cover the four strings, so two directions
 * with the same values compare equal.
 */
package app.translate.translate;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.sldroid.sinhalatranslator_v1.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionTranslateFragmentToLanguageFragment implements NavDirections {
    public final String key;
    public final String source;
    public final String target;
    public final String dynamicTitle;

    /**
     * All four arguments are checked non-null here, and the fields are final. So the null branches
     * in hashCode never trigger for instances of this class.
     */
    public ActionTranslateFragmentToLanguageFragment(String key, String source, String target, String dynamicTitle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dynamicTitle, "dynamicTitle");
        this.key = key;
        this.source = source;
        this.target = target;
        this.dynamicTitle = dynamicTitle;
    }

    @Override
    public int getActionId() {
        // Id of the navigation action in the graph, which the navigation library uses together
        // with getArguments.
        return R.id.action_translateFragment_to_languageFragment;
    }

    @Override
    public Bundle getArguments() {
        // A fresh Bundle is built on every call. Its keys are the argument names the destination
        // reads, so changing one changes the argument contract.
        Bundle bundle = new Bundle();
        bundle.putString("key", this.key);
        bundle.putString("source", this.source);
        bundle.putString("target", this.target);
        bundle.putString("dynamicTitle", this.dynamicTitle);
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference gives true at once; otherwise the other object must be this class
        // with all four strings equal.
        if (this != obj) {
            return (obj instanceof ActionTranslateFragmentToLanguageFragment) && Intrinsics.areEqual(this.key, ((ActionTranslateFragmentToLanguageFragment) obj).key) && Intrinsics.areEqual(this.source, ((ActionTranslateFragmentToLanguageFragment) obj).source) && Intrinsics.areEqual(this.target, ((ActionTranslateFragmentToLanguageFragment) obj).target) && Intrinsics.areEqual(this.dynamicTitle, ((ActionTranslateFragmentToLanguageFragment) obj).dynamicTitle);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String key = this.key;
        int hash = 0;
        // Computes ((h(key)*31 + h(source))*31 + h(target))*31 + h(dynamicTitle), using 0 for a
        // null field; int overflow wraps silently.
        int hashCode = (key != null ? key.hashCode() : 0) * 31;
        String source = this.source;
        int hashCode2 = (hashCode + (source != null ? source.hashCode() : 0)) * 31;
        String target = this.target;
        int hashCode3 = (hashCode2 + (target != null ? target.hashCode() : 0)) * 31;
        String dynamicTitle = this.dynamicTitle;
        if (dynamicTitle != null) {
            hash = dynamicTitle.hashCode();
        }
        return hashCode3 + hash;
    }

    @Override
    public String toString() {
        // Gives, for example, ActionTranslateFragmentToLanguageFragment(key=k, source=en,
        // target=fr, dynamicTitle=T).
        StringBuilder builder = new StringBuilder("ActionTranslateFragmentToLanguageFragment(key=");
        builder.append(this.key);
        builder.append(", source=");
        builder.append(this.source);
        builder.append(", target=");
        builder.append(this.target);
        builder.append(", dynamicTitle=");
        return builder.append(this.dynamicTitle).append(")").toString();
    }
}
