/*
 * Navigation step from the favourites screen to the translate screen, optionally carrying one
 * translation record. getArguments packs the record into a bundle using whichever of Parcelable or
 * Serializable its type implements. equals and hashCode compare only that record, so two actions
 * with equal records, or both without one, are equal.
 */
package app.favourite;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavik.translator.data.model.TranslateModel;
import com.sldroid.sinhalatranslator_v1.R;

import androidx.navigation.NavDirections;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ActionFavouriteToTranslate implements NavDirections {

    public final TranslateModel translateModel;

    /**
     * The no-argument form leaves the record null, and the bundle then holds a null entry under
     * the "translateModel" key.
     */
    public ActionFavouriteToTranslate() {
        translateModel = null;
    }

    public ActionFavouriteToTranslate(final TranslateModel translateModel) {
        this.translateModel = translateModel;
    }

    @Override
    public Bundle getArguments() {
        final Bundle result = new Bundle();

        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable; if it implements neither, the bundle comes back without the key.
        if (Parcelable.class.isAssignableFrom(TranslateModel.class)) {
            result.putParcelable("translateModel", (Parcelable)this.translateModel);
        }
        else if (Serializable.class.isAssignableFrom(TranslateModel.class)) {
            result.putSerializable("translateModel", (Serializable)(Object)this.translateModel);
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_favouriteFragment_to_translateFragment;
    }

    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof ActionFavouriteToTranslate) {
                final ActionFavouriteToTranslate action = (ActionFavouriteToTranslate)other;
                if (Intrinsics.areEqual(this.translateModel, action.translateModel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final TranslateModel model = this.translateModel;
        // A null record hashes to 0, in step with equals, which treats two null records as equal.
        return model != null ? model.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionFavouriteFragmentToTranslateFragment(translateModel=").append(this.translateModel).append(")").toString();
    }
}
