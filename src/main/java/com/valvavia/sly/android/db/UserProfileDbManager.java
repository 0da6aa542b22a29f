/*
 * Opens the profile database through xUtils and stores UserProfile3 rows in it. getInstance lazily
 * builds one shared manager whose constructor runs initDb, which sets the file name, schema
 * version and listeners; the upgrade listener adds the columns introduced after an existing file's
 * version. Lookups match a user id together with a profile version, either exactly or as a
 * minimum. saveOrUpdateByVersion clears only the row of the same user and version before saving.
 * saveOrUpdate clears every row of the user once a row of that version or higher exists.
 * DbExceptions are caught and logged rather than passed to callers.
 */
package com.valvavia.sly.android.db;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class UserProfileDbManager {

    public static final String DB_NAME = "valvavia_sly.db";
    public final static String TABLE_NAME = "user_profile_info";
    /**
     * Schema version handed to DaoConfig. Raising it makes onUpgrade run for files at a lower
     * version, and each raise needs a matching oldVersion check there for the new column.
     */
    public final static int DB_VERSION = 15;

    /**
     * Set by initDb; stays null if initDb throws, since the constructor only logs that failure.
     */
    public DbManager db;

    public static UserProfileDbManager instance;

    public UserProfileDbManager() {
        // Any exception from initDb is logged and swallowed, so the manager is still created and
        // cached by getInstance even when opening failed.
        try {
            initDb();
        } catch (Exception e) {
            LogUtils.d("UserProfileDBManager -> initDB: exception:" +
                    e.getMessage());
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one manager.
     */
    public static synchronized UserProfileDbManager getInstance() {
        if (instance == null) {
            instance = new UserProfileDbManager();
        }
        return instance;
    }

    /**
     * @Description：初始化数据库
     */
    public final void initDb() throws DbException {

        // The file name is "pro_valvavia_sly.db", because getDbPrefix is prepended.
        DbManager.DaoConfig daoConfig = new DbManager
                .DaoConfig()
                .setDbName(getDbPrefix() + DB_NAME)
                .setAllowTransaction(true)
                .setDbVersion(DB_VERSION)
                .setTableCreateListener(new DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {
                        LogUtils.d("UserProfileDBManager -> onTableCreated");
                    }
                })
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                    }
                })

                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) throws DbException {
                        // For example, a file at version 12 runs the blocks for 13, 14 and 15.
                        // They add age through dbVersion, then charms, then memberFlag.
                        LogUtils.d("UserProfileDBManager -> onUpgrade, oldVersion:" + oldVersion + ",newVersion" +
                                +newVersion);
                        // The checks are independent ifs, not else-if, so an old database receives
                        // every column added after its version. Each column is added on its own: a
                        // failed one (one already there) is logged and the next is still added.
                        try {
                            /*2-7 升级添加的字段*/
                            if (oldVersion < 2) {
                                addColumn(db, UserProfile3.NAME_SESSION_TYPE);
                            }
                            if (oldVersion < 3) {
                                addColumn(db, UserProfile3.NAME_STATUS);
                            }
                            if (oldVersion < 4) {
                                addColumn(db, UserProfile3.NAME_SOCIETY_NAMEPLATE);
                            }
                            if (oldVersion < 5) {
                                addColumn(db, UserProfile3.NAME_GENDER);
                            }
                            if (oldVersion < 6) {
                                addColumn(db, UserProfile3.NAME_LAST_UPDATE_TIME);
                            }

                            if (oldVersion < 7) {
                                addColumn(db, UserProfile3.NAME_SOCIETY_LEVEL);
                            }

                            if (oldVersion < 8) {
                                addColumn(db, UserProfile3.NAME_GROWTH_LEVEL);
                            }

                            if (oldVersion < 9) {
                                addColumn(db, UserProfile3.NAME_DRESSES);
                            }

                            if (oldVersion < 10) {
                                addColumn(db, UserProfile3.NAME_PROFILE_VERSION);
                            }

                            if (oldVersion < 11) {
                                addColumn(db, UserProfile3.BADGE);
                                addColumn(db, UserProfile3.FANS_CARD);
                                addColumn(db, UserProfile3.FANS_LEVEL);
                                addColumn(db, UserProfile3.TS);
                            }

                            if (oldVersion < 12) {
                                addColumn(db, UserProfile3.MEDALS);
                            }

                            if (oldVersion < 13) {
                                addColumn(db, UserProfile3.AGE);
                                addColumn(db, UserProfile3.INTRO);
                                addColumn(db, UserProfile3.REGION);
                                addColumn(db, UserProfile3.CONSTELLATION);
                                addColumn(db, UserProfile3.FANCS);
                                addColumn(db, UserProfile3.FOLLOWS);
                                addColumn(db, UserProfile3.STARS);
                                addColumn(db, UserProfile3.BIZ_CARD);
                                addColumn(db, UserProfile3.DB_VERSION);
                            }

                            if (oldVersion < 14) {
                                addColumn(db, UserProfile3.CHARMS);
                            }

                            // The highest check equals DB_VERSION. Adding a column means a new
                            // UserProfile3 field, a higher DB_VERSION and a check for it here.
                            if (oldVersion < 15) {
                                addColumn(db, UserProfile3.NAME_MEMBER_FLAG);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.d("UserProfileDBManager -> saveOrUpdate, DbException. e:" +
                                    e.getMessage());
                        }
                    }

                    private void addColumn(DbManager db, String column) {
                        try {
                            // The column is looked up on the UserProfile3 entity by name, so the
                            // name must match one of its @Column annotations.
                            db.addColumn(UserProfile3.class, column);
                        } catch (Exception e) {
                            LogUtils.d("UserProfileDBManager -> addColumn " + column + ", e:" +
                                    e.getMessage());
                        }
                    }
                });

        // x.getDb opens or creates the file and runs the listeners as needed; every method here
        // uses the returned manager as its only handle.
        db = x.getDb(daoConfig);
    }

    public final String getDbPrefix() {
        return "pro_";
    }

    /**
     * Returns the first row of the user whose profile version is at least minVersion: ">
     * minVersion - 1" on integers equals ">=", so minVersion 4 matches versions 4, 5 and up. A
     * null minVersion fails while unboxing inside the try and, like any other exception, yields
     * null.
     */
    public UserProfile3 queryByUserIdAndMinVersion(Long userId, Integer minVersion) {
        try {
            return db
                    .selector(UserProfile3.class)
                    .where(WhereBuilder.b(UserProfile3.NAME_USER_ID, "=", userId)
                            .and(UserProfile3.NAME_PROFILE_VERSION, ">", minVersion - 1))
                    .findFirst();
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtils.d("UserProfileDBManager -> query, DbException. e:" +
                    exception.getMessage());
            return null;
        }
    }

    /**
     * Returns null when the query throws a DbException; callers must allow for that.
     */
    public List<UserProfile3> queryAll() {
        List<UserProfile3> recordDBInfoList = null;
        try {
            recordDBInfoList = db.selector(UserProfile3.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.d("UserProfileDBManager -> queryAll, DbException. e:" +
                    e.getMessage());
            return recordDBInfoList;
        }
        return recordDBInfoList;
    }

    /**
     * Exact-match counterpart of the query above: it returns the row of this user whose profile
     * version equals minVersion, or null if there is none or on any exception.
     */
    public UserProfile3 queryByUserIdAndVersion(Long userId, Integer minVersion) {
        try {
            return db
                    .selector(UserProfile3.class)
                    .where(WhereBuilder.b(UserProfile3.NAME_USER_ID, "=", userId)
                            .and(UserProfile3.NAME_PROFILE_VERSION, "=", minVersion))
                    .findFirst();
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtils.d("UserProfileDBManager -> query, DbException. e:" +
                    exception.getMessage());
            return null;
        }
    }


    /**
     * Synchronized with the other writers, so the lookup, delete and save run as one step against
     * them; the query methods are not synchronized.
     */
    public synchronized void saveOrUpdate(UserProfile3 userProfile3) {
        if (userProfile3 == null) {
            return;
        }
        try {
            // Looks for any row of this user at this version or higher; if one exists,
            // deleteByUserId clears all of the user's rows, of every version, before the save.
            // Example: stored versions 4 and 5 and a new version-4 profile leave only the new row,
            // while a stored version 3 alone is kept beside a new version 4.
            UserProfile3 temp = queryByUserIdAndMinVersion(userProfile3.getUserid(),
                    userProfile3.getProfileVersion());
            if (temp != null) deleteByUserId(temp.getUserid());
            // A DbException from save is logged and the profile is not stored; if the delete above
            // succeeded, the user's earlier rows stay gone.
            db.save(userProfile3);
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.d("UserProfileDBManager -> saveOrUpdate, DbException. e:" +
                    e.getMessage());
        }
    }

    /** Stores [userProfile3] in place of the row of the same user and version. */
    public void save(UserProfile3 userProfile3) {
        saveOrUpdateByVersion(userProfile3);
    }

    public synchronized void saveOrUpdateByVersion(UserProfile3 userProfile3) {
        if (userProfile3 == null) {
            return;
        }
        try {
            UserProfile3 temp = queryByUserIdAndVersion(userProfile3.getUserid(),
                    userProfile3.getProfileVersion());
            // Deletes using the new profile's version, which the query guarantees equals temp's,
            // so rows of other versions of the same user are untouched.
            if (temp != null) deleteByUserIdAndVersion(temp.getUserid(), userProfile3.getProfileVersion());
            db.save(userProfile3);
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.d("UserProfileDBManager -> saveOrUpdate, DbException. e:" +
                    e.getMessage());
        }
    }


    /**
     * Removes every row with this user id, whatever its profile version; errors are only logged.
     */
    public final synchronized void deleteByUserId(Long userId) {
        try {
            db.delete(UserProfile3.class, WhereBuilder.b(UserProfile3.NAME_USER_ID, "=", userId));
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.d("UserProfileDBManager -> deleteRecordById, DbException. e:" +
                    e.getMessage());
        }
    }

    /**
     * Narrower than deleteByUserId: it removes only rows that match both user id and profile
     * version.
     */
    public final synchronized void deleteByUserIdAndVersion(Long userId, Integer profileVersion) {
        try {
            db.delete(UserProfile3.class, WhereBuilder.b(UserProfile3.NAME_USER_ID, "=", userId)
                    .and(UserProfile3.NAME_PROFILE_VERSION, "=", profileVersion));
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.d("UserProfileDBManager -> deleteRecordById, DbException. e:" +
                    e.getMessage());
        }
    }

}
