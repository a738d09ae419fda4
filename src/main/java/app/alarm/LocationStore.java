package app.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single helper for MyPrayers.db with three tables. Locations and Backups share one six-column
 * layout, and Defaults adds the per-location settings. Each read method rebuilds a missing table,
 * so the CREATE statements appear both in onCreate and in the catch blocks. They must stay
 * identical when a column changes.
 */
public final class LocationStore extends SQLiteOpenHelper {

    public static final int DEFAULT_FLAG = 0;

    public LocationStore(Context context) {
        // Version 8 is compared with the version stored in the file. Any difference, up or down,
        // runs onUpgrade, which drops all three tables, so changing this number erases every saved
        // location, backup and defaults row.
        super(context, "MyPrayers.db", null, 8);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Overwrites every column of the Defaults row whose Loc equals key and returns true only if at
     * least one row matched. False means no such row exists and nothing was written. prayerRecord
     * is dereferenced without a check, so it must not be null.
     */
    public final boolean updateDefaults(PrayerRecord prayerRecord, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Loc is rewritten from prayerRecord.name, so a record whose location differs from key
        // renames the row. If that name already belongs to another row, the primary key is
        // violated and the update throws instead of returning false.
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
        // The row is found by the bound key, not by prayerRecord.name, so the lookup uses the
        // row's current name.
        return writableDatabase.update("Defaults", contentValues, "Loc = ?", new String[]{key}) > 0;
    }

    /**
     * Adds one Defaults row with the same column set as updateDefaults. Loc is the primary key, so
     * inserting a location that already exists fails. insert reports that by returning -1, which
     * is discarded here, so the old row stays unchanged and the caller is not told.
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
     * Adds a Locations row with the six shared columns. Returns false when insert yields -1, for
     * example when Loc already exists.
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
     * Reads every Backups row into a PlaceRecord, in whatever order SQLite returns them, since
     * there is no ORDER BY. It uses the writable database because the catch branch may have to
     * create the table.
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
            return new ArrayList();
        }
        if (rawQuery.moveToFirst()) {
            while (!rawQuery.isAfterLast()) {
                // Every column is fetched as a string and then parsed. A NULL in any column other
                // than Loc throws a NullPointerException from the Kotlin check, and text that does
                // not parse throws NumberFormatException. One bad row aborts the whole read.
                String string = rawQuery.getString(rawQuery.getColumnIndex("Loc"));
                String string2 = rawQuery.getString(rawQuery.getColumnIndex("Lat"));
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                double parseDouble = Double.parseDouble(string2);
                String string3 = rawQuery.getString(rawQuery.getColumnIndex("Lng"));
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                double parseDouble2 = Double.parseDouble(string3);
                // TmZ and Alt are REAL columns, and getString returns their text form, e.g. 3.0 as
                // "3.0", which parseDouble accepts.
                String string4 = rawQuery.getString(rawQuery.getColumnIndex("TmZ"));
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                double parseDouble3 = Double.parseDouble(string4);
                String string5 = rawQuery.getString(rawQuery.getColumnIndex("Alt"));
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                double parseDouble4 = Double.parseDouble(string5);
                String string6 = rawQuery.getString(rawQuery.getColumnIndex("DST"));
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                arrayList.add(new PlaceRecord(string, parseDouble, parseDouble2, parseDouble3, parseDouble4, Integer.parseInt(string6)));
                rawQuery.moveToNext();
            }
        }
        rawQuery.close();
        return arrayList;
    }

    // The names other callers read the Defaults rows by.
    public final ArrayList<PrayerRecord> getAll() { return getDefaults(); }
    public final ArrayList<PrayerRecord> getRecords() { return getDefaults(); }
    public final ArrayList<PrayerRecord> getEvents() { return getDefaults(); }
    public final ArrayList<PrayerRecord> getPrayerRecords() { return getDefaults(); }
    // First-commit names the places screen calls (one-line forwarders).
    public final ArrayList<PlaceRecord> getPlaces() { return getLocations(); }
    public final ArrayList<PlaceRecord> findPlaces(String locID, boolean partialMatch) { return searchLocations(locID, partialMatch); }
    public final boolean addPlace(PlaceRecord placeRecord) { return insertLocation(placeRecord); }
    public final ArrayList<PlaceRecord> getBackupRecords() { return getBackups(); }
    public final boolean updatePrayerRecord(PrayerRecord prayerRecord, String key) { return updateDefaults(prayerRecord, key); }
    public final ArrayList<PrayerRecord> loadEntries() { return getDefaults(); }
    public final ArrayList<PrayerRecord> loadAll() { return getDefaults(); }
    public final ArrayList<PrayerRecord> readAll() { return getDefaults(); }

    /**
     * Reads every Defaults row into a PrayerRecord. The string-then-parse rule of getBackups
     * applies to all 36 columns, so a NULL or unparsable value in any of them throws and stops the
     * read.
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
                String string = rawQuery.getString(rawQuery.getColumnIndex("Loc"));
                String string2 = rawQuery.getString(rawQuery.getColumnIndex("Lat"));
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                double parseDouble = Double.parseDouble(string2);
                String string3 = rawQuery.getString(rawQuery.getColumnIndex("Lng"));
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                double parseDouble2 = Double.parseDouble(string3);
                String string4 = rawQuery.getString(rawQuery.getColumnIndex("TmZ"));
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                double parseDouble3 = Double.parseDouble(string4);
                String string5 = rawQuery.getString(rawQuery.getColumnIndex("Alt"));
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                double parseDouble4 = Double.parseDouble(string5);
                String string6 = rawQuery.getString(rawQuery.getColumnIndex("DST"));
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                int parseInt = Integer.parseInt(string6);
                String string7 = rawQuery.getString(rawQuery.getColumnIndex("Lan"));
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                int parseInt2 = Integer.parseInt(string7);
                String string8 = rawQuery.getString(rawQuery.getColumnIndex("LTp"));
                Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                int parseInt3 = Integer.parseInt(string8);
                String string9 = rawQuery.getString(rawQuery.getColumnIndex("LAd"));
                Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                int parseInt4 = Integer.parseInt(string9);
                String string10 = rawQuery.getString(rawQuery.getColumnIndex("MdT"));
                Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                int parseInt5 = Integer.parseInt(string10);
                String string11 = rawQuery.getString(rawQuery.getColumnIndex("FsD"));
                Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                int parseInt6 = Integer.parseInt(string11);
                String string12 = rawQuery.getString(rawQuery.getColumnIndex("FwD"));
                Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
                int parseInt7 = Integer.parseInt(string12);
                String string13 = rawQuery.getString(rawQuery.getColumnIndex("Mrb"));
                Intrinsics.checkNotNullExpressionValue(string13, "getString(...)");
                int parseInt8 = Integer.parseInt(string13);
                String string14 = rawQuery.getString(rawQuery.getColumnIndex("NtT"));
                Intrinsics.checkNotNullExpressionValue(string14, "getString(...)");
                int parseInt9 = Integer.parseInt(string14);
                String string15 = rawQuery.getString(rawQuery.getColumnIndex("T12"));
                Intrinsics.checkNotNullExpressionValue(string15, "getString(...)");
                int parseInt10 = Integer.parseInt(string15);
                String string16 = rawQuery.getString(rawQuery.getColumnIndex("Tm1"));
                Intrinsics.checkNotNullExpressionValue(string16, "getString(...)");
                int parseInt11 = Integer.parseInt(string16);
                String string17 = rawQuery.getString(rawQuery.getColumnIndex("Tm2"));
                Intrinsics.checkNotNullExpressionValue(string17, "getString(...)");
                int parseInt12 = Integer.parseInt(string17);
                String string18 = rawQuery.getString(rawQuery.getColumnIndex("Tm3"));
                Intrinsics.checkNotNullExpressionValue(string18, "getString(...)");
                int parseInt13 = Integer.parseInt(string18);
                String string19 = rawQuery.getString(rawQuery.getColumnIndex("Tm4"));
                Intrinsics.checkNotNullExpressionValue(string19, "getString(...)");
                int parseInt14 = Integer.parseInt(string19);
                String string20 = rawQuery.getString(rawQuery.getColumnIndex("Tm5"));
                Intrinsics.checkNotNullExpressionValue(string20, "getString(...)");
                int parseInt15 = Integer.parseInt(string20);
                String string21 = rawQuery.getString(rawQuery.getColumnIndex("Ath"));
                Intrinsics.checkNotNullExpressionValue(string21, "getString(...)");
                int parseInt16 = Integer.parseInt(string21);
                String string22 = rawQuery.getString(rawQuery.getColumnIndex("Pr1"));
                Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                int parseInt17 = Integer.parseInt(string22);
                String string23 = rawQuery.getString(rawQuery.getColumnIndex("Pr2"));
                Intrinsics.checkNotNullExpressionValue(string23, "getString(...)");
                int parseInt18 = Integer.parseInt(string23);
                String string24 = rawQuery.getString(rawQuery.getColumnIndex("Pr3"));
                Intrinsics.checkNotNullExpressionValue(string24, "getString(...)");
                int parseInt19 = Integer.parseInt(string24);
                String string25 = rawQuery.getString(rawQuery.getColumnIndex("Pr4"));
                Intrinsics.checkNotNullExpressionValue(string25, "getString(...)");
                int parseInt20 = Integer.parseInt(string25);
                String string26 = rawQuery.getString(rawQuery.getColumnIndex("Pr5"));
                Intrinsics.checkNotNullExpressionValue(string26, "getString(...)");
                int parseInt21 = Integer.parseInt(string26);
                String string27 = rawQuery.getString(rawQuery.getColumnIndex("GmN"));
                Intrinsics.checkNotNullExpressionValue(string27, "getString(...)");
                int parseInt22 = Integer.parseInt(string27);
                String string28 = rawQuery.getString(rawQuery.getColumnIndex("Tmp"));
                Intrinsics.checkNotNullExpressionValue(string28, "getString(...)");
                double parseDouble5 = Double.parseDouble(string28);
                String string29 = rawQuery.getString(rawQuery.getColumnIndex("MCT"));
                Intrinsics.checkNotNullExpressionValue(string29, "getString(...)");
                int parseInt23 = Integer.parseInt(string29);
                String string30 = rawQuery.getString(rawQuery.getColumnIndex("Fdw"));
                Intrinsics.checkNotNullExpressionValue(string30, "getString(...)");
                int parseInt24 = Integer.parseInt(string30);
                String string31 = rawQuery.getString(rawQuery.getColumnIndex("STp"));
                Intrinsics.checkNotNullExpressionValue(string31, "getString(...)");
                int parseInt25 = Integer.parseInt(string31);
                String string32 = rawQuery.getString(rawQuery.getColumnIndex("SAd"));
                Intrinsics.checkNotNullExpressionValue(string32, "getString(...)");
                int parseInt26 = Integer.parseInt(string32);
                String string33 = rawQuery.getString(rawQuery.getColumnIndex("NEo"));
                Intrinsics.checkNotNullExpressionValue(string33, "getString(...)");
                int parseInt27 = Integer.parseInt(string33);
                String string34 = rawQuery.getString(rawQuery.getColumnIndex("NMo"));
                Intrinsics.checkNotNullExpressionValue(string34, "getString(...)");
                int parseInt28 = Integer.parseInt(string34);
                // NSL skips the Kotlin check, so a NULL here fails on toString() with a
                // NullPointerException instead.
                String charSequence = rawQuery.getString(rawQuery.getColumnIndex("NSL")).toString();
                String string35 = rawQuery.getString(rawQuery.getColumnIndex("Pvt"));
                Intrinsics.checkNotNullExpressionValue(string35, "getString(...)");
                // Arguments are positional and follow the schema column order, with NtT after Mrb.
                // That differs from the put order in updateDefaults, so reordering either side
                // silently swaps values of the same type.
                arrayList.add(new PrayerRecord(string, parseDouble, parseDouble2, parseDouble3, parseDouble4, parseInt, parseInt2, parseInt3, parseInt4, parseInt5, parseInt6, parseInt7, parseInt8, parseInt9, parseInt10, parseInt11, parseInt12, parseInt13, parseInt14, parseInt15, parseInt16, parseInt17, parseInt18, parseInt19, parseInt20, parseInt21, parseInt22, parseDouble5, parseInt23, parseInt24, parseInt25, parseInt26, parseInt27, parseInt28, charSequence, Integer.parseInt(string35)));
                rawQuery.moveToNext();
            }
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Reads all of Locations, with the same parsing rules and failure cases as getBackups.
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
                String string = rawQuery.getString(rawQuery.getColumnIndex("Loc"));
                String string2 = rawQuery.getString(rawQuery.getColumnIndex("Lat"));
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                double parseDouble = Double.parseDouble(string2);
                String string3 = rawQuery.getString(rawQuery.getColumnIndex("Lng"));
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                double parseDouble2 = Double.parseDouble(string3);
                String string4 = rawQuery.getString(rawQuery.getColumnIndex("TmZ"));
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                double parseDouble3 = Double.parseDouble(string4);
                String string5 = rawQuery.getString(rawQuery.getColumnIndex("Alt"));
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                double parseDouble4 = Double.parseDouble(string5);
                String string6 = rawQuery.getString(rawQuery.getColumnIndex("DST"));
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                arrayList.add(new PlaceRecord(string, parseDouble, parseDouble2, parseDouble3, parseDouble4, Integer.parseInt(string6)));
                rawQuery.moveToNext();
            }
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * With partialMatch, locID is wrapped for LIKE: "Mak" becomes "%Mak%" and matches any Loc
     * containing it. SQLite's LIKE ignores ASCII case, and a % or _ inside locID acts as a
     * wildcard. Without partialMatch, Loc must equal locID exactly, case included.
     */
    public final ArrayList<PlaceRecord> searchLocations(String locID, boolean partialMatch) {
        Intrinsics.checkNotNullParameter(locID, "locID");
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Cursor rawQuery;
        try {
            // Only the operator text depends on the flag. locID always goes in as a bound
            // argument, never as part of the SQL string.
            rawQuery = writableDatabase.rawQuery("select * from Locations WHERE Loc" + (partialMatch ? " like ?" : " = ?"), new String[]{partialMatch ? "%" + locID + "%" : locID});
        } catch (SQLiteException e) {
            // The table is missing: create it and report no rows
            writableDatabase.execSQL("CREATE TABLE Locations (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, DST INTEGER)");
            return new ArrayList();
        }
        if (rawQuery.moveToFirst()) {
            while (!rawQuery.isAfterLast()) {
                String string = rawQuery.getString(rawQuery.getColumnIndex("Loc"));
                String string2 = rawQuery.getString(rawQuery.getColumnIndex("Lat"));
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                double parseDouble = Double.parseDouble(string2);
                String string3 = rawQuery.getString(rawQuery.getColumnIndex("Lng"));
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                double parseDouble2 = Double.parseDouble(string3);
                String string4 = rawQuery.getString(rawQuery.getColumnIndex("TmZ"));
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                double parseDouble3 = Double.parseDouble(string4);
                String string5 = rawQuery.getString(rawQuery.getColumnIndex("Alt"));
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                double parseDouble4 = Double.parseDouble(string5);
                String string6 = rawQuery.getString(rawQuery.getColumnIndex("DST"));
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                arrayList.add(new PlaceRecord(string, parseDouble, parseDouble2, parseDouble3, parseDouble4, Integer.parseInt(string6)));
                rawQuery.moveToNext();
            }
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Runs when the file has no tables yet, and again from onUpgrade after all tables are dropped.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // Lat and Lng are TEXT while TmZ and Alt are REAL. Doubles written to the TEXT columns are
        // stored as text, e.g. 21.5 as "21.5", and the readers parse every column from its string
        // form either way.
        db.execSQL("CREATE TABLE Locations (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, DST INTEGER)");
        db.execSQL("CREATE TABLE Backups (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, DST INTEGER)");
        db.execSQL("CREATE TABLE Defaults (Loc TEXT PRIMARY KEY, Lat TEXT, Lng TEXT, TmZ REAL, Alt REAL, DST INTEGER, Lan INTEGER, LTp INTEGER, LAd INTEGER, MdT INTEGER, FsD INTEGER, FwD INTEGER, Mrb INTEGER, NtT INTEGER, T12 INTEGER, Tm1 INTEGER, Tm2 INTEGER, Tm3 INTEGER, Tm4 INTEGER, Tm5 INTEGER, Ath INTEGER, Pr1 INTEGER, Pr2 INTEGER, Pr3 INTEGER, Pr4 INTEGER, Pr5 INTEGER, GmN INTEGER, Tmp REAL, MCT INTEGER, Fdw INTEGER, STp INTEGER, SAd INTEGER, NEo INTEGER, NMo INTEGER, NSL TEXT, Pvt INTEGER)");
    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws. Routing it to onUpgrade means opening the
     * file with a lower version also wipes and recreates all tables instead of failing.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Every version step is destructive: no data is migrated, and all three tables are rebuilt
     * empty. oldVersion and newVersion are ignored.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        // IF EXISTS keeps a drop from failing when a table was never created.
        db.execSQL("DROP TABLE IF EXISTS Locations");
        db.execSQL("DROP TABLE IF EXISTS Backups");
        db.execSQL("DROP TABLE IF EXISTS Defaults");
        onCreate(db);
    }
}
