// Stands in for firebase-config's com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (one config value, read as a type).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    long asLong() throws IllegalArgumentException;

    double asDouble() throws IllegalArgumentException;

    String asString();

    boolean asBoolean() throws IllegalArgumentException;

    int getSource();
}
