package app.alarm;

import kotlin.jvm.internal.Intrinsics;

public final class LocationDetails {
    /**
     * Every field starts as "" so that hashCode and toString work on a fresh instance.
     */
    public String latitude = "";
    public String longitude = "";
    public String altitude = "";
    public String address1 = "";
    /**
     * Final and set only to "" in the constructor, so it is always empty and always equal between
     * instances.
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
     * Intrinsics.areEqual treats two nulls as equal, so equals tolerates null fields even though
     * hashCode does not.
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
        return Intrinsics.areEqual(this.knownName, ((LocationDetails)object).knownName) != false;
    }

    public String toString() {
        String string = this.latitude;
        String string2 = this.longitude;
        String string3 = this.altitude;
        String string4 = this.address1;
        String string5 = this.address2;
        String string6 = this.sub;
        String string7 = this.city;
        String string8 = this.subState;
        String string9 = this.state;
        String string10 = this.country;
        String string11 = this.countryCode;
        String string12 = this.postalCode;
        String string13 = this.knownName;
        return "LocationDetails(latitude=" + string + ", longitude=" + string2 + ", altitude=" + string3 + ", address1=" + string4 + ", address2=" + string5 + ", sub=" + string6 + ", city=" + string7 + ", subState=" + string8 + ", state=" + string9 + ", country=" + string10 + ", countryCode=" + string11 + ", postalCode=" + string12 + ", knownName=" + string13 + ')';
    }

    /**
     * Fields must stay non-null, because each one is dereferenced directly here. The fields are
     * public and mutable, so changing one changes the hash; do not mutate an instance while it
     * sits in a hash-based collection.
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
