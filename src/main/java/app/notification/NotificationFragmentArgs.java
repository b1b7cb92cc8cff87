/*
 * Holds the optional notification argument of the notification screen. fromBundle reads it from
 * the navigation bundle and yields null when the key is absent. equals and hashCode compare only
 * that model, so two empty instances are equal.
 */
package app.notification;

import android.os.Bundle;
import android.os.Parcelable;

import com.evdavik.translator.data.model.NotificationModel;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NotificationFragmentArgs implements NavArgs {

    public final NotificationModel notificationModel;

    public NotificationFragmentArgs() {
        notificationModel = null;
    }

    public NotificationFragmentArgs(final NotificationModel notificationModel) {

        this.notificationModel = notificationModel;
    }

    @NotNull
    public static final NotificationFragmentArgs fromBundle(@NotNull final Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader must be set before reading, so that a parcelled model can be rebuilt
        // with this app's classes.
        bundle.setClassLoader(NotificationFragmentArgs.class.getClassLoader());
        NotificationModel model;
        if (bundle.containsKey("notificationModel")) {
            // A present key requires the model type to implement Parcelable or Serializable;
            // otherwise UnsupportedOperationException is thrown before any read.
            if (!Parcelable.class.isAssignableFrom(NotificationModel.class) && !Serializable.class.isAssignableFrom(NotificationModel.class)) {
                throw new UnsupportedOperationException(NotificationModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key stored with a null value also yields a null model, while a value of another
            // type fails the cast with ClassCastException.
            model = (NotificationModel)bundle.get("notificationModel");
        } else {
            model = null;
        }
        return new NotificationFragmentArgs(model);
    }

    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof NotificationFragmentArgs) {
                final NotificationFragmentArgs args = (NotificationFragmentArgs) other;
                if (Intrinsics.areEqual(this.notificationModel, args.notificationModel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final NotificationModel model = this.notificationModel;
        // A null model hashes to 0, consistent with equals treating two null models as equal.
        return model != null ? model.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("NotificationFragmentArgs(notificationModel=").append(this.notificationModel).append(")").toString();
    }
}
