/*
 * Defines and opens a Room SQLite database with four tables (accounts, cached responses, events
 * and per-event locks) at schema version 3, and hands out one lazily built DAO for it.
 * createOpenHelper wraps an anonymous RoomOpenHelper.Delegate that creates or drops the tables,
 * turns on foreign keys at open, clears certain triggers before migrating, and checks the live
 * schema column by column against the expected one. The invalidation tracker watches the same four
 * tables. One column name in the events check is produced at run time by decryptString, a
 * sixteen-round block decoder that runs under a lock shared through static fields of StringCipher.
 */
package com.prirero.android.domain.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import o.DataAccess;
import o.PrireRoDao;
import o.StringCipher;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrireRoDB_Impl extends PrireRoDB {
  // Eighteen subkeys for decryptString: indexes 0 to 15 feed the sixteen rounds, and 16 and 17 are
  // applied after the last round. The array is only ever cloned, never written.
  private static int[] sKeyTable = {608580093, 576819552, -1758204386, -1359603153,
      -810016767, -1553310096, 22342262, -283811384, -1670231834, -1617478748, -1621107276, -1970051502,
      -925188351, -1186183365, -1476964274, -1744159335, 1248500518, -302765980};

  // Null until the first prireRoDao call builds it; afterwards the same PrireRoDao is returned to
  // every caller.
  private volatile DataAccess _prireRoDao;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version; opening a file at another version routes
    // through Room's migration path, which calls onPreMigrate and then onValidateSchema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // Rows are keyed by id alone, so inserting an existing id conflicts unless the DAO chooses
        // a conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
        // The composite key allows one cached row per endpoint and appEIDPID pair; the separate
        // index serves lookups by appEIDPID alone, which the composite key cannot serve because
        // appEIDPID is its second column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)");
        // appEIDPID is the primary key here, which lets event_locks reference it: SQLite requires
        // a foreign key's parent column to be unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `i18n` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))");
        // With foreign keys on, deleting an events row also deletes every lock row pointing at its
        // appEIDPID, while updates to the parent key are not propagated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the identity hash passed to RoomOpenHelper below; Room
        // compares the two on open, so editing the schema without changing both makes existing
        // databases fail to open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '69f96150777615f5d00e80c0a3f800a1')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table survives and is overwritten
        // by the INSERT OR REPLACE when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `responses`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `event_locks`");
        if (PrireRoDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PrireRoDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PrireRoDB_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (PrireRoDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PrireRoDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PrireRoDB_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        PrireRoDB_Impl.this.mDatabase = _db;
        // SQLite leaves foreign key enforcement off for every new connection, so without this the
        // ON DELETE CASCADE on event_locks would never fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Runs after mDatabase is set, so the tracker is initialised against the connection that
        // was just opened.
        PrireRoDB_Impl.this.internalInitInvalidationTracker(_db);
        if (PrireRoDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PrireRoDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PrireRoDB_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drop leftover FTS content sync triggers before migrating
        final ArrayList<String> _existingTriggers = new ArrayList<String>();
        // Trigger names are all read and the cursor closed before any DROP runs, so sqlite_master
        // is not changed while it is still being iterated.
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _existingTriggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _existingTriggers) {
          // Triggers with any other name prefix are left in place.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, type affinity, not-null flag, primary key position (0 for none,
        // 1 and up for the order within the key), default value and a source flag; all of these
        // take part in the equals check at 121.
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(11);
        _columnsAccounts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAccounts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("branding", new TableInfo.Column("branding", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("endpoint", new TableInfo.Column("endpoint", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("credentials", new TableInfo.Column("credentials", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("expired", new TableInfo.Column("expired", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("lastInvitationRefresh", new TableInfo.Column("lastInvitationRefresh", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("maxRefreshDelay", new TableInfo.Column("maxRefreshDelay", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        // Reads the columns, foreign keys and indices that the opened file actually holds, for
        // comparison with the expected description.
        final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
        if (! _infoAccounts.equals(_existingAccounts)) {
          // Tables are checked in order and the first mismatch returns at once, so later tables
          // are not examined; the message names the entity class and prints both descriptions to
          // show the difference.
          return new RoomOpenHelper.ValidationResult(false, "accounts(com.prirero.android.domain.db.dto.DBAccount).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(4);
        // Positions 1 and 2 must follow the order in PRIMARY KEY(`endPoint`, `appEIDPID`);
        // swapping them would fail validation even though the same two columns are keyed.
        _columnsResponses.put("endPoint", new TableInfo.Column("endPoint", "TEXT", true, 1, null, 1));
        _columnsResponses.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 2, null, 1));
        _columnsResponses.put("paramsHash", new TableInfo.Column("paramsHash", "INTEGER", true, 0, null, 1));
        _columnsResponses.put("responseJson", new TableInfo.Column("responseJson", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(1);
        _indicesResponses.add(new TableInfo.Index("index_responses_appEIDPID", false, Arrays.asList("appEIDPID")));
        final TableInfo _infoResponses = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        final TableInfo _existingResponses = TableInfo.read(_db, "responses");
        if (! _infoResponses.equals(_existingResponses)) {
          return new RoomOpenHelper.ValidationResult(false, "responses(com.prirero.android.domain.db.dto.DBCachedResponse).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(27);
        _columnsEvents.put("eid", new TableInfo.Column("eid", "TEXT", true, 0, null, 1));
        _columnsEvents.put("pid", new TableInfo.Column("pid", "TEXT", true, 0, null, 1));
        _columnsEvents.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 1, null, 1));
        _columnsEvents.put("actCode", new TableInfo.Column("actCode", "TEXT", true, 0, null, 1));
        _columnsEvents.put("authKey", new TableInfo.Column("authKey", "TEXT", true, 0, null, 1));
        _columnsEvents.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", true, 0, null, 1));
        _columnsEvents.put("isActivating", new TableInfo.Column("isActivating", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("isInvitation", new TableInfo.Column("isInvitation", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("isTestEvent", new TableInfo.Column("isTestEvent", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("languages", new TableInfo.Column("languages", "TEXT", true, 0, null, 1));
        _columnsEvents.put("mixPanelPID", new TableInfo.Column("mixPanelPID", "TEXT", true, 0, null, 1));
        _columnsEvents.put("activationUUID", new TableInfo.Column("activationUUID", "TEXT", true, 0, null, 1));
        _columnsEvents.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, 1));
        _columnsEvents.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, 1));
        _columnsEvents.put("nodeUrl", new TableInfo.Column("nodeUrl", "TEXT", true, 0, null, 1));
        _columnsEvents.put("parentEvent", new TableInfo.Column("parentEvent", "TEXT", true, 0, null, 1));
        _columnsEvents.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
        _columnsEvents.put("eventDescription", new TableInfo.Column("eventDescription", "TEXT", true, 0, null, 1));
        _columnsEvents.put("eventSettings", new TableInfo.Column("eventSettings", "TEXT", true, 0, null, 1));
        _columnsEvents.put("eventConfig", new TableInfo.Column("eventConfig", "TEXT", true, 0, null, 1));
        // The key and the Column name both come from decryptString on the same two-int array and
        // the same length expression, so they must decode to the same text for the map key to
        // match its column; intern returns the canonical String instance.
        _columnsEvents.put(decryptString(new int[]{-1083876353, 1854491606}, 4 - TextUtils.indexOf("", "", 0, 0)).intern(),
            new TableInfo.Column(decryptString(new int[]{-1083876353, 1854491606}, Color.argb(0, 0, 0, 0) + 4).intern(), "TEXT", true, 0, null, 1));
        _columnsEvents.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, 1));
        _columnsEvents.put("timeZoneName", new TableInfo.Column("timeZoneName", "TEXT", true, 0, null, 1));
        _columnsEvents.put("stage", new TableInfo.Column("stage", "TEXT", true, 0, null, 1));
        _columnsEvents.put("activeEvent", new TableInfo.Column("activeEvent", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("isActivationStoryboardChecked", new TableInfo.Column("isActivationStoryboardChecked", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("streamID3Enabled", new TableInfo.Column("streamID3Enabled", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (! _infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.prirero.android.domain.data.model.PrireRoEvent).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsEventLocks = new HashMap<String, TableInfo.Column>(5);
        _columnsEventLocks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEventLocks.put("appEIDPID", new TableInfo.Column("appEIDPID", "TEXT", true, 0, null, 1));
        _columnsEventLocks.put("areBiometricsEnabled", new TableInfo.Column("areBiometricsEnabled", "INTEGER", true, 0, null, 1));
        _columnsEventLocks.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, 1));
        _columnsEventLocks.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLocks = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments run referenced table, on-delete action, on-update action, local columns
        // and referenced columns, which matches the ON DELETE CASCADE ON UPDATE NO ACTION clause
        // at 44.
        _foreignKeysEventLocks.add(new TableInfo.ForeignKey("events", "CASCADE", "NO ACTION", Arrays.asList("appEIDPID"), Arrays.asList("appEIDPID")));
        final HashSet<TableInfo.Index> _indicesEventLocks = new HashSet<TableInfo.Index>(1);
        _indicesEventLocks.add(new TableInfo.Index("index_event_locks_appEIDPID", false, Arrays.asList("appEIDPID")));
        final TableInfo _infoEventLocks = new TableInfo("event_locks", _columnsEventLocks, _foreignKeysEventLocks, _indicesEventLocks);
        final TableInfo _existingEventLocks = TableInfo.read(_db, "event_locks");
        if (! _infoEventLocks.equals(_existingEventLocks)) {
          return new RoomOpenHelper.ValidationResult(false, "event_locks(com.prirero.android.domain.db.dto.DBEventLock).\n"
                  + " Expected:\n" + _infoEventLocks + "\n"
                  + " Found:\n" + _existingEventLocks);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "69f96150777615f5d00e80c0a3f800a1", "1c7a7e290cb165c6c5a29d1e4392b89d");
    // The callback is attached to a plain configuration and the factory supplied in the Room
    // configuration builds the real helper, so open, create and upgrade events all come back
    // through the delegate above.
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = SupportSQLiteOpenHelper.Configuration.builder(_context);
    _configBuilder.name(configuration.name);
    _configBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _configBuilder.build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match the created tables exactly; no shadow tables or views are
    // registered, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"accounts", "responses", "events", "event_locks"});
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks that every converter class listed for a DAO has been provided to the database
    // before that DAO is used.
    final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<Class<?>, List<Class<?>>>();
    // DataAccess is the only DAO type registered.
    _typesMap.put(DataAccess.class, PrireRoDao.dependencies());
    return _typesMap;
  }

  @Override
  public final DataAccess prireRoDao() {
    // The fast path skips locking once the DAO exists. The field is volatile (33) so a thread that
    // sees it non-null also sees a fully constructed PrireRoDao.
    if (_prireRoDao != null) {
      return _prireRoDao;
    } else {
      synchronized(this) {
        if(_prireRoDao == null) {
          _prireRoDao = new PrireRoDao(this);
        }
        return _prireRoDao;
      }
    }
  }

  // Decodes a string stored as packed 32-bit blocks
  private static String decryptString(int[] encoded, int length) {
    // Assigned inside the synchronized block and returned after the lock is released.
    String result;
    // The working state lives in static fields of StringCipher, so every call takes this
    // lock. Without it, two concurrent decodes would overwrite each other's halves and counter.
    synchronized (StringCipher.lock) {
      char[] block = new char[4];
      // Each pair of ints becomes one block of four chars, so output holds two chars per int; for
      // example, a two-int array yields four chars. An odd-length array would make encoded[index +
      // 1] go out of bounds on the last block.
      char[] output = new char[encoded.length << 1];
      // The key table is cloned so whatever StringCipher.AudioAttributesCompatParcelizer
      // does to keys leaves the static sKeyTable unchanged for the next call.
      int[] keys = sKeyTable.clone();
      StringCipher.index = 0;
      while (StringCipher.index < encoded.length) {
        // Each int is split into its high and low 16 bits; (char) keeps just the low 16 bits of
        // the shifted value.
        block[0] = (char) (encoded[StringCipher.index] >> 16);
        block[1] = (char) encoded[StringCipher.index];
        block[2] = (char) (encoded[StringCipher.index + 1] >> 16);
        block[3] = (char) encoded[StringCipher.index + 1];
        // Rebuilding from chars, which are unsigned, restores the original 32 bits exactly, with
        // no sign extension to undo.
        StringCipher.left = (block[0] << 16) + block[1];
        StringCipher.right = (block[2] << 16) + block[3];
        // The same keys array goes into transformKey before and after every block, so any change
        // it makes carries into the next block; blocks are therefore processed strictly in order
        // from index 0.
        StringCipher.transformKey(keys);
        for (int round = 0; round < 16; round++) {
          // Each round XORs a subkey into left, mixes the result through roundFunction into right,
          // then swaps the halves.
          StringCipher.right = StringCipher.roundFunction(StringCipher.left ^= keys[round])
              ^ StringCipher.right;
          int swap = StringCipher.left;
          StringCipher.left = StringCipher.right;
          StringCipher.right = swap;
        }
        // This swap cancels the swap made by the final round, so right ends up as the pre-swap
        // left XOR keys[16], overwriting the plain assignment just above it.
        int last = StringCipher.left;
        StringCipher.left = StringCipher.right;
        StringCipher.right = last;
        StringCipher.right = last ^ keys[16];
        StringCipher.left ^= keys[17];
        // The unsigned shift >>> moves the high half down without sign bits; the char cast would
        // discard them anyway.
        block[0] = (char) (StringCipher.left >>> 16);
        block[1] = (char) StringCipher.left;
        block[2] = (char) (StringCipher.right >>> 16);
        block[3] = (char) StringCipher.right;
        StringCipher.transformKey(keys);
        // A block starting at int index i lands at chars 2i to 2i+3; index moves by 2 per block,
        // so the char offset moves by 4 and blocks never overlap.
        output[StringCipher.index << 1] = block[0];
        output[(StringCipher.index << 1) + 1] = block[1];
        output[(StringCipher.index << 1) + 2] = block[2];
        output[(StringCipher.index << 1) + 3] = block[3];
        StringCipher.index += 2;
      }
      // length picks a prefix of the decoded chars, dropping any padding in the last block; a
      // length larger than twice the array length makes the String constructor throw.
      result = new String(output, 0, length);
    }
    return result;
  }
}
