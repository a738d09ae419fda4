/*
 * Holds thirteen string fields that describe a place: coordinates, altitude and address parts.
 * Every field starts as the empty string. equals compares all thirteen fields, using Kotlin's
 * null-tolerant Intrinsics.areEqual, and toString prints all of them. hashCode calls hashCode on
 * each field directly, so it works only while no field is null. All fields except address2 are
 * public and writable, which means the hash of an instance changes whenever a field is reassigned.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;

public final class LocationDetails {
    /**
     * Latitude, longitude and altitude are kept as text, not numbers, so equality and hashing
     * compare them character by character. For example, "1.0" and "1.00" differ.
     */
    public String latitude = "";
    public String longitude = "";
    public String altitude = "";
    public String address1 = "";
    /**
     * Final and set only in the constructor, so it is always the empty string, and it plays the
     * same part in equals and hashCode for every instance.
     */
    public final String address2;
    public String sub;
    public String city;
    public String subState;
    public String state;
    public String country;
    public String countryCode;
    public String postalCode;
    public String knownName;

    /**
     * Sets the remaining nine fields to the empty string, so that a new instance has no null
     * fields and hashCode cannot fail on a fresh object.
     */
    public LocationDetails() {
        this.address2 = "";
        this.sub = "";
        this.city = "";
        this.subState = "";
        this.state = "";
        this.country = "";
        this.countryCode = "";
        this.postalCode = "";
        this.knownName = "";
    }

    /**
     * Compares the fields one by one and returns false at the first mismatch. Intrinsics.areEqual
     * treats two nulls as equal and calls equals otherwise, so this method does not throw on null
     * fields.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LocationDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.latitude, ((LocationDetails)object).latitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longitude, ((LocationDetails)object).longitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.altitude, ((LocationDetails)object).altitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address1, ((LocationDetails)object).address1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address2, ((LocationDetails)object).address2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sub, ((LocationDetails)object).sub)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, ((LocationDetails)object).city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subState, ((LocationDetails)object).subState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, ((LocationDetails)object).state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, ((LocationDetails)object).country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, ((LocationDetails)object).countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postalCode, ((LocationDetails)object).postalCode)) {
            return false;
        }
        // The last field decides the result. The comparison with false only passes the boolean
        // through unchanged.
        return Intrinsics.areEqual(this.knownName, ((LocationDetails)object).knownName) != false;
    }

    /**
     * Copies each field into a local before concatenating. A null field is printed as the text
     * null.
     */
    public String toString() {
        String latitude = this.latitude;
        String longitude = this.longitude;
        String altitude = this.altitude;
        String address1 = this.address1;
        String address2 = this.address2;
        String sub = this.sub;
        String city = this.city;
        String subState = this.subState;
        String state = this.state;
        String country = this.country;
        String countryCode = this.countryCode;
        String postalCode = this.postalCode;
        String knownName = this.knownName;
        return "LocationDetails(latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude + ", address1=" + address1 + ", address2=" + address2 + ", sub=" + sub + ", city=" + city + ", subState=" + subState + ", state=" + state + ", country=" + country + ", countryCode=" + countryCode + ", postalCode=" + postalCode + ", knownName=" + knownName + ')';
    }

    /**
     * Multiplies the running value by 31 before adding each field's hash, in the same order equals
     * checks them. A field set to null makes this method throw NullPointerException.
     */
    public int hashCode() {
        int n = this.latitude.hashCode();
        n = n * 31 + this.longitude.hashCode();
        n = n * 31 + this.altitude.hashCode();
        n = n * 31 + this.address1.hashCode();
        n = n * 31 + this.address2.hashCode();
        n = n * 31 + this.sub.hashCode();
        n = n * 31 + this.city.hashCode();
        n = n * 31 + this.subState.hashCode();
        n = n * 31 + this.state.hashCode();
        n = n * 31 + this.country.hashCode();
        n = n * 31 + this.countryCode.hashCode();
        n = n * 31 + this.postalCode.hashCode();
        return n * 31 + this.knownName.hashCode();
    }
}
