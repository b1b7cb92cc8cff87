/*
 * Navigation arguments for the translate screen, holding one optional TranslateModel. fromBundle
 * reads the model from the "translateModel" key and leaves it null when the key is absent.
 * Equality, hash and text form depend only on that model.
 */
package app.translate.translate;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.evdavik.translator.data.model.TranslateModel;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TranslateFragmentArgs implements NavArgs {
    public final TranslateModel translateModel;

    public TranslateFragmentArgs() {
        this.translateModel = null;
    }

    public TranslateFragmentArgs(TranslateModel translateModel) {
        this.translateModel = translateModel;
    }

    public static final TranslateFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the Bundle's class loader to this class's loader, so the stored model can be
        // unparceled with the app's classes.
        bundle.setClassLoader(TranslateFragmentArgs.class.getClassLoader());
        TranslateModel translateModel;
        if (bundle.containsKey("translateModel")) {
            // The model type must be Parcelable or Serializable to come from a Bundle; otherwise a
            // present key throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(TranslateModel.class) || Serializable.class.isAssignableFrom(TranslateModel.class)) {
                // A key that is present but mapped to null still gives a null model.
                translateModel = (TranslateModel) bundle.get("translateModel");
            } else {
                throw new UnsupportedOperationException(TranslateModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key gives the same args as the no-argument constructor.
            translateModel = null;
        }
        return new TranslateFragmentArgs(translateModel);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TranslateFragmentArgs) && Intrinsics.areEqual(this.translateModel, ((TranslateFragmentArgs) obj).translateModel);
        }
        return true;
    }

    public int hashCode() {
        TranslateModel translateModel = this.translateModel;
        // A null model hashes to 0, which matches the no-argument instance.
        if (translateModel != null) {
            return translateModel.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("TranslateFragmentArgs(translateModel=");
        builder.append(this.translateModel);
        builder.append(")");
        return builder.toString();
    }
}
