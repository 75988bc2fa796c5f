/*
 * Maps UserBean objects to rows of the USER_BEAN SQLite table through greenDAO's AbstractDao, with
 * the id as primary key. Properties describes the 32 columns by ordinal, and createTable and
 * dropTable manage the schema. The two bindValues overloads copy an entity into statement
 * parameters, and the two readEntity overloads copy a cursor row back into an entity. All of these
 * depend on one column order: ordinal n in Properties is column n in CREATE TABLE, parameter n+1
 * in bindValues and cursor index offset+n when reading, so adding or moving a column means
 * changing every one of them together. After an insert, updateKeyAfterInsert writes the generated
 * row id back into the entity.
 */
package com.telladex.lib_datas.sqlite.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telladex.lib_datas.sqlite.mytestdmo.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN".
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    /**
     * Must equal the table name hard-coded in the CREATE TABLE and DROP TABLE strings below;
     * renaming one without the others would point queries at a table that does not exist.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, the Java type, the entity field name, a primary-key flag
         * and the SQL column name, and query builders such as CloudData's use these constants to
         * name columns in WHERE clauses. Id is the only primary key; it is a boxed Long so that
         * null can mean the entity has no row yet, and its column is "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column name here is "realName" rather than an upper-case form, matching the CREATE
         * TABLE text; SQLite compares identifiers without regard to case, but the two strings
         * should still be kept alike.
         */
        public final static Property RealName = new Property(1, String.class, "realName", false, "realName");//真实姓名
        public final static Property Gender = new Property(2, String.class, "gender", false, "GENDER");//      性别
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");//昵称
        public final static Property Region = new Property(4, String.class, "region", false, "REGION");//地区
        /**
         * PHONE is declared UNIQUE in createTable, which is what lets CloudData.getUserDataByPhone
         * call unique() without a limit: at most one row can match a non-null phone, and inserting
         * a second row with the same phone fails the constraint.
         */
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");//绑定本地电话号码
        public final static Property IdCardNumber = new Property(6, String.class, "idCardNumber", false, "ID_CARD_NUMBER");//身份证号码
        public final static Property IdCardPic = new Property(7, String.class, "idCardPic", false, "ID_CARD_PIC");//双面身份证地址
        public final static Property IdCardPicByHand = new Property(8, String.class, "idCardPicByHand", false, "ID_CARD_PIC_BY_HAND");//手持身份证图片地址
        public final static Property Password = new Property(9, String.class, "password", false, "PASSWORD");//手机登录密码
        public final static Property Email = new Property(10, String.class, "email", false, "EMAIL");//电子邮件
        public final static Property RegisterTime = new Property(11, String.class, "registerTime", false, "REGISTER_TIME");//客户注册(创建)时间
        public final static Property LatestLoginTime = new Property(12, String.class, "latestLoginTime", false, "LATEST_LOGIN_TIME");//最近登录（修改）时间
        /**
         * Primitive long, so the column is INTEGER NOT NULL, bindValues always binds it and
         * readEntity reads it without a null check; an entity with no logins stores 0.
         */
        public final static Property LoginTimes = new Property(13, long.class, "loginTimes", false, "LOGIN_TIMES");//登录次数

        public final static Property Avatar = new Property(14, String.class, "avatar", false, "AVATAR");//头像地址
        public final static Property ReceiveAddress = new Property(15, String.class, "receiveAddress", false, "RECEIVE_ADDRESS");//收货地址

        /**
         * The device fields from PhoneBrand through DeviceInfo, width and height included, are all
         * String and stored as TEXT, so they are bound with bindString and read with getString.
         */
        public final static Property PhoneBrand = new Property(16, String.class, "phoneBrand", false, "PHONE_BRAND");//手机品牌
        public final static Property PhoneModel = new Property(17, String.class, "phoneModel", false, "PHONE_MODEL");//手机型号
        public final static Property BuildLevel = new Property(18, String.class, "buildLevel", false, "BUILD_LEVEL");//系统版本
        public final static Property BuildVersion = new Property(19, String.class, "buildVersion", false, "BUILD_VERSION");//系统版本号
        public final static Property DeviceId = new Property(20, String.class, "deviceId", false, "DEVICE_ID");//设备id
        public final static Property DeviceWidth = new Property(21, String.class, "deviceWidth", false, "DEVICE_WIDTH");//设备宽
        public final static Property DeviceHeight = new Property(22, String.class, "deviceHeight", false, "DEVICE_HEIGHT");//设备高
        public final static Property DeviceInfo = new Property(23, String.class, "deviceInfo", false, "DEVICE_INFO");//设备信息
        /**
         * The field name string starts with a capital letter, unlike the others; it is used as it
         * stands, and the column is OPERATOR_TYPE.
         */
        public final static Property OperatorType = new Property(24, String.class, "OperatorType", false, "OPERATOR_TYPE");//运营商

        /**
         * Primitive int stored in an INTEGER NOT NULL column; bindValues widens it to long and
         * readEntity reads it back with getInt. CloudData.getUserDataByPosStatus filters on it,
         * and since the column is not unique that query adds limit(1).
         */
        public final static Property IsBigPosSuccessStatus = new Property(25, int.class, "isBigPosSuccessStatus", false, "IS_BIG_POS_SUCCESS_STATUS");//大POSstatus
        public final static Property MerchantName = new Property(26, String.class, "merchantName", false, "MERCHANT_NAME");//商户名称
        public final static Property MerchantOther = new Property(27, String.class, "merchantOther", false, "MERCHANT_OTHER");//商户其他信息

        public final static Property Voucher = new Property(28, String.class, "voucher", false, "VOUCHER");//凭证
        public final static Property Apptype = new Property(29, String.class, "apptype", false, "APPTYPE");//apptype

        public final static Property Uuid = new Property(30, String.class, "uuid", false, "UUID");//设备uuid
        /**
         * Token has the last ordinal, 31, so the table has 32 columns and the highest statement
         * parameter is 32.
         */
        public final static Property Token = new Property(31, String.class, "token", false, "TOKEN");//token

    }


    /**
     * Builds the DAO from the table configuration alone, with no session attached.
     */
    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO tied to a DaoSession, passing both on to AbstractDao.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "USER_BEAN", so
        // calling it on a database that already has the table does nothing; with false an existing
        // table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order because readEntity reads by position. "_id" is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so it is the SQLite row id, and a row inserted with a
        // NULL id gets a new value that is never reused from deleted rows. LOGIN_TIMES and
        // IS_BIG_POS_SUCCESS_STATUS are NOT NULL to match their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"realName\" TEXT," + //1: realName
                "\"GENDER\" TEXT," + //2: gender
                "\"NICKNAME\" TEXT," + //3: nickname
                "\"REGION\" TEXT," + //4: region
                "\"PHONE\" TEXT UNIQUE ," + //5: phone
                "\"ID_CARD_NUMBER\" TEXT," + //6: idCardNumber
                "\"ID_CARD_PIC\" TEXT," + //7: idCardPic
                "\"ID_CARD_PIC_BY_HAND\" TEXT," + //8: idCardPicByHand
                "\"PASSWORD\" TEXT," + //9: password
                "\"EMAIL\" TEXT," + //10: email
                "\"REGISTER_TIME\" TEXT," + //11: registerTime
                "\"LATEST_LOGIN_TIME\" TEXT," + //12: latestLoginTime
                "\"LOGIN_TIMES\" INTEGER NOT NULL ," + //13: loginTimes

                "\"AVATAR\" TEXT," + //14: avatar
                "\"RECEIVE_ADDRESS\" TEXT," + //15: receiveAddress
                "\"PHONE_BRAND\" TEXT," + //16: phoneBrand
                "\"PHONE_MODEL\" TEXT," + //17: phoneModel
                "\"BUILD_LEVEL\" TEXT," + //18: buildLevel
                "\"BUILD_VERSION\" TEXT," + //19: buildVersion
                "\"DEVICE_ID\" TEXT," + //20: deviceId
                "\"DEVICE_WIDTH\" TEXT," + //21: deviceWidth
                "\"DEVICE_HEIGHT\" TEXT," + //22: deviceHeight
                "\"DEVICE_INFO\" TEXT," + //23: deviceInfo
                "\"OPERATOR_TYPE\" TEXT," + //24: operatorType
                "\"IS_BIG_POS_SUCCESS_STATUS\" INTEGER NOT NULL ," + //25: isBigPosSuccessStatus
                "\"MERCHANT_NAME\" TEXT," + //26: merchantName
                "\"MERCHANT_OTHER\" TEXT," + //27: MERCHANT_OTHER
                "\"VOUCHER\" TEXT," + //28: VOUCHER
                "\"APPTYPE\" TEXT," + //29: APPTYPE
                "\"UUID\" TEXT," + //30: UUID
                "\"TOKEN\" TEXT);"); //31: TOKEN
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "USER_BEAN", which is silent when
        // the table is absent, while false makes execSQL fail in that case. Either way all stored
        // user rows are removed along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills greenDAO's generic DatabaseStatement from the entity; parameter i holds the property
     * with ordinal i-1 because statement parameters start at 1, e.g. phone (ordinal 5) goes to
     * parameter 6. The SQLiteStatement overload below must bind the same values at the same
     * indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Statements can be reused across entities, and every nullable field is bound only when
        // non-null; clearing first resets all parameters to NULL, so a null field here stores NULL
        // instead of the value left from the previous entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which on insert lets SQLite assign the row id; a
        // non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String realNameTetx = entity.getRealName();
        if (realNameTetx != null) {
            stmt.bindString(2, realNameTetx);
        }

        String genderTetx = entity.getGender();
        if (genderTetx != null) {
            stmt.bindString(3, genderTetx);
        }

        String nicknameTetx = entity.getNickname();
        if (nicknameTetx != null) {
            stmt.bindString(4, nicknameTetx);
        }

        String regionTetx = entity.getRegion();
        if (regionTetx != null) {
            stmt.bindString(5, regionTetx);
        }
        // A null phone is stored as NULL; SQLite's UNIQUE constraint lets any number of rows hold
        // NULL, so only non-null phones must differ.
        String phoneText = entity.getPhone();
        if (phoneText != null) {
            stmt.bindString(6, phoneText);
        }
        String idCardNumberText = entity.getIdCardNumber();
        if (idCardNumberText != null) {
            stmt.bindString(7, idCardNumberText);
        }

        String idCardPicText = entity.getIdCardPic();
        if (idCardPicText != null) {
            stmt.bindString(8, idCardPicText);
        }
        String getIdCardPicByHand = entity.getIdCardPicByHand();
        if (getIdCardPicByHand != null) {
            stmt.bindString(9, getIdCardPicByHand);
        }


        String passwordText = entity.getPassword();
        if (passwordText != null) {
            stmt.bindString(10, passwordText);
        }
        String emailText = entity.getEmail();
        if (emailText != null) {
            stmt.bindString(11, emailText);
        }
        String registerTimeText = entity.getRegisterTime();
        if (registerTimeText != null) {
            stmt.bindString(12, registerTimeText);
        }
        String latestLoginTimeText = entity.getLatestLoginTime();
        if (latestLoginTimeText != null) {
            stmt.bindString(13, latestLoginTimeText);
        }

        // Bound unconditionally because the primitive cannot be null and the column is NOT NULL.
        stmt.bindLong(14, entity.getLoginTimes());


        String avatarText = entity.getAvatar();
        if (avatarText != null) {
            stmt.bindString(15, avatarText);
        }
        String receiveAddressText = entity.getReceiveAddress();
        if (receiveAddressText != null) {
            stmt.bindString(16, receiveAddressText);
        }


        //获取手机品牌手机型号系统版本系统版本号设备id设备宽高设备内容获取
        String getPhoneBrandText = entity.getPhoneBrand();
        if (getPhoneBrandText != null) {
            stmt.bindString(17, getPhoneBrandText);
        }
        String getPhoneModelText = entity.getPhoneModel();
        if (getPhoneModelText != null) {
            stmt.bindString(18, getPhoneModelText);
        }
        String getBuildLevelText = entity.getBuildLevel();
        if (getBuildLevelText != null) {
            stmt.bindString(19, getBuildLevelText);
        }
        String getBuildVersionText = entity.getBuildVersion();
        if (getBuildVersionText != null) {
            stmt.bindString(20, getBuildVersionText);
        }
        String getDeviceIdText = entity.getDeviceId();
        if (getDeviceIdText != null) {
            stmt.bindString(21, getDeviceIdText);
        }
        String getDeviceWidthText = entity.getDeviceWidth();
        if (getDeviceWidthText != null) {
            stmt.bindString(22, getDeviceWidthText);
        }
        String getDeviceHeightText = entity.getDeviceHeight();
        if (getDeviceHeightText != null) {
            stmt.bindString(23, getDeviceHeightText);
        }
        String getDeviceInfoText = entity.getDeviceInfo();
        if (getDeviceInfoText != null) {
            stmt.bindString(24, getDeviceInfoText);
        }
        //运营商
        String getOperatorTypeText = entity.getOperatorType();
        if (getOperatorTypeText != null) {
            stmt.bindString(25, getOperatorTypeText);
        }
        // The int status is widened to long for bindLong; like loginTimes it is always bound.
        stmt.bindLong(26, entity.getIsBigPosSuccessStatus());

        String getMerchantNameText = entity.getMerchantName();
        if (getMerchantNameText != null) {
            stmt.bindString(27, getMerchantNameText);
        }

        String MERCHANT_OTHER = entity.getMerchantOther();
        if (MERCHANT_OTHER != null) {
            stmt.bindString(28, MERCHANT_OTHER);
        }

        String VOUCHER = entity.getVoucher();
        if (VOUCHER != null) {
            stmt.bindString(29, VOUCHER);
        }

        String APPTYPE = entity.getApptype();
        if (APPTYPE != null) {
            stmt.bindString(30, APPTYPE);
        }

        String UUID = entity.getUuid();
        if (UUID != null) {
            stmt.bindString(31, UUID);
        }
        String TOKEN = entity.getToken();
        if (TOKEN != null) {
            // Token binds to parameter 32, the last one; a new column would take parameter 33 here
            // and in the other overload.
            stmt.bindString(32, TOKEN);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's native SQLiteStatement; any
     * change to indexes or fields must be made in both so both statement kinds write the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Clears old bindings for the same reason as the other overload, so skipped null fields
        // end up NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String realNameTetx = entity.getRealName();
        if (realNameTetx != null) {
            stmt.bindString(2, realNameTetx);
        }

        String genderTetx = entity.getGender();
        if (genderTetx != null) {
            stmt.bindString(3, genderTetx);
        }

        String nicknameTetx = entity.getNickname();
        if (nicknameTetx != null) {
            stmt.bindString(4, nicknameTetx);
        }

        String regionTetx = entity.getRegion();
        if (regionTetx != null) {
            stmt.bindString(5, regionTetx);
        }

        String phoneText = entity.getPhone();
        if (phoneText != null) {
            stmt.bindString(6, phoneText);
        }
        String idCardNumberText = entity.getIdCardNumber();
        if (idCardNumberText != null) {
            stmt.bindString(7, idCardNumberText);
        }

        String idCardPicText = entity.getIdCardPic();
        if (idCardPicText != null) {
            stmt.bindString(8, idCardPicText);
        }
        String getIdCardPicByHand = entity.getIdCardPicByHand();
        if (getIdCardPicByHand != null) {
            stmt.bindString(9, getIdCardPicByHand);
        }

        String passwordText = entity.getPassword();
        if (passwordText != null) {
            stmt.bindString(10, passwordText);
        }

        String emailText = entity.getEmail();
        if (emailText != null) {
            stmt.bindString(11, emailText);
        }


        String registerTimeText = entity.getRegisterTime();
        if (registerTimeText != null) {
            stmt.bindString(12, registerTimeText);
        }
        String latestLoginTimeText = entity.getLatestLoginTime();
        if (latestLoginTimeText != null) {
            stmt.bindString(13, latestLoginTimeText);
        }

        // Always bound, matching the NOT NULL column.
        stmt.bindLong(14, entity.getLoginTimes());

        String avatarText = entity.getAvatar();
        if (avatarText != null) {
            stmt.bindString(15, avatarText);
        }

        String receiveAddressText = entity.getReceiveAddress();
        if (receiveAddressText != null) {
            stmt.bindString(16, receiveAddressText);
        }

        //获取手机品牌手机型号系统版本系统版本号设备id设备宽高设备内容获取
        String getPhoneBrandText = entity.getPhoneBrand();
        if (getPhoneBrandText != null) {
            stmt.bindString(17, getPhoneBrandText);
        }
        String getPhoneModelText = entity.getPhoneModel();
        if (getPhoneModelText != null) {
            stmt.bindString(18, getPhoneModelText);
        }
        String getBuildLevelText = entity.getBuildLevel();
        if (getBuildLevelText != null) {
            stmt.bindString(19, getBuildLevelText);
        }
        String getBuildVersionText = entity.getBuildVersion();
        if (getBuildVersionText != null) {
            stmt.bindString(20, getBuildVersionText);
        }
        String getDeviceIdText = entity.getDeviceId();
        if (getDeviceIdText != null) {
            stmt.bindString(21, getDeviceIdText);
        }
        String getDeviceWidthText = entity.getDeviceWidth();
        if (getDeviceWidthText != null) {
            stmt.bindString(22, getDeviceWidthText);
        }
        String getDeviceHeightText = entity.getDeviceHeight();
        if (getDeviceHeightText != null) {
            stmt.bindString(23, getDeviceHeightText);
        }
        String getDeviceInfoText = entity.getDeviceInfo();
        if (getDeviceInfoText != null) {
            stmt.bindString(24, getDeviceInfoText);
        }
        //运营商
        String getOperatorTypeText = entity.getOperatorType();
        if (getOperatorTypeText != null) {
            stmt.bindString(25, getOperatorTypeText);
        }
        // Always bound; the int is widened to long.
        stmt.bindLong(26, entity.getIsBigPosSuccessStatus());

        String getMerchantNameText = entity.getMerchantName();
        if (getMerchantNameText != null) {
            stmt.bindString(27, getMerchantNameText);
        }

        String MERCHANT_OTHER = entity.getMerchantOther();
        if (MERCHANT_OTHER != null) {
            stmt.bindString(28, MERCHANT_OTHER);
        }

        String VOUCHER = entity.getVoucher();
        if (VOUCHER != null) {
            stmt.bindString(29, VOUCHER);
        }

        String APPTYPE = entity.getApptype();
        if (APPTYPE != null) {
            stmt.bindString(30, APPTYPE);
        }

        String UUID = entity.getUuid();
        if (UUID != null) {
            stmt.bindString(31, UUID);
        }
        String TOKEN = entity.getToken();
        if (TOKEN != null) {
            stmt.bindString(32, TOKEN);
        }
    }

    /**
     * Reads only the primary key, found at the start of this entity's columns; offset is where
     * those columns begin in the cursor, and a NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing every column to the UserBean constructor in ordinal
        // order; each nullable column becomes null when NULL, while loginTimes and the status are
        // read with getLong and getInt without a check because their columns are NOT NULL. Offset
        // shifts all indexes when the cursor holds other columns first, e.g. offset 3 reads phone
        // from index 8.
        UserBean entity = new UserBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // realName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gender
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // region
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // idCardNumber
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // idCardPic
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // idCardPic手持
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // password
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // email
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // registerTime
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // latestLoginTime
                cursor.getLong(offset + 13), // loginTimes
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // avatar
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // RECEIVE_ADDRESS

                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), //   手机品牌
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), //   手机型号
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), //   系统版本
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), //   系统版本号
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), //   设备id
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), //   设备宽
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), //   设备高
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), //   设备内容
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), //   运营商
                cursor.getInt(offset + 25),


                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), //   商户名称
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), //   MERCHANT_OTHER
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), //   VOUCHER
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), //   APPTYPE
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), //   UUID
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31) //   TOKEN

        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor row instead of creating one,
     * with the same offsets and null handling as the other readEntity; a column added to one must
     * be added to both.
     */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRealName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdCardNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIdCardPic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIdCardPicByHand(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));

        entity.setPassword(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEmail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));

        entity.setRegisterTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLatestLoginTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // No null check: the NOT NULL column always holds a number.
        entity.setLoginTimes(cursor.getLong(offset + 13));
        entity.setAvatar(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReceiveAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));

        entity.setPhoneBrand(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));//手机品牌
        entity.setPhoneModel(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));//手机型号
        entity.setBuildLevel(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));//系统版本
        entity.setBuildVersion(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));//系统版本号
        entity.setDeviceId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));//设备id
        entity.setDeviceWidth(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));//设备宽
        entity.setDeviceHeight(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));//设备高
        entity.setDeviceInfo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));//设备内容
        entity.setOperatorType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));//运营商
        // Read with getInt to match the int field; the column is also NOT NULL, so no null check.
        entity.setIsBigPosSuccessStatus(cursor.getInt(offset + 25));



        entity.setMerchantName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));//getMerchantName
        entity.setMerchantOther(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));//getMerchantOther
        entity.setVoucher(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));//VOUCHER
        entity.setApptype(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));//APPTYPE
        entity.setUuid(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));//UUID
        entity.setToken(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));//TOKEN



    }

    /**
     * Called after an insert with the SQLite row id; since _id is INTEGER PRIMARY KEY the row id
     * is the id, so it is stored in the entity and returned as the key. For example, inserting an
     * entity with a null id that SQLite places at row 7 leaves entity.getId() equal to 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {

        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the id, or null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(UserBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, from an insert or a read; unlike getKey it calls
     * entity.getId() directly, so the entity must not be null.
     */
    @Override
    public boolean hasKey(UserBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells greenDAO the entity objects may be changed in place, such as receiving
     * their new id through updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
