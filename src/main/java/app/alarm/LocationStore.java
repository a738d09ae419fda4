/*
 * Provides a SQLite helper over a single database file with three tables. Locations and Backups
 * share a six-column place layout that is read into PlaceRecord. Defaults holds one wide settings
 * row per location name and is read into PrayerRecord. Writes map record fields to named columns
 * through ContentValues, while reads walk a cursor, fetch each column as text and parse it back to
 * a double or int. Every read method recreates its table and returns an empty list when its query
 * throws SQLiteException. Loc is the primary key in all three tables, and any version change drops
 * and rebuilds all of them empty.
 */
package app.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LocationStore extends SQLiteOpenHelper {

    public static final int DEFAULT_FLAG = 0;

    /**
     * The database is opened lazily on the first getWritableDatabase call. If the stored file has
     * a version other than 8, onUpgrade or onDowngrade runs at that point, before any query here.
     * The null check comes after super because Java requires the superclass call first.
     */
    public LocationStore(Context context) {
        super(context, "MyPrayers.db", null, 8);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Overwrites the Defaults row currently named key with every value from prayerRecord. Returns
     * true when at least one row changed and false when no row has that name. prayerRecord itself
     * is not checked, so a null one throws NullPointerException at the first field read.
     */
    public final boolean updateDefaults(PrayerRecord prayerRecord, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Every column of the row is listed, so the update replaces all stored settings, not only
        // the ones that differ.
        ContentValues contentValues = new ContentValues();
        // Loc is rewritten from prayerRecord.name, so a record whose location differs from key
        // renames the row. If that name already belongs to another row, the primary key is
        // violated and the update throws instead of returning false.
        contentValues.put("Loc", prayerRecord.name);
        // Lat and Lng are declared TEXT, so SQLite's column affinity stores a double such as 51.5
        // as the text "51.5". getDefaults reads it back with getString and parseDouble.
        contentValues.put("Lat", Double.valueOf(prayerRecord.latitude));
        contentValues.put("Lng", Double.valueOf(prayerRecord.longitude));
        contentValues.put("TmZ", Double.valueOf(prayerRecord.timeZone));
        contentValues.put("Alt", Double.valueOf(prayerRecord.altitude));
        // NtT is put here right after Alt, although the table and PrayerRecord's constructor place
        // it after Mrb. Only the column names matter to ContentValues, not the order of the puts.
        contentValues.put("NtT", Integer.valueOf(prayerRecord.nightLengthIndex));
        contentValues.put("DST", Integer.valueOf(prayerRecord.dst));
        contentValues.put("Lan", Integer.valueOf(prayerRecord.languageIndex));
        contentValues.put("LTp", Integer.valueOf(prayerRecord.lunarType));
        contentValues.put("LAd", Integer.valueOf(prayerRecord.lunarAdjust));
        contentValues.put("MdT", Integer.valueOf(prayerRecord.displayMode));
        contentValues.put("FsD", Integer.valueOf(prayerRecord.fajrAngleIndex));
        contentValues.put("FwD", Integer.valueOf(prayerRecord.trueFajrAngleIndex));
        contentValues.put("Mrb", Integer.valueOf(prayerRecord.maghribAngleIndex));
        contentValues.put("T12", Integer.valueOf(prayerRecord.hourFormat));
        contentValues.put("Tm1", Integer.valueOf(prayerRecord.fajrAthan));
        contentValues.put("Tm2", Integer.valueOf(prayerRecord.trueFajrAthan));
        contentValues.put("Tm3", Integer.valueOf(prayerRecord.dhuhrAthan));
        contentValues.put("Tm4", Integer.valueOf(prayerRecord.maghribAthan));
        contentValues.put("Tm5", Integer.valueOf(prayerRecord.tm5));
        contentValues.put("Ath", Integer.valueOf(prayerRecord.athanCaller));
        contentValues.put("Pr1", Integer.valueOf(prayerRecord.fajrAlarm));
        contentValues.put("Pr2", Integer.valueOf(prayerRecord.trueFajrAlarm));
        contentValues.put("Pr3", Integer.valueOf(prayerRecord.dhuhrAlarm));
        contentValues.put("Pr4", Integer.valueOf(prayerRecord.maghribAlarm));
        contentValues.put("Pr5", Integer.valueOf(prayerRecord.pr5));
        contentValues.put("GmN", Integer.valueOf(prayerRecord.gregorianMonthNames));
        contentValues.put("Tmp", Double.valueOf(prayerRecord.temperature));
        contentValues.put("MCT", Integer.valueOf(prayerRecord.zodiacType));
        contentValues.put("Fdw", Integer.valueOf(prayerRecord.weekFirstDay));
        contentValues.put("STp", Integer.valueOf(prayerRecord.solarStart));
        contentValues.put("SAd", Integer.valueOf(prayerRecord.solarAdjust));
        contentValues.put("NEo", Integer.valueOf(prayerRecord.nightEndIndex));
        contentValues.put("NMo", Integer.valueOf(prayerRecord.minimumMinutesIndex));
        contentValues.put("NSL", prayerRecord.sightingLocation);
        contentValues.put("Pvt", Integer.valueOf(prayerRecord.pvt));
        // The row is found by the bound key, not by prayerRecord.name, so the lookup uses the
        // row's current name.
        return writableDatabase.update("Defaults", contentValues, "Loc = ?", new String[]{key}) > 0;
    }

    /**
     * Adds a new Defaults row using the same column mapping as updateDefaults.
     * SQLiteDatabase.insert returns -1 instead of throwing on a constraint failure, and that
     * result is dropped here. Inserting a name that already exists therefore leaves the old row as
     * it was and reports nothing.
     */
    public final void insertDefaults(PrayerRecord prayerRecord) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Loc", prayerRecord.name);
        contentValues.put("Lat", Double.valueOf(prayerRecord.latitude));
        contentValues.put("Lng", Double.valueOf(prayerRecord.longitude));
        contentValues.put("TmZ", Double.valueOf(prayerRecord.timeZone));
        contentValues.put("Alt", Double.valueOf(prayerRecord.altitude));
        contentValues.put("NtT", Integer.valueOf(prayerRecord.nightLengthIndex));
        contentValues.put("DST", Integer.valueOf(prayerRecord.dst));
        contentValues.put("Lan", Integer.valueOf(prayerRecord.languageIndex));
        contentValues.put("LTp", Integer.valueOf(prayerRecord.lunarType));
        contentValues.put("LAd", Integer.valueOf(prayerRecord.lunarAdjust));
        contentValues.put("MdT", Integer.valueOf(prayerRecord.displayMode));
        contentValues.put("FsD", Integer.valueOf(prayerRecord.fajrAngleIndex));
        contentValues.put("FwD", Integer.valueOf(prayerRecord.trueFajrAngleIndex));
        contentValues.put("Mrb", Integer.valueOf(prayerRecord.maghribAngleIndex));
        contentValues.put("T12", Integer.valueOf(prayerRecord.hourFormat));
        contentValues.put("Tm1", Integer.valueOf(prayerRecord.fajrAthan));
        contentValues.put("Tm2", Integer.valueOf(prayerRecord.trueFajrAthan));
        contentValues.put("Tm3", Integer.valueOf(prayerRecord.dhuhrAthan));
        contentValues.put("Tm4", Integer.valueOf(prayerRecord.maghribAthan));
        contentValues.put("Tm5", Integer.valueOf(prayerRecord.tm5));
        contentValues.put("Ath", Integer.valueOf(prayerRecord.athanCaller));
        contentValues.put("Pr1", Integer.valueOf(prayerRecord.fajrAlarm));
        contentValues.put("Pr2", Integer.valueOf(prayerRecord.trueFajrAlarm));
        contentValues.put("Pr3", Integer.valueOf(prayerRecord.dhuhrAlarm));
        contentValues.put("Pr4", Integer.valueOf(prayerRecord.maghribAlarm));
        contentValues.put("Pr5", Integer.valueOf(prayerRecord.pr5));
        contentValues.put("GmN", Integer.valueOf(prayerRecord.gregorianMonthNames));
        contentValues.put("Tmp", Double.valueOf(prayerRecord.temperature));
        contentValues.put("MCT", Integer.valueOf(prayerRecord.zodiacType));
        contentValues.put("Fdw", Integer.valueOf(prayerRecord.weekFirstDay));
        contentValues.put("STp", Integer.valueOf(prayerRecord.solarStart));
        contentValues.put("SAd", Integer.valueOf(prayerRecord.solarAdjust));
        contentValues.put("NEo", Integer.valueOf(prayerRecord.nightEndIndex));
        contentValues.put("NMo", Integer.valueOf(prayerRecord.minimumMinutesIndex));
        contentValues.put("NSL", prayerRecord.sightingLocation);
        contentValues.put("Pvt", Integer.valueOf(prayerRecord.pvt));
        writableDatabase.insert("Defaults", null, contentValues);
    }

    /**
     * Adds one place to Locations and returns whether insert produced a positive row id. A Loc
     * that already exists makes insert return -1, so the method returns false and the stored row
     * is unchanged.
     */
    public final boolean insertLocation(PlaceRecord placeRecord) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Loc", placeRecord.name);
        contentValues.put("Lat", Double.valueOf(placeRecord.latitude));
        contentValues.put("Lng", Double.valueOf(placeRecord.longitude));
        contentValues.put("TmZ", Double.valueOf(placeRecord.timeZone));
        contentValues.put("Alt", Double.valueOf(placeRecord.altitude));
        contentValues.put("DST", Integer.valueOf(placeRecord.dst));
        return writableDatabase.insert("Locations", null, contentValues) > 0;
    }

    /**
     * Returns every Backups row as a PlaceRecord, in cursor order.
     */
    public final ArrayList<PlaceRecord> getBackups() {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery;
        try {
            rawQuery = writableDatabase.rawQuery("select * from Backups", null);
        } catch (SQLiteException e) {
            // The table is missing: create it and report no rows
            writableDatabase.execSQL("CREATE TABLE Backups (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, DST INTEGER)");
            // A freshly created table has no rows, so the empty list is returned without querying
            // again.
            return new ArrayList();
        }
        // moveToFirst is false for an empty table, giving an empty list. Otherwise the loop
        // advances once at the end of each pass until the cursor passes the last row.
        if (rawQuery.moveToFirst()) {
            while (!rawQuery.isAfterLast()) {
                String name = rawQuery.getString(rawQuery.getColumnIndex("Loc"));
                // Each column is fetched as a string and parsed, whatever its declared type. For
                // example, a TmZ value of 5.5 comes back as "5.5" and parses to 5.5. A NULL column
                // makes the not-null check throw NullPointerException, and non-numeric text throws
                // NumberFormatException, so one such row aborts the whole read.
                String latitudeText = rawQuery.getString(rawQuery.getColumnIndex("Lat"));
                Intrinsics.checkNotNullExpressionValue(latitudeText, "getString(...)");
                double latitude = Double.parseDouble(latitudeText);
                String longitudeText = rawQuery.getString(rawQuery.getColumnIndex("Lng"));
                Intrinsics.checkNotNullExpressionValue(longitudeText, "getString(...)");
                double longitude = Double.parseDouble(longitudeText);
                String timeZoneText = rawQuery.getString(rawQuery.getColumnIndex("TmZ"));
                Intrinsics.checkNotNullExpressionValue(timeZoneText, "getString(...)");
                double timeZone = Double.parseDouble(timeZoneText);
                String altitudeText = rawQuery.getString(rawQuery.getColumnIndex("Alt"));
                Intrinsics.checkNotNullExpressionValue(altitudeText, "getString(...)");
                double altitude = Double.parseDouble(altitudeText);
                String dstText = rawQuery.getString(rawQuery.getColumnIndex("DST"));
                Intrinsics.checkNotNullExpressionValue(dstText, "getString(...)");
                arrayList.add(new PlaceRecord(name, latitude, longitude, timeZone, altitude, Integer.parseInt(dstText)));
                rawQuery.moveToNext();
            }
        }
        // The list holds values parsed out of the cursor, so it stays usable after the cursor is
        // closed.
        rawQuery.close();
        return arrayList;
    }

    /**
     * Reads every Defaults row into a PrayerRecord. Every column except Loc must be non-NULL and
     * parseable, otherwise the read throws partway through.
     */
    public final ArrayList<PrayerRecord> getDefaults() {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery;
        try {
            rawQuery = writableDatabase.rawQuery("select * from Defaults", null);
        } catch (SQLiteException e) {
            // The table is missing: create it and report no rows
            writableDatabase.execSQL("CREATE TABLE Defaults (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, DST INTEGER, Lan INTEGER, LTp INTEGER, LAd INTEGER, MdT INTEGER, FsD INTEGER, FwD INTEGER, Mrb INTEGER, NtT INTEGER, T12 INTEGER, Tm1 INTEGER, Tm2 INTEGER, Tm3 INTEGER, Tm4 INTEGER, Tm5 INTEGER, Ath INTEGER, Pr1 INTEGER, Pr2 INTEGER, Pr3 INTEGER, Pr4 INTEGER, Pr5 INTEGER, GmN INTEGER, Tmp REAL, MCT INTEGER, Fdw INTEGER, STp INTEGER, SAd INTEGER, NEo INTEGER, NMo INTEGER, NSL TEXT, Pvt INTEGER)");
            return new ArrayList();
        }
        if (rawQuery.moveToFirst()) {
            while (!rawQuery.isAfterLast()) {
                String name = rawQuery.getString(rawQuery.getColumnIndex("Loc"));
                String latitudeText = rawQuery.getString(rawQuery.getColumnIndex("Lat"));
                Intrinsics.checkNotNullExpressionValue(latitudeText, "getString(...)");
                double latitude = Double.parseDouble(latitudeText);
                String longitudeText = rawQuery.getString(rawQuery.getColumnIndex("Lng"));
                Intrinsics.checkNotNullExpressionValue(longitudeText, "getString(...)");
                double longitude = Double.parseDouble(longitudeText);
                String timeZoneText = rawQuery.getString(rawQuery.getColumnIndex("TmZ"));
                Intrinsics.checkNotNullExpressionValue(timeZoneText, "getString(...)");
                double timeZone = Double.parseDouble(timeZoneText);
                String altitudeText = rawQuery.getString(rawQuery.getColumnIndex("Alt"));
                Intrinsics.checkNotNullExpressionValue(altitudeText, "getString(...)");
                double altitude = Double.parseDouble(altitudeText);
                String dstText = rawQuery.getString(rawQuery.getColumnIndex("DST"));
                Intrinsics.checkNotNullExpressionValue(dstText, "getString(...)");
                // Integer columns go through parseInt on their text. A stored 2 reads as "2" and
                // gives 2, but a REAL such as 1.5 would read as "1.5" and throw
                // NumberFormatException.
                int dst = Integer.parseInt(dstText);
                String lanText = rawQuery.getString(rawQuery.getColumnIndex("Lan"));
                Intrinsics.checkNotNullExpressionValue(lanText, "getString(...)");
                int lan = Integer.parseInt(lanText);
                String ltpText = rawQuery.getString(rawQuery.getColumnIndex("LTp"));
                Intrinsics.checkNotNullExpressionValue(ltpText, "getString(...)");
                int ltp = Integer.parseInt(ltpText);
                String ladText = rawQuery.getString(rawQuery.getColumnIndex("LAd"));
                Intrinsics.checkNotNullExpressionValue(ladText, "getString(...)");
                int lad = Integer.parseInt(ladText);
                String mdtText = rawQuery.getString(rawQuery.getColumnIndex("MdT"));
                Intrinsics.checkNotNullExpressionValue(mdtText, "getString(...)");
                int mdt = Integer.parseInt(mdtText);
                String fsdText = rawQuery.getString(rawQuery.getColumnIndex("FsD"));
                Intrinsics.checkNotNullExpressionValue(fsdText, "getString(...)");
                int fsd = Integer.parseInt(fsdText);
                String fwdText = rawQuery.getString(rawQuery.getColumnIndex("FwD"));
                Intrinsics.checkNotNullExpressionValue(fwdText, "getString(...)");
                int fwd = Integer.parseInt(fwdText);
                String mrbText = rawQuery.getString(rawQuery.getColumnIndex("Mrb"));
                Intrinsics.checkNotNullExpressionValue(mrbText, "getString(...)");
                int mrb = Integer.parseInt(mrbText);
                String nttText = rawQuery.getString(rawQuery.getColumnIndex("NtT"));
                Intrinsics.checkNotNullExpressionValue(nttText, "getString(...)");
                int ntt = Integer.parseInt(nttText);
                String t12Text = rawQuery.getString(rawQuery.getColumnIndex("T12"));
                Intrinsics.checkNotNullExpressionValue(t12Text, "getString(...)");
                int t12 = Integer.parseInt(t12Text);
                String tm1Text = rawQuery.getString(rawQuery.getColumnIndex("Tm1"));
                Intrinsics.checkNotNullExpressionValue(tm1Text, "getString(...)");
                int tm1 = Integer.parseInt(tm1Text);
                String tm2Text = rawQuery.getString(rawQuery.getColumnIndex("Tm2"));
                Intrinsics.checkNotNullExpressionValue(tm2Text, "getString(...)");
                int tm2 = Integer.parseInt(tm2Text);
                String tm3Text = rawQuery.getString(rawQuery.getColumnIndex("Tm3"));
                Intrinsics.checkNotNullExpressionValue(tm3Text, "getString(...)");
                int tm3 = Integer.parseInt(tm3Text);
                String tm4Text = rawQuery.getString(rawQuery.getColumnIndex("Tm4"));
                Intrinsics.checkNotNullExpressionValue(tm4Text, "getString(...)");
                int tm4 = Integer.parseInt(tm4Text);
                String tm5Text = rawQuery.getString(rawQuery.getColumnIndex("Tm5"));
                Intrinsics.checkNotNullExpressionValue(tm5Text, "getString(...)");
                int tm5 = Integer.parseInt(tm5Text);
                String athText = rawQuery.getString(rawQuery.getColumnIndex("Ath"));
                Intrinsics.checkNotNullExpressionValue(athText, "getString(...)");
                int ath = Integer.parseInt(athText);
                String pr1Text = rawQuery.getString(rawQuery.getColumnIndex("Pr1"));
                Intrinsics.checkNotNullExpressionValue(pr1Text, "getString(...)");
                int pr1 = Integer.parseInt(pr1Text);
                String pr2Text = rawQuery.getString(rawQuery.getColumnIndex("Pr2"));
                Intrinsics.checkNotNullExpressionValue(pr2Text, "getString(...)");
                int pr2 = Integer.parseInt(pr2Text);
                String pr3Text = rawQuery.getString(rawQuery.getColumnIndex("Pr3"));
                Intrinsics.checkNotNullExpressionValue(pr3Text, "getString(...)");
                int pr3 = Integer.parseInt(pr3Text);
                String pr4Text = rawQuery.getString(rawQuery.getColumnIndex("Pr4"));
                Intrinsics.checkNotNullExpressionValue(pr4Text, "getString(...)");
                int pr4 = Integer.parseInt(pr4Text);
                String pr5Text = rawQuery.getString(rawQuery.getColumnIndex("Pr5"));
                Intrinsics.checkNotNullExpressionValue(pr5Text, "getString(...)");
                int pr5 = Integer.parseInt(pr5Text);
                String gmnText = rawQuery.getString(rawQuery.getColumnIndex("GmN"));
                Intrinsics.checkNotNullExpressionValue(gmnText, "getString(...)");
                int gmn = Integer.parseInt(gmnText);
                String tmpText = rawQuery.getString(rawQuery.getColumnIndex("Tmp"));
                Intrinsics.checkNotNullExpressionValue(tmpText, "getString(...)");
                // Apart from the four place columns, Tmp is the only column parsed as a double,
                // matching its REAL declaration.
                double tmp = Double.parseDouble(tmpText);
                String mctText = rawQuery.getString(rawQuery.getColumnIndex("MCT"));
                Intrinsics.checkNotNullExpressionValue(mctText, "getString(...)");
                int mct = Integer.parseInt(mctText);
                String fdwText = rawQuery.getString(rawQuery.getColumnIndex("Fdw"));
                Intrinsics.checkNotNullExpressionValue(fdwText, "getString(...)");
                int fdw = Integer.parseInt(fdwText);
                String stpText = rawQuery.getString(rawQuery.getColumnIndex("STp"));
                Intrinsics.checkNotNullExpressionValue(stpText, "getString(...)");
                int stp = Integer.parseInt(stpText);
                String sadText = rawQuery.getString(rawQuery.getColumnIndex("SAd"));
                Intrinsics.checkNotNullExpressionValue(sadText, "getString(...)");
                int sad = Integer.parseInt(sadText);
                String neoText = rawQuery.getString(rawQuery.getColumnIndex("NEo"));
                Intrinsics.checkNotNullExpressionValue(neoText, "getString(...)");
                int neo = Integer.parseInt(neoText);
                String nmoText = rawQuery.getString(rawQuery.getColumnIndex("NMo"));
                Intrinsics.checkNotNullExpressionValue(nmoText, "getString(...)");
                int nmo = Integer.parseInt(nmoText);
                // NSL uses toString instead of the not-null check, so a NULL here also throws
                // NullPointerException, only from a different call.
                String nsl = rawQuery.getString(rawQuery.getColumnIndex("NSL")).toString();
                String pvtText = rawQuery.getString(rawQuery.getColumnIndex("Pvt"));
                Intrinsics.checkNotNullExpressionValue(pvtText, "getString(...)");
                // Arguments are positional and follow the CREATE TABLE column order, with ntt
                // after mrb, not the put order in the write methods. A new column must be passed
                // at its matching constructor position.
                arrayList.add(new PrayerRecord(name, latitude, longitude, timeZone, altitude, dst, lan, ltp, lad, mdt, fsd, fwd, mrb, ntt, t12, tm1, tm2, tm3, tm4, tm5, ath, pr1, pr2, pr3, pr4, pr5, gmn, tmp, mct, fdw, stp, sad, neo, nmo, nsl, Integer.parseInt(pvtText)));
                rawQuery.moveToNext();
            }
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Performs the same read as getBackups, but over Locations. The two tables share one layout,
     * so their rows parse identically.
     */
    public final ArrayList<PlaceRecord> getLocations() {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery;
        try {
            rawQuery = writableDatabase.rawQuery("select * from Locations", null);
        } catch (SQLiteException e) {
            // The table is missing: create it and report no rows
            writableDatabase.execSQL("CREATE TABLE Locations (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, DST INTEGER)");
            return new ArrayList();
        }
        if (rawQuery.moveToFirst()) {
            while (!rawQuery.isAfterLast()) {
                String name = rawQuery.getString(rawQuery.getColumnIndex("Loc"));
                String latitudeText = rawQuery.getString(rawQuery.getColumnIndex("Lat"));
                Intrinsics.checkNotNullExpressionValue(latitudeText, "getString(...)");
                double latitude = Double.parseDouble(latitudeText);
                String longitudeText = rawQuery.getString(rawQuery.getColumnIndex("Lng"));
                Intrinsics.checkNotNullExpressionValue(longitudeText, "getString(...)");
                double longitude = Double.parseDouble(longitudeText);
                String timeZoneText = rawQuery.getString(rawQuery.getColumnIndex("TmZ"));
                Intrinsics.checkNotNullExpressionValue(timeZoneText, "getString(...)");
                double timeZone = Double.parseDouble(timeZoneText);
                String altitudeText = rawQuery.getString(rawQuery.getColumnIndex("Alt"));
                Intrinsics.checkNotNullExpressionValue(altitudeText, "getString(...)");
                double altitude = Double.parseDouble(altitudeText);
                String dstText = rawQuery.getString(rawQuery.getColumnIndex("DST"));
                Intrinsics.checkNotNullExpressionValue(dstText, "getString(...)");
                arrayList.add(new PlaceRecord(name, latitude, longitude, timeZone, altitude, Integer.parseInt(dstText)));
                rawQuery.moveToNext();
            }
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Returns the Locations rows whose Loc equals locID, or, when partialMatch is true, contains
     * it. locID is always bound as a parameter; only the operator text is joined into the SQL.
     */
    public final ArrayList<PlaceRecord> searchLocations(String locID, boolean partialMatch) {
        Intrinsics.checkNotNullParameter(locID, "locID");
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery;
        try {
            // For example, locID "lon" with partialMatch becomes "%lon%" under LIKE, which matches
            // "London" because SQLite's LIKE ignores ASCII case. With partialMatch false, "= ?"
            // needs the exact, case-sensitive name. Percent and underscore characters in locID are
            // not escaped, so in the partial form they act as wildcards.
            rawQuery = writableDatabase.rawQuery("select * from Locations WHERE Loc" + (partialMatch ? " like ?" : " = ?"), new String[]{partialMatch ? "%" + locID + "%" : locID});
        } catch (SQLiteException e) {
            // The table is missing: create it and report no rows
            writableDatabase.execSQL("CREATE TABLE Locations (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, DST INTEGER)");
            return new ArrayList();
        }
        if (rawQuery.moveToFirst()) {
            while (!rawQuery.isAfterLast()) {
                String name = rawQuery.getString(rawQuery.getColumnIndex("Loc"));
                String latitudeText = rawQuery.getString(rawQuery.getColumnIndex("Lat"));
                Intrinsics.checkNotNullExpressionValue(latitudeText, "getString(...)");
                double latitude = Double.parseDouble(latitudeText);
                String longitudeText = rawQuery.getString(rawQuery.getColumnIndex("Lng"));
                Intrinsics.checkNotNullExpressionValue(longitudeText, "getString(...)");
                double longitude = Double.parseDouble(longitudeText);
                String timeZoneText = rawQuery.getString(rawQuery.getColumnIndex("TmZ"));
                Intrinsics.checkNotNullExpressionValue(timeZoneText, "getString(...)");
                double timeZone = Double.parseDouble(timeZoneText);
                String altitudeText = rawQuery.getString(rawQuery.getColumnIndex("Alt"));
                Intrinsics.checkNotNullExpressionValue(altitudeText, "getString(...)");
                double altitude = Double.parseDouble(altitudeText);
                String dstText = rawQuery.getString(rawQuery.getColumnIndex("DST"));
                Intrinsics.checkNotNullExpressionValue(dstText, "getString(...)");
                arrayList.add(new PlaceRecord(name, latitude, longitude, timeZone, altitude, Integer.parseInt(dstText)));
                rawQuery.moveToNext();
            }
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Runs when the database file has no tables yet and creates all three in one pass. These
     * statements match the fallback CREATE TABLE strings in the read methods, so a table rebuilt
     * there gets the same columns.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        db.execSQL("CREATE TABLE Locations (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, DST INTEGER)");
        db.execSQL("CREATE TABLE Backups (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, DST INTEGER)");
        db.execSQL("CREATE TABLE Defaults (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, DST INTEGER, Lan INTEGER, LTp INTEGER, LAd INTEGER, MdT INTEGER, FsD INTEGER, FwD INTEGER, Mrb INTEGER, NtT INTEGER, T12 INTEGER, Tm1 INTEGER, Tm2 INTEGER, Tm3 INTEGER, Tm4 INTEGER, Tm5 INTEGER, Ath INTEGER, Pr1 INTEGER, Pr2 INTEGER, Pr3 INTEGER, Pr4 INTEGER, Pr5 INTEGER, GmN INTEGER, Tmp REAL, MCT INTEGER, Fdw INTEGER, STp INTEGER, SAd INTEGER, NEo INTEGER, NMo INTEGER, NSL TEXT, Pvt INTEGER)");
    }

    /**
     * Treated as an upgrade, so opening a file with a higher stored version also wipes and
     * rebuilds it instead of failing.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Drops all three tables together with their rows and recreates them through onCreate. Stored
     * locations, backups and defaults therefore do not survive a version change, and oldVersion
     * and newVersion are never consulted. IF EXISTS lets the drops succeed even when a table was
     * never created.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        db.execSQL("DROP TABLE IF EXISTS Locations");
        db.execSQL("DROP TABLE IF EXISTS Backups");
        db.execSQL("DROP TABLE IF EXISTS Defaults");
        onCreate(db);
    }
}
