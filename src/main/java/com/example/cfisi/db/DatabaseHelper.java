package com.example.cfisi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.UUID;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Used as the primary key column in all three tables. Android's CursorAdapter requires a
     * column with exactly this name.
     */
    public static final String _id = "_id";
    /**
     * This is the database file name. Changing it makes the app open a new, empty file, which runs
     * onCreate again and generates a new application id.
     */
    public static final String DATABASE_NAME = "cfisilab";
    /**
     * Raising this number makes the next open call onUpgrade with the old and new versions.
     * onUpgrade only acts on 1 to 2, so any new version needs its own branch there.
     */
    public static final int DATABASE_VERSION = 2;

    public static final String TABLE_RESPONSES = "responses";
    public static final String COLUMN_RESPONSES_CREATION_TIME = "creationTime";
    public static final String COLUMN_RESPONSES_SUBJECT_ID = "subjectId";
    public static final String COLUMN_RESPONSES_AFFECTIVE_DX = "affective_dx"; // ANY HISTORY OF AFFECTIVE DISORDER
    public static final String COLUMN_RESPONSES_AFFECTIVE_DX_COMMENTS = "affective_dx_comments"; // ANY HISTORY OF AFFECTIVE DISORDER
    public static final String COLUMN_RESPONSES_TREATMENT = "treatment"; // TREATMENT FOR AFFECTIVE DSO/NONE
    public static final String COLUMN_RESPONSES_TREATMENT_COMMENTS = "treatment_comments"; // TREATMENT FOR AFFECTIVE DSO/NONE
    public static final String COLUMN_RESPONSES_OTHER_DX = "other_dx"; // HISTORY OF OTHER SIGNIFICANT DISORDER
    public static final String COLUMN_RESPONSES_OTHER_DX_COMMENTS = "other_dx_comments"; // HISTORY OF OTHER SIGNIFICANT DISORDER
    public static final String COLUMN_RESPONSES_TX_COMPLIANCE = "tx_compliance"; // GOOD TREATMENT COMPLIANCE
    public static final String COLUMN_RESPONSES_TX_COMPLIANCE_COMMENTS = "tx_compliance_comments"; // GOOD TREATMENT COMPLIANCE
    public static final String COLUMN_RESPONSES_RELATIVE_SUICIDE = "relative_suicide"; // SUICIDE OF A RELATIVE
    public static final String COLUMN_RESPONSES_RELATIVE_SUICIDE_COMMENTS = "relative_suicide_comments"; // SUICIDE OF A RELATIVE
    public static final String COLUMN_RESPONSES_ACQUAINTANCE_SUICIDE = "acquaintance_suicide"; // SUICIDE OF A FRIEND/ACQUAINTANCE
    public static final String COLUMN_RESPONSES_ACQUAINTANCE_SUICIDE_COMMENTS = "acquaintance_suicide_comments"; // SUICIDE OF A FRIEND/ACQUAINTANCE
    public static final String COLUMN_RESPONSES_ABUSE = "abuse"; // HISTORY OF ANY EMOTIONAL, PHYSICAL, OR SEXUAL ABUSE
    public static final String COLUMN_RESPONSES_ABUSE_COMMENTS = "abuse_comments"; // HISTORY OF ANY EMOTIONAL, PHYSICAL, OR SEXUAL ABUSE
    public static final String COLUMN_RESPONSES_HOSPITAL = "hospital"; // INPATIENT HOSPITALIZATION/SERIOUS MEDICAL ILLNESS <4 YEARS PRIOR
    public static final String COLUMN_RESPONSES_HOSPITAL_COMMENTS = "hospital_comments"; // INPATIENT HOSPITALIZATION/SERIOUS MEDICAL ILLNESS <4 YEARS PRIOR
    public static final String COLUMN_RESPONSES_PAIN = "pain"; // 	PAIN NOT ENTIRELY PSYCHOLOGICALLY UNBEARABLE
    public static final String COLUMN_RESPONSES_PAIN_COMMENTS = "pain_comments"; // 	PAIN NOT ENTIRELY PSYCHOLOGICALLY UNBEARABLE
    public static final String COLUMN_RESPONSES_GRIEF = "grief"; // LIVED WITH DYING/DEAD RELATIVE FOR LESS THAN 1 YEAR
    public static final String COLUMN_RESPONSES_GRIEF_COMMENTS = "grief_comments"; // LIVED WITH DYING/DEAD RELATIVE FOR LESS THAN 1 YEAR
    public static final String COLUMN_RESPONSES_BURDEN = "burden"; // BURDENSOME TO FAMILY
    public static final String COLUMN_RESPONSES_BURDEN_COMMENTS = "burden_comments"; // BURDENSOME TO FAMILY
    public static final String COLUMN_RESPONSES_INTROVERT = "introvert"; // PUBLIC SETTINGS BORE PERSON
    public static final String COLUMN_RESPONSES_INTROVERT_COMMENTS = "introvert_comments"; // PUBLIC SETTINGS BORE PERSON
    public static final String COLUMN_RESPONSES_CONSC = "consc"; // SEEMS LESS CONSCIENTIOUS

    public static final String COLUMN_RESPONSES_CONSC_COMMENTS = "consc_comments"; // SEEMS LESS CONSCIENTIOUS
    public static final String COLUMN_RESPONSES_SATISFIED = "satisfied"; // LEADS ACTIVE LIFE BUT NOT SATISFIED WITH LEVEL OF ACHIEVEMENT
    public static final String COLUMN_RESPONSES_SATISFIED_COMMENTS = "satisfied_comments"; // LEADS ACTIVE LIFE BUT NOT SATISFIED WITH LEVEL OF ACHIEVEMENT
    public static final String COLUMN_RESPONSES_HOPE = "hope"; // HOPEFUL ABOUT FUTURE BUT SOUNDS SHALLOW, SUPERFICIAL, OR UNREALISTIC
    public static final String COLUMN_RESPONSES_HOPE_COMMENTS = "hope_comments"; // HOPEFUL ABOUT FUTURE BUT SOUNDS SHALLOW, SUPERFICIAL, OR UNREALISTIC
    public final static String COLUMN_RESPONSES_CARE = "care"; // LITTLE CARE THAT HE/SHE LIVES OR DIES
    public final static String COLUMN_RESPONSES_CARE_COMMENTS = "care_comments"; // LITTLE CARE THAT HE/SHE LIVES OR DIES
    public final static String COLUMN_RESPONSES_SUBSTANCE = "substance"; // SUBSTANCE/ALCOHOL ABUSE
    public final static String COLUMN_RESPONSES_SUBSTANCE_COMMENTS = "substance_comments"; // SUBSTANCE/ALCOHOL ABUSE
    public final static String COLUMN_RESPONSES_SBX = "sbx"; // SUICIDE ATTEMPT
    public final static String COLUMN_RESPONSES_SBX_COMMENTS = "sbx_comments"; // SUICIDE ATTEMPT
    public final static String COLUMN_RESPONSES_RELIGIOUS = "religious"; // RELIGIONIST TRYING TO ENSURE ETERNAL LIFE OR AFRAID OF AFTERLIFE

    public final static String COLUMN_RESPONSES_RELIGIOUS_COMMENTS = "religious_comments"; // RELIGIONIST TRYING TO ENSURE ETERNAL LIFE OR AFRAID OF AFTERLIFE
    public final static String COLUMN_RESPONSES_REJECTION = "rejection"; // 	SENSITIVE TO REJECTION OR CRITICISM
    public final static String COLUMN_RESPONSES_REJECTION_COMMENTS = "rejection_comments"; // 	SENSITIVE TO REJECTION OR CRITICISM
    public final static String COLUMN_RESPONSES_RELATIONSHIPS = "relationships"; // PSYCHOLOGICALLY DEVELOPMENTALLY IMMATURE, OR INTENSE, UNSTABLE RELATIONSHIPS

    public final static String COLUMN_RESPONSES_RELATIONSHIPS_COMMENTS = "relationships_comments"; // PSYCHOLOGICALLY DEVELOPMENTALLY IMMATURE, OR INTENSE, UNSTABLE RELATIONSHIPS
    public final static String COLUMN_RESPONSES_ISOLATION = "isolation"; // SUICIDE HAS ISOLATING EFFECT ON FAMILY
    public final static String COLUMN_RESPONSES_ISOLATION_COMMENTS = "isolation_comments"; // SUICIDE HAS ISOLATING EFFECT ON FAMILY
    public final static String COLUMN_RESPONSES_IMPULSIVITY = "impulsivity"; // IMPULSIVE OR REACTIVE
    public final static String COLUMN_RESPONSES_IMPULSIVITY_COMMENTS = "impulsivity_comments"; // IMPULSIVE OR REACTIVE
    public final static String COLUMN_RESPONSES_COPE = "cope"; // CANNOT COPE HAVING ONE FAMILY MEMBER WITH SERIOUS ILLNESS
    public final static String COLUMN_RESPONSES_COPE_COMMENTS = "cope_comments"; // CANNOT COPE HAVING ONE FAMILY MEMBER WITH SERIOUS ILLNESS
    public final static String COLUMN_RESPONSES_CHILDREN = "children"; // ANY HISTORY OF ANY MINOR CHILDREN IN THE HOUSE

    public final static String COLUMN_RESPONSES_CHILDREN_COMMENTS = "children_comments"; // ANY HISTORY OF ANY MINOR CHILDREN IN THE HOUSE
    public final static String COLUMN_RESPONSES_INTOUCH = "inTouch"; // Narrowly lingers on the brink rather than single catastrophic, disruptive event that forces one out of contact with reality

    public final static String COLUMN_RESPONSES_INTOUCH_COMMENTS = "inTouch_comments"; // Narrowly lingers on the brink rather than single catastrophic, disruptive event that forces one out of contact with reality
    public final static String COLUMN_RESPONSES_HX = "hx"; // Hx of FHX of Non-Completion

    public final static String COLUMN_RESPONSES_HX_COMMENTS = "hx_comments"; // Hx of FHX of Non-Completion
    /**
     * Age follows the same answer-plus-comments pattern as the questionnaire items.
     */
    public final static String COLUMN_RESPONSES_AGE = "age";

    public final static String COLUMN_RESPONSES_AGE_COMMENTS = "age_comments";
    /**
     * Male is the only answer column without a matching comments column.
     */
    public final static String COLUMN_RESPONSES_MALE = "male";
    /**
     * Both score columns are plain nullable integers. This class never computes or fills them, so
     * whatever writes a response row must supply them.
     */
    public final static String COLUMN_CFI_SCORE = "CFIScore";
    public final static String COLUMN_CFI_MAX_SCORE = "CFIMaxScore";

    public static final String TABLE_PARAMS = "params";
    public static final String COLUMN_PARAMS_APPLICATION_ID = "applicationId";
    public static final String COLUMN_PARAMS_SUBJECT_ID = "subjectId";


    public static final String TABLE_PARTICIPANT_SETTINGS = "settings";
    /**
     * The column name subjectId is shared by the responses, params and settings tables. Renaming
     * it in one constant does not rename it in the others.
     */
    public static final String COLUMN_PARTICIPANT_SETTINGS_SUBJECT_ID = "subjectId";
    public static final String COLUMN_PARTICIPANT_SETTINGS_DIAGNOSIS =  "diagnosis";

    /**
     * Opens the application database with the current name and version.
     *
     * @param context the context used to open the database
     */
    public DatabaseHelper(Context context) {
        // A null cursor factory means queries return SQLite's default cursors. The file is only
        // opened or created on the first getReadableDatabase or getWritableDatabase call, not
        // here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called when the database is created for the first time. This is where the creation of tables and the initial population of the tables should happen.
     *
     * @param db The database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every answer column is a nullable INTEGER paired with a nullable TEXT comments column,
        // so a stored 0 stays distinct from an item with no value. A row inserted with only
        // subjectId still gets creationTime from SQLite's CURRENT_TIMESTAMP, which is UTC text
        // such as "2000-01-31 14:05:00".
        String CREATE_DATA_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_RESPONSES + " (" + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_RESPONSES_CREATION_TIME + " DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP, " +
                COLUMN_RESPONSES_SUBJECT_ID + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_AFFECTIVE_DX + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_AFFECTIVE_DX_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_TREATMENT + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_TREATMENT_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_OTHER_DX + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_OTHER_DX_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_TX_COMPLIANCE + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_TX_COMPLIANCE_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_RELATIVE_SUICIDE + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_RELATIVE_SUICIDE_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_ACQUAINTANCE_SUICIDE + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_ACQUAINTANCE_SUICIDE_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_ABUSE + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_ABUSE_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_HOSPITAL+ " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_HOSPITAL_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_PAIN+ " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_PAIN_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_GRIEF+ " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_GRIEF_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_BURDEN + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_BURDEN_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_INTROVERT + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_INTROVERT_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_CONSC + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_CONSC_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_SATISFIED + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_SATISFIED_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_HOPE + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_HOPE_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_CARE + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_CARE_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_SUBSTANCE + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_SUBSTANCE_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_SBX + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_SBX_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_RELIGIOUS + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_RELIGIOUS_COMMENTS+ " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_REJECTION + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_REJECTION_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_RELATIONSHIPS+ " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_RELATIONSHIPS_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_ISOLATION + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_ISOLATION_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_IMPULSIVITY + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_IMPULSIVITY_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_COPE + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_COPE_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_CHILDREN + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_CHILDREN_COMMENTS+ " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_INTOUCH + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_INTOUCH_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_HX + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_HX_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_AGE + " INTEGER DEFAULT NULL, " + COLUMN_RESPONSES_AGE_COMMENTS + " TEXT DEFAULT NULL, " +
                COLUMN_RESPONSES_MALE + " INTEGER DEFAULT NULL, " +
                COLUMN_CFI_SCORE + " INTEGER DEFAULT NULL, " + COLUMN_CFI_MAX_SCORE + " INTEGER DEFAULT NULL)";


        // applicationId is NOT NULL, so every insert into this table must supply it. Only
        // subjectId may be left null.
        String CREATE_PARAM_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_PARAMS + " (" + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_PARAMS_APPLICATION_ID + " TEXT NOT NULL, " +
                COLUMN_PARAMS_SUBJECT_ID+ " TEXT)";

        // This definition is repeated in onUpgrade. A database created fresh at version 2 and one
        // upgraded from version 1 only match if both copies stay identical.
        String CREATE_SETTING_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_PARTICIPANT_SETTINGS + " (" + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_PARTICIPANT_SETTINGS_DIAGNOSIS + " TEXT, " +
                COLUMN_PARTICIPANT_SETTINGS_SUBJECT_ID+ " TEXT" +
                ")";

        /**
         * create all database tables.
         */
        db.execSQL(CREATE_DATA_TABLE);
        // None of the tables references another, so the order of these three statements does not
        // matter.
        db.execSQL(CREATE_SETTING_TABLE);
        db.execSQL(CREATE_PARAM_TABLE);

        // onCreate runs only when the database file does not exist yet, so this id is generated
        // once and stays fixed until the database is deleted and recreated.
        String applicationId = UUID.randomUUID().toString();

        // A UUID string holds only hex digits and hyphens, so it can sit inside the single-quoted
        // literal without escaping. The params table starts with exactly one row, with no subject
        // id yet.
        String INSERT_PARAM_VALUE = "INSERT INTO " + TABLE_PARAMS + " ("+ COLUMN_PARAMS_APPLICATION_ID+","+ COLUMN_PARAMS_SUBJECT_ID+") " +
                "VALUES ('" + applicationId + "', "+"NULL)";
        db.execSQL(INSERT_PARAM_VALUE);

        String INSERT_PARTICIPANT_VALUE = "INSERT INTO "+TABLE_PARTICIPANT_SETTINGS+" ("+ COLUMN_PARTICIPANT_SETTINGS_DIAGNOSIS + ","+COLUMN_PARTICIPANT_SETTINGS_SUBJECT_ID+") "
                + "VALUES (NULL, NULL)";
        db.execSQL(INSERT_PARTICIPANT_VALUE); // the single settings row starts with a null diagnosis and subject id
    }

    /**
     * Called when the database needs to be upgraded.
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // the settings table was added in version 2
        String CREATE_PARTICIPANT_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_PARTICIPANT_SETTINGS + " (" + _id + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_PARTICIPANT_SETTINGS_DIAGNOSIS + " TEXT, " +
                COLUMN_PARTICIPANT_SETTINGS_SUBJECT_ID+ " TEXT)";

        // Only the exact step from version 1 to 2 does anything; any other pair of versions leaves
        // the schema unchanged. Because the statement uses IF NOT EXISTS, running it against a
        // database that already has the table is harmless.
        if (oldVersion == 1 && newVersion == 2) {
            // Creates the table only; this upgrade path adds no rows to it.
            db.execSQL(CREATE_PARTICIPANT_TABLE);
        }
    }

}
