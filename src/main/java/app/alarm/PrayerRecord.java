package app.alarm;

/**
 * One row of the Defaults table of LocationStore: the current location and every setting. The
 * fields and the constructor follow the column order Loc, Lat, Lng, TmZ, Alt, DST, Lan, LTp, LAd,
 * MdT, FsD, FwD, Mrb, NtT, T12, Tm1-Tm5, Ath, Pr1-Pr5, GmN, Tmp, MCT, Fdw, STp, SAd, NEo, NMo, NSL, Pvt.
 */
public final class PrayerRecord {
    public String name;
    public double latitude;
    public double longitude;
    public double timeZone;
    public double altitude;
    public int dst;
    public int lan;
    public int ltp;
    public int lad;
    public int mdt;
    public int fsd;
    public int fwd;
    public int mrb;
    public int ntt;
    public int t12;
    public int tm1;
    public int tm2;
    public int tm3;
    public int tm4;
    public int tm5;
    public int ath;
    public int pr1;
    public int pr2;
    public int pr3;
    public int pr4;
    public int pr5;
    public int gmn;
    public double tmp;
    public int mct;
    public int fdw;
    public int stp;
    public int sad;
    public int neo;
    public int nmo;
    public String nsl;
    public int pvt;

    public PrayerRecord(String name, double latitude, double longitude, double timeZone, double altitude, int dst, int lan, int ltp, int lad, int mdt, int fsd, int fwd, int mrb, int ntt, int t12, int tm1, int tm2, int tm3, int tm4, int tm5, int ath, int pr1, int pr2, int pr3, int pr4, int pr5, int gmn, double tmp, int mct, int fdw, int stp, int sad, int neo, int nmo, String nsl, int pvt) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
        this.altitude = altitude;
        this.dst = dst;
        this.lan = lan;
        this.ltp = ltp;
        this.lad = lad;
        this.mdt = mdt;
        this.fsd = fsd;
        this.fwd = fwd;
        this.mrb = mrb;
        this.ntt = ntt;
        this.t12 = t12;
        this.tm1 = tm1;
        this.tm2 = tm2;
        this.tm3 = tm3;
        this.tm4 = tm4;
        this.tm5 = tm5;
        this.ath = ath;
        this.pr1 = pr1;
        this.pr2 = pr2;
        this.pr3 = pr3;
        this.pr4 = pr4;
        this.pr5 = pr5;
        this.gmn = gmn;
        this.tmp = tmp;
        this.mct = mct;
        this.fdw = fdw;
        this.stp = stp;
        this.sad = sad;
        this.neo = neo;
        this.nmo = nmo;
        this.nsl = nsl;
        this.pvt = pvt;
    }
}
