/*
 * Holds one response row as fixed values copied out of a Cursor in the constructor, so the object
 * stays usable after DataSource.getResponse closes that cursor. Each column is looked up by name,
 * so the column order of the query does not matter. Every listed column must be present, or
 * getColumnIndexOrThrow throws IllegalArgumentException. The remaining methods are plain getters
 * with no further logic.
 */
package com.example.cfisi.db;

import android.database.Cursor;

/**
 * The values of one row of the responses table. An item with no value reads as 0.
 */
public class Response {

    private final String subjectId;
    private final int txCompliance;
    private final int pain;
    private final int burden;
    private final int satisfied;
    private final int relationships;
    private final int isolated;
    private final int rejection;
    private final int grief;
    private final int hope;
    private final int substance;
    private final int cope;
    private final int hx;
    private final int hospital;
    private final int religious;
    private final int impulsivity;
    private final int male;

    /**
     * Reads the row that the cursor stands on.
     */
    public Response(Cursor cursor) {
        // The subject ID is the only value read as a String, so unlike the items, an empty cell
        // stays null.
        subjectId = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.COLUMN_RESPONSES_SUBJECT_ID));
        txCompliance = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_TX_COMPLIANCE);
        pain = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_PAIN);
        burden = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_BURDEN);
        satisfied = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_SATISFIED);
        relationships = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_RELATIONSHIPS);
        // The field is named isolated but reads the isolation column.
        isolated = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_ISOLATION);
        rejection = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_REJECTION);
        grief = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_GRIEF);
        hope = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_HOPE);
        substance = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_SUBSTANCE);
        cope = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_COPE);
        hx = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_HX);
        hospital = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_HOSPITAL);
        religious = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_RELIGIOUS);
        impulsivity = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_IMPULSIVITY);
        // male is read as an int like the items, and its value is taken as stored, with no range
        // check.
        male = getInt(cursor, DatabaseHelper.COLUMN_RESPONSES_MALE);
    }

    /**
     * Looks up the column index by name on every call. The int conversion of an empty cell
     * produces the 0 named in the class comment, so nothing here can tell a skipped item from an
     * answer of 0.
     */
    private static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public String getSubjectId() {
        return subjectId;
    }

    public int getTxCompliance() {
        return txCompliance;
    }

    public int getPain() {
        return pain;
    }

    public int getBurden() {
        return burden;
    }

    public int getSatisfied() {
        return satisfied;
    }

    public int getRelationships() {
        return relationships;
    }

    public int getIsolated() {
        return isolated;
    }

    public int getRejection() {
        return rejection;
    }

    public int getGrief() {
        return grief;
    }

    public int getHope() {
        return hope;
    }

    public int getSubstance() {
        return substance;
    }

    public int getCope() {
        return cope;
    }

    public int getHx() {
        return hx;
    }

    public int getHospital() {
        return hospital;
    }

    public int getReligious() {
        return religious;
    }

    public int getImpulsivity() {
        return impulsivity;
    }

    public int getMale() {
        return male;
    }
}
