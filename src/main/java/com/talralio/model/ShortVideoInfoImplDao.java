/*
 * Maps ShortVideoInfoImpl entities to the SHORT_VIDEO_INFO_IMPL table with greenDAO, keyed by a
 * Long row id. The Properties ordinals, the CREATE TABLE columns, the statement bind indices and
 * the cursor offsets all follow one column order, 0 to 13. A column that is added or moved must
 * therefore change in all four places together. Title, topic, base path and the four byte-array
 * columns are nullable, and the numeric columns are NOT NULL. Clip, effect, music and extra data
 * are stored as BLOBs that the entity produces and consumes.
 */
package com.talralio.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ShortVideoInfoImplDao extends AbstractDao<ShortVideoInfoImpl, Long> {

    /**
     * createTable and dropTable spell the name out literally rather than using this constant, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "SHORT_VIDEO_INFO_IMPL";

    public static class Properties {

        /**
         * Ordinal 0 is the primary key, stored in SQLite's _id column; being a Long, it can be
         * null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");

        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");

        public final static Property Topic = new Property(2, String.class, "topic", false, "TOPIC");

        public final static Property OriginalMixFactor = new Property(3, int.class, "originalMixFactor", false, "ORIGINAL_MIX_FACTOR");

        public final static Property MusicMixFactor = new Property(4, int.class, "musicMixFactor", false, "MUSIC_MIX_FACTOR");

        /**
         * The field is a byte, but the column is a plain INTEGER; reads narrow the value back with
         * a cast.
         */
        public final static Property VideoInfoType = new Property(5, byte.class, "videoInfoType", false, "VIDEO_INFO_TYPE");

        public final static Property Flag = new Property(6, int.class, "flag", false, "FLAG");

        public final static Property FilterType = new Property(7, int.class, "filterType", false, "FILTER_TYPE");

        public final static Property ModifyTime = new Property(8, long.class, "modifyTime", false, "MODIFY_TIME");

        public final static Property BasePath = new Property(9, String.class, "basePath", false, "BASE_PATH");

        /**
         * The four byte[] properties hold serialized data as BLOBs; this DAO neither reads nor
         * checks their contents.
         */
        public final static Property ClipVideosBytes = new Property(10, byte[].class, "clipVideosBytes", false, "CLIP_VIDEOS_BYTES");

        public final static Property EffectInfosBytes = new Property(11, byte[].class, "effectInfosBytes", false, "EFFECT_INFOS_BYTES");

        public final static Property MusicInfoBytes = new Property(12, byte[].class, "musicInfoBytes", false, "MUSIC_INFO_BYTES");

        public final static Property ExtraInfoBytes = new Property(13, byte[].class, "extraInfoBytes", false, "EXTRA_INFO_BYTES");

    }

    public ShortVideoInfoImplDao(DaoConfig config) {

        super(config);

    }

    public ShortVideoInfoImplDao(DaoConfig config, DaoSession daoSession) {

        super(config, daoSession);

    }

    /**
     * 创建表
     *
     * @param db
     *
     * @param ifNotExists
     *            如果是true，创建表前檢查是否表存在
     */

    public static void createTable(Database db, boolean ifNotExists) {

        // With ifNotExists true, a repeated call finds the table and does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";

        // Column order here must match the Properties ordinals. An INTEGER PRIMARY KEY aliases
        // SQLite's rowid, so an insert without an id gets the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"SHORT_VIDEO_INFO_IMPL\" (" + //

                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id

                "\"TITLE\" TEXT," + // 1: title

                "\"TOPIC\" TEXT," + // 2: topic

                "\"ORIGINAL_MIX_FACTOR\" INTEGER NOT NULL ," + // 3: originalMixFactor

                "\"MUSIC_MIX_FACTOR\" INTEGER NOT NULL ," + // 4: musicMixFactor

                "\"VIDEO_INFO_TYPE\" INTEGER NOT NULL ," + // 5: videoInfoType

                "\"FLAG\" INTEGER NOT NULL ," + // 6: flag

                "\"FILTER_TYPE\" INTEGER NOT NULL ," + // 7: filterType

                "\"MODIFY_TIME\" INTEGER NOT NULL ," + // 8: modifyTime

                "\"BASE_PATH\" TEXT," + // 9: basePath

                "\"CLIP_VIDEOS_BYTES\" BLOB," + // 10: clipVideosBytes

                "\"EFFECT_INFOS_BYTES\" BLOB," + // 11: effectInfosBytes

                "\"MUSIC_INFO_BYTES\" BLOB," + // 12: musicInfoBytes

                "\"EXTRA_INFO_BYTES\" BLOB);"); // 13: extraInfoBytes

    }

    /**
     * 删除表
     *
     * @param db
     *
     * @param ifExists
     *            如果是true，删除表前检查表是否存在
     */

    public static void dropTable(Database db, boolean ifExists) {

        // Without the IF EXISTS guard, execSQL fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHORT_VIDEO_INFO_IMPL\"";

        db.execSQL(sql);

    }

    @Override

    protected final void bindValues(DatabaseStatement stmt, ShortVideoInfoImpl entity) {

        // Clearing first matters because null fields are skipped below. Their slots must stay NULL
        // rather than keep a value bound for the previous entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();

        if (id != null) {

            // Bind indices are 1-based, so each column's index is its ordinal plus one. Leaving
            // the id unbound lets SQLite assign the key on insert.
            stmt.bindLong(1, id);

        }
        String title = entity.getTitle();

        if (title != null) {

            stmt.bindString(2, title);

        }

        String topic = entity.getTopic();

        if (topic != null) {

            stmt.bindString(3, topic);

        }

        // NOT NULL columns are always bound, since their primitive getters cannot return null.
        stmt.bindLong(4, entity.getOriginalMixFactor());

        stmt.bindLong(5, entity.getMusicMixFactor());

        // The byte widens to a long, so a negative byte stays negative.
        stmt.bindLong(6, entity.getVideoInfoType());

        stmt.bindLong(7, entity.getFlag());

        stmt.bindLong(8, entity.getFilterType());

        stmt.bindLong(9, entity.getModifyTime());

        String basePath = entity.getBasePath();

        if (basePath != null) {

            stmt.bindString(10, basePath);

        }

        byte[] clipVideosBytes = entity.getClipVideosBytes();

        if (clipVideosBytes != null) {

            stmt.bindBlob(11, clipVideosBytes);

        }

        byte[] effectInfosBytes = entity.getEffectInfosBytes();

        if (effectInfosBytes != null) {

            stmt.bindBlob(12, effectInfosBytes);

        }

        byte[] musicInfoBytes = entity.getMusicInfoBytes();

        if (musicInfoBytes != null) {

            stmt.bindBlob(13, musicInfoBytes);

        }

        byte[] extraInfoBytes = entity.getExtraInfoBytes();

        if (extraInfoBytes != null) {

            stmt.bindBlob(14, extraInfoBytes);

        }

    }

    /** @inheritdoc */

    @Override

    public Long readKey(Cursor cursor, int offset) {

        // offset is the cursor column where this entity's columns begin, so column k is read at
        // offset + k; a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);

    }

    /** @inheritdoc */

    @Override
    public ShortVideoInfoImpl readEntity(Cursor cursor, int offset) {

        // Arguments follow the entity constructor's order, which is the column order. Nullable
        // columns check isNull first, because a primitive getter such as getLong cannot report
        // NULL.
        ShortVideoInfoImpl entity = new ShortVideoInfoImpl( //

                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id

                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title

                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // topic

                cursor.getInt(offset + 3), // originalMixFactor

                cursor.getInt(offset + 4), // musicMixFactor

                (byte) cursor.getShort(offset + 5), // videoInfoType

                cursor.getInt(offset + 6), // flag

                cursor.getInt(offset + 7), // filterType

                cursor.getLong(offset + 8), // modifyTime

                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // basePath

                cursor.isNull(offset + 10) ? null : cursor.getBlob(offset + 10), // clipVideosBytes

                cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11), // effectInfosBytes

                cursor.isNull(offset + 12) ? null : cursor.getBlob(offset + 12), // musicInfoBytes

                cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13) // extraInfoBytes

        );

        return entity;

    }

    /** @inheritdoc */

    @Override

    public void readEntity(Cursor cursor, ShortVideoInfoImpl entity, int offset) {

        // Overwrites every field of an existing entity from the same column layout, so no field
        // keeps an old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));

        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));

        entity.setTopic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));

        entity.setOriginalMixFactor(cursor.getInt(offset + 3));

        entity.setMusicMixFactor(cursor.getInt(offset + 4));

        entity.setVideoInfoType((byte) cursor.getShort(offset + 5));

        entity.setFlag(cursor.getInt(offset + 6));

        entity.setFilterType(cursor.getInt(offset + 7));

        entity.setModifyTime(cursor.getLong(offset + 8));

        entity.setBasePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));

        entity.setClipVideosBytes(cursor.isNull(offset + 10) ? null : cursor.getBlob(offset + 10));

        entity.setEffectInfosBytes(cursor.isNull(offset + 11) ? null : cursor.getBlob(offset + 11));

        entity.setMusicInfoBytes(cursor.isNull(offset + 12) ? null : cursor.getBlob(offset + 12));

        entity.setExtraInfoBytes(cursor.isNull(offset + 13) ? null : cursor.getBlob(offset + 13));

    }

    /** @inheritdoc */

    @Override

    protected final Long updateKeyAfterInsert(ShortVideoInfoImpl entity, long rowId) {

        // Writing the new rowid back gives the entity the key it was stored under, so later
        // updates and deletes find its row.
        entity.setId(rowId);

        return rowId;

    }
    /** @inheritdoc */

    @Override

    public Long getKey(ShortVideoInfoImpl entity) {

        // A null entity gives a null key instead of throwing.
        if (entity != null) {

            return entity.getId();

        } else {

            return null;

        }

    }

    /** @inheritdoc */

    @Override

    public boolean hasKey(ShortVideoInfoImpl entity) {

        // Unlike getKey, this throws on a null entity; a null id means the entity has not been
        // inserted yet.
        return entity.getId() != null;

    }

    /** @inheritdoc */

    @Override

    protected final boolean isEntityUpdateable() {

        // true lets greenDAO update existing rows of this table.
        return true;

    }

    /**
     * Binds the same values as the DatabaseStatement version, for a raw Android SQLiteStatement;
     * the two overloads must change together when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShortVideoInfoImpl entity) {

        // As in the other overload, skipped null fields must not keep the previous entity's
        // bindings.
        stmt.clearBindings();

        Long id = entity.getId();

        if (id != null) {

            stmt.bindLong(1, id);

        }
        String title = entity.getTitle();

        if (title != null) {

            stmt.bindString(2, title);

        }

        String topic = entity.getTopic();

        if (topic != null) {

            stmt.bindString(3, topic);

        }

        stmt.bindLong(4, entity.getOriginalMixFactor());

        stmt.bindLong(5, entity.getMusicMixFactor());

        stmt.bindLong(6, entity.getVideoInfoType());

        stmt.bindLong(7, entity.getFlag());

        stmt.bindLong(8, entity.getFilterType());

        stmt.bindLong(9, entity.getModifyTime());

        String basePath = entity.getBasePath();

        if (basePath != null) {

            stmt.bindString(10, basePath);

        }

        byte[] clipVideosBytes = entity.getClipVideosBytes();

        if (clipVideosBytes != null) {

            stmt.bindBlob(11, clipVideosBytes);

        }

        byte[] effectInfosBytes = entity.getEffectInfosBytes();

        if (effectInfosBytes != null) {

            stmt.bindBlob(12, effectInfosBytes);

        }

        byte[] musicInfoBytes = entity.getMusicInfoBytes();

        if (musicInfoBytes != null) {

            stmt.bindBlob(13, musicInfoBytes);

        }

        byte[] extraInfoBytes = entity.getExtraInfoBytes();

        if (extraInfoBytes != null) {

            // Index 14 is the last column, extraInfoBytes, ordinal 13.
            stmt.bindBlob(14, extraInfoBytes);

        }

    }

}
