/*
 * Carries the four string arguments of the language screen: a key, source and target codes, and a
 * title. fromBundle rebuilds them from the navigation bundle and fails fast with
 * IllegalArgumentException when any is absent or null. As a result, an instance always holds four
 * non-null strings. equals, hashCode and toString cover all four fields, so two instances built
 * from the same bundle values compare equal.
 */
package app.language;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/*
 * Arguments required to initialise [LanguageFragment]
 */
public final class LanguageFragmentArgs implements NavArgs {

    /**
     * Language key
     */
    @NotNull
    public final String key;
    /**
     * Source language code
     */
    @NotNull
    public final String source;
    /**
     * Target language code
     */
    @NotNull
    public final String target;
    /**
     * title to display
     */
    @NotNull
    public final String dynamicTitle;

    /**
     * Reads the keys in the order key, source, target, dynamicTitle and stops at the first
     * problem, so the exception names only the first missing or null argument.
     */
    @NotNull
    public static final LanguageFragmentArgs fromBundle(@NotNull final Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader before any read lets the bundle unmarshal its contents with
        // this app's classes.
        bundle.setClassLoader(LanguageFragmentArgs.class.getClassLoader());

        // Absence and a stored null are separate failures with separate messages: containsKey is
        // false only when the key was never put, while getString returns null in both cases.
        if (!bundle.containsKey("key")) {
            throw new IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue");
        }
        String key = bundle.getString("key");
        if (key == null) {
            throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
        }

        if (!bundle.containsKey("source")) {
            throw new IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue");
        }
        String source = bundle.getString("source");
        if (source == null) {
            throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
        }

        if (!bundle.containsKey("target")) {
            throw new IllegalArgumentException("Required argument \"target\" is missing and does not have an android:defaultValue");
        }
        String target = bundle.getString("target");
        if (target == null) {
            throw new IllegalArgumentException("Argument \"target\" is marked as non-null but was passed a null value.");
        }

        if (!bundle.containsKey("dynamicTitle")) {
            throw new IllegalArgumentException("Required argument \"dynamicTitle\" is missing and does not have an android:defaultValue");
        }
        String dynamicTitle = bundle.getString("dynamicTitle");
        if (dynamicTitle == null) {
            throw new IllegalArgumentException("Argument \"dynamicTitle\" is marked as non-null but was passed a null value.");
        }
        return new LanguageFragmentArgs(key, source, target, dynamicTitle);
    }

    /**
     * The constructor repeats the null checks, so callers that skip fromBundle get the same
     * guarantee.
     */
    public LanguageFragmentArgs(@NotNull final String key, @NotNull final String source, @NotNull final String target, @NotNull final String dynamicTitle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dynamicTitle, "dynamicTitle");

        this.key = key;
        this.source = source;
        this.target = target;
        this.dynamicTitle = dynamicTitle;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public boolean equals(final Object other) {
        // Identity short-circuits to true; otherwise the other object must be of this type with
        // all four strings equal.
        if (this != other) {
            if (other instanceof LanguageFragmentArgs) {
                final LanguageFragmentArgs args = (LanguageFragmentArgs) other;
                if (Intrinsics.areEqual(this.key, args.key)
                        && Intrinsics.areEqual(this.source, args.source)
                        && Intrinsics.areEqual(this.target, args.target)
                        && Intrinsics.areEqual(this.dynamicTitle, args.dynamicTitle)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final String keyValue = this.key;
        // Folds the fields as ((key * 31 + source) * 31 + target) * 31 + title, wrapping on int
        // overflow; for "a", "b", "c", "d" (97 to 100) this gives ((3007 + 98) * 31 + 99) * 31 +
        // 100 = 2987074.
        int result = ((keyValue != null) ? keyValue.hashCode() : 0) * 31;
        final String sourceValue = this.source;
        result = (result + ((sourceValue != null) ? sourceValue.hashCode() : 0)) * 31;
        final String targetValue = this.target;
        result = (result + ((targetValue != null) ? targetValue.hashCode() : 0)) * 31;
        final String titleValue = this.dynamicTitle;
        result += ((titleValue != null) ? titleValue.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("LanguageFragmentArgs(key=").append(this.key).append(", source=").append(this.source).append(", target=").append(this.target).append(", dynamicTitle=").append(this.dynamicTitle).append(")").toString();
    }

}
