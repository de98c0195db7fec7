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

import o.DialogFragment;
import o.ObjectCodec;
import o.access$200;
import o.dismissInternal;
import o.getInsetDodgeRect;
import o.getJsonFactory;
import o.getLeftDecorationWidth;
import o.getOrderedChildIndex;
import o.onEdgeDragStarted;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrireRoDB_Impl extends PrireRoDB {
  private static int[] sKeyTable = {608580093, 576819552, -1758204386, -1359603153,
      -810016767, -1553310096, 22342262, -283811384, -1670231834, -1617478748, -1621107276, -1970051502,
      -925188351, -1186183365, -1476964274, -1744159335, 1248500518, -302765980};

  private volatile getJsonFactory _prireRoDao;

  @Override
  public final access$200 read(getInsetDodgeRect.read configuration) {
    final onEdgeDragStarted _openCallback = new onEdgeDragStarted(configuration, new onEdgeDragStarted.read(3) {
      @Override
      public final void read(dismissInternal _db) {
        _db.read("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `branding` TEXT, `endpoint` TEXT, `credentials` TEXT NOT NULL, `expired` INTEGER NOT NULL, `identifier` TEXT, `lastInvitationRefresh` TEXT, `maxRefreshDelay` INTEGER NOT NULL, `metaData` TEXT, `token` TEXT, PRIMARY KEY(`id`))");
        _db.read("CREATE TABLE IF NOT EXISTS `responses` (`endPoint` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `paramsHash` INTEGER NOT NULL, `responseJson` TEXT, PRIMARY KEY(`endPoint`, `appEIDPID`))");
        _db.read("CREATE INDEX IF NOT EXISTS `index_responses_appEIDPID` ON `responses` (`appEIDPID`)");
        _db.read("CREATE TABLE IF NOT EXISTS `events` (`eid` TEXT NOT NULL, `pid` TEXT NOT NULL, `appEIDPID` TEXT NOT NULL, `actCode` TEXT NOT NULL, `authKey` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `isActivating` INTEGER NOT NULL, `isInvitation` INTEGER NOT NULL, `isTestEvent` INTEGER NOT NULL, `languages` TEXT NOT NULL, `mixPanelPID` TEXT NOT NULL, `activationUUID` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `manifest` TEXT NOT NULL, `nodeUrl` TEXT NOT NULL, `parentEvent` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `eventDescription` TEXT NOT NULL, `eventSettings` TEXT NOT NULL, `eventConfig` TEXT NOT NULL, `i18n` TEXT NOT NULL, `user` TEXT NOT NULL, `timeZoneName` TEXT NOT NULL, `stage` TEXT NOT NULL, `activeEvent` INTEGER NOT NULL, `isActivationStoryboardChecked` INTEGER NOT NULL, `streamID3Enabled` TEXT NOT NULL, PRIMARY KEY(`appEIDPID`))");
        _db.read("CREATE TABLE IF NOT EXISTS `event_locks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appEIDPID` TEXT NOT NULL, `areBiometricsEnabled` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `code` TEXT, FOREIGN KEY(`appEIDPID`) REFERENCES `events`(`appEIDPID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing the child key lets SQLite find matching event_locks rows on a cascade delete
        // without scanning the table. The check at 197 also expects this exact index.
        _db.read("CREATE INDEX IF NOT EXISTS `index_event_locks_appEIDPID` ON `event_locks` (`appEIDPID`)");
        _db.read("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the first hash string passed at 210. INSERT OR REPLACE
        // on the fixed id 42 keeps the table at a single row.
        _db.read("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '69f96150777615f5d00e80c0a3f800a1')");
      }

      @Override
      public final void AudioAttributesCompatParcelizer(dismissInternal _db) {
        // Only the four entity tables are dropped; room_master_table and its hash row stay.
        _db.read("DROP TABLE IF EXISTS `accounts`");
        _db.read("DROP TABLE IF EXISTS `responses`");
        _db.read("DROP TABLE IF EXISTS `events`");
        _db.read("DROP TABLE IF EXISTS `event_locks`");
        if (PrireRoDB_Impl.this.RemoteActionCompatParcelizer != null) {
          for (int _i = 0, _size = PrireRoDB_Impl.this.RemoteActionCompatParcelizer.size(); _i < _size; _i++) {
            PrireRoDB_Impl.this.RemoteActionCompatParcelizer.get(_i);
          }
        }
      }

      @Override
      public final void write() {
        if (PrireRoDB_Impl.this.RemoteActionCompatParcelizer != null) {
          for (int _i = 0, _size = PrireRoDB_Impl.this.RemoteActionCompatParcelizer.size(); _i < _size; _i++) {
            PrireRoDB_Impl.this.RemoteActionCompatParcelizer.get(_i);
          }
        }
      }

      @Override
      public final void write(dismissInternal _db) {
        PrireRoDB_Impl.this.AudioAttributesCompatParcelizer = _db;
        // SQLite leaves foreign key enforcement off for each new connection, so it is switched on
        // every time a connection is opened. This happens before any caller can write, so cascades
        // from events to event_locks apply.
        _db.read("PRAGMA foreign_keys = ON");
        PrireRoDB_Impl.this.RemoteActionCompatParcelizer(_db);
        if (PrireRoDB_Impl.this.RemoteActionCompatParcelizer != null) {
          for (int _i = 0, _size = PrireRoDB_Impl.this.RemoteActionCompatParcelizer.size(); _i < _size; _i++) {
            PrireRoDB_Impl.this.RemoteActionCompatParcelizer.get(_i);
          }
        }
      }

      @Override
      public final void IconCompatParcelizer(dismissInternal _db) {
        // Drop leftover FTS content sync triggers before migrating
        final ArrayList<String> _existingTriggers = new ArrayList<String>();
        // Trigger names are all collected and the cursor is closed before any DROP runs, so
        // sqlite_master is not changed while it is still being read.
        final Cursor _cursor = _db.RemoteActionCompatParcelizer("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _existingTriggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _existingTriggers) {
          // Only triggers with this prefix are dropped; every other trigger is kept.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            _db.read("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      // This compares the expected shape of each table with what is on disk and returns at the
      // first mismatch, so later tables are not checked. It returns true only when all four tables
      // match.
      @Override
      public final onEdgeDragStarted.RemoteActionCompatParcelizer RemoteActionCompatParcelizer(dismissInternal _db) {
        // The initial capacities equal the column counts: 11 here, and 4, 27 and 5 for the other
        // tables.
        final HashMap<String, DialogFragment.RemoteActionCompatParcelizer> _columnsAccounts = new HashMap<String, DialogFragment.RemoteActionCompatParcelizer>(11);
        // The boolean mirrors NOT NULL and the number is the column's position in the primary key
        // (0 if not part of it), following the CREATE TABLE at 40.
        _columnsAccounts.put("id", new DialogFragment.RemoteActionCompatParcelizer("id", "TEXT", true, 1, null, 1));
        _columnsAccounts.put("type", new DialogFragment.RemoteActionCompatParcelizer("type", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("branding", new DialogFragment.RemoteActionCompatParcelizer("branding", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("endpoint", new DialogFragment.RemoteActionCompatParcelizer("endpoint", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("credentials", new DialogFragment.RemoteActionCompatParcelizer("credentials", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("expired", new DialogFragment.RemoteActionCompatParcelizer("expired", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("identifier", new DialogFragment.RemoteActionCompatParcelizer("identifier", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("lastInvitationRefresh", new DialogFragment.RemoteActionCompatParcelizer("lastInvitationRefresh", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("maxRefreshDelay", new DialogFragment.RemoteActionCompatParcelizer("maxRefreshDelay", "INTEGER", true, 0, null, 1));
        _columnsAccounts.put("metaData", new DialogFragment.RemoteActionCompatParcelizer("metaData", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("token", new DialogFragment.RemoteActionCompatParcelizer("token", "TEXT", false, 0, null, 1));
        final HashSet<DialogFragment.AudioAttributesCompatParcelizer> _foreignKeysAccounts = new HashSet<DialogFragment.AudioAttributesCompatParcelizer>(0);
        final HashSet<DialogFragment.read> _indicesAccounts = new HashSet<DialogFragment.read>(0);
        final DialogFragment _infoAccounts = new DialogFragment("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final DialogFragment _existingAccounts = new DialogFragment("accounts",
            DialogFragment.IconCompatParcelizer(_db, "accounts"),
            DialogFragment.RemoteActionCompatParcelizer(_db, "accounts"),
            DialogFragment.AudioAttributesCompatParcelizer(_db, "accounts"));
        if (! _infoAccounts.equals(_existingAccounts)) {
          return new onEdgeDragStarted.RemoteActionCompatParcelizer(false, "accounts(com.prirero.android.domain.db.dto.DBAccount).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        final HashMap<String, DialogFragment.RemoteActionCompatParcelizer> _columnsResponses = new HashMap<String, DialogFragment.RemoteActionCompatParcelizer>(4);
        // Positions 1 and 2 follow the column order in PRIMARY KEY(`endPoint`, `appEIDPID`) at 41.
        // Swapping them here would make validation fail.
        _columnsResponses.put("endPoint", new DialogFragment.RemoteActionCompatParcelizer("endPoint", "TEXT", true, 1, null, 1));
        _columnsResponses.put("appEIDPID", new DialogFragment.RemoteActionCompatParcelizer("appEIDPID", "TEXT", true, 2, null, 1));
        _columnsResponses.put("paramsHash", new DialogFragment.RemoteActionCompatParcelizer("paramsHash", "INTEGER", true, 0, null, 1));
        _columnsResponses.put("responseJson", new DialogFragment.RemoteActionCompatParcelizer("responseJson", "TEXT", false, 0, null, 1));
        final HashSet<DialogFragment.AudioAttributesCompatParcelizer> _foreignKeysResponses = new HashSet<DialogFragment.AudioAttributesCompatParcelizer>(0);
        final HashSet<DialogFragment.read> _indicesResponses = new HashSet<DialogFragment.read>(1);
        _indicesResponses.add(new DialogFragment.read("index_responses_appEIDPID", false, Arrays.asList("appEIDPID")));
        final DialogFragment _infoResponses = new DialogFragment("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        final DialogFragment _existingResponses = new DialogFragment("responses",
            DialogFragment.IconCompatParcelizer(_db, "responses"),
            DialogFragment.RemoteActionCompatParcelizer(_db, "responses"),
            DialogFragment.AudioAttributesCompatParcelizer(_db, "responses"));
        if (! _infoResponses.equals(_existingResponses)) {
          return new onEdgeDragStarted.RemoteActionCompatParcelizer(false, "responses(com.prirero.android.domain.db.dto.DBCachedResponse).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        final HashMap<String, DialogFragment.RemoteActionCompatParcelizer> _columnsEvents = new HashMap<String, DialogFragment.RemoteActionCompatParcelizer>(27);
        _columnsEvents.put("eid", new DialogFragment.RemoteActionCompatParcelizer("eid", "TEXT", true, 0, null, 1));
        _columnsEvents.put("pid", new DialogFragment.RemoteActionCompatParcelizer("pid", "TEXT", true, 0, null, 1));
        _columnsEvents.put("appEIDPID", new DialogFragment.RemoteActionCompatParcelizer("appEIDPID", "TEXT", true, 1, null, 1));
        _columnsEvents.put("actCode", new DialogFragment.RemoteActionCompatParcelizer("actCode", "TEXT", true, 0, null, 1));
        _columnsEvents.put("authKey", new DialogFragment.RemoteActionCompatParcelizer("authKey", "TEXT", true, 0, null, 1));
        _columnsEvents.put("imgUrl", new DialogFragment.RemoteActionCompatParcelizer("imgUrl", "TEXT", true, 0, null, 1));
        _columnsEvents.put("isActivating", new DialogFragment.RemoteActionCompatParcelizer("isActivating", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("isInvitation", new DialogFragment.RemoteActionCompatParcelizer("isInvitation", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("isTestEvent", new DialogFragment.RemoteActionCompatParcelizer("isTestEvent", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("languages", new DialogFragment.RemoteActionCompatParcelizer("languages", "TEXT", true, 0, null, 1));
        _columnsEvents.put("mixPanelPID", new DialogFragment.RemoteActionCompatParcelizer("mixPanelPID", "TEXT", true, 0, null, 1));
        _columnsEvents.put("activationUUID", new DialogFragment.RemoteActionCompatParcelizer("activationUUID", "TEXT", true, 0, null, 1));
        _columnsEvents.put("privateKey", new DialogFragment.RemoteActionCompatParcelizer("privateKey", "TEXT", true, 0, null, 1));
        _columnsEvents.put("manifest", new DialogFragment.RemoteActionCompatParcelizer("manifest", "TEXT", true, 0, null, 1));
        _columnsEvents.put("nodeUrl", new DialogFragment.RemoteActionCompatParcelizer("nodeUrl", "TEXT", true, 0, null, 1));
        _columnsEvents.put("parentEvent", new DialogFragment.RemoteActionCompatParcelizer("parentEvent", "TEXT", true, 0, null, 1));
        _columnsEvents.put("categoryId", new DialogFragment.RemoteActionCompatParcelizer("categoryId", "TEXT", true, 0, null, 1));
        _columnsEvents.put("eventDescription", new DialogFragment.RemoteActionCompatParcelizer("eventDescription", "TEXT", true, 0, null, 1));
        _columnsEvents.put("eventSettings", new DialogFragment.RemoteActionCompatParcelizer("eventSettings", "TEXT", true, 0, null, 1));
        _columnsEvents.put("eventConfig", new DialogFragment.RemoteActionCompatParcelizer("eventConfig", "TEXT", true, 0, null, 1));
        // The key and the column name both decode the same two-int block with length 4, so they
        // always agree. The result must exactly equal a column of the CREATE TABLE at 43, or the
        // check at 183 fails.
        _columnsEvents.put(decryptString(new int[]{-1083876353, 1854491606}, 4 - TextUtils.indexOf("", "", 0, 0)).intern(),
            new DialogFragment.RemoteActionCompatParcelizer(decryptString(new int[]{-1083876353, 1854491606}, Color.argb(0, 0, 0, 0) + 4).intern(), "TEXT", true, 0, null, 1));
        _columnsEvents.put("user", new DialogFragment.RemoteActionCompatParcelizer("user", "TEXT", true, 0, null, 1));
        _columnsEvents.put("timeZoneName", new DialogFragment.RemoteActionCompatParcelizer("timeZoneName", "TEXT", true, 0, null, 1));
        _columnsEvents.put("stage", new DialogFragment.RemoteActionCompatParcelizer("stage", "TEXT", true, 0, null, 1));
        _columnsEvents.put("activeEvent", new DialogFragment.RemoteActionCompatParcelizer("activeEvent", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("isActivationStoryboardChecked", new DialogFragment.RemoteActionCompatParcelizer("isActivationStoryboardChecked", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("streamID3Enabled", new DialogFragment.RemoteActionCompatParcelizer("streamID3Enabled", "TEXT", true, 0, null, 1));
        final HashSet<DialogFragment.AudioAttributesCompatParcelizer> _foreignKeysEvents = new HashSet<DialogFragment.AudioAttributesCompatParcelizer>(0);
        final HashSet<DialogFragment.read> _indicesEvents = new HashSet<DialogFragment.read>(0);
        final DialogFragment _infoEvents = new DialogFragment("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final DialogFragment _existingEvents = new DialogFragment("events",
            DialogFragment.IconCompatParcelizer(_db, "events"),
            DialogFragment.RemoteActionCompatParcelizer(_db, "events"),
            DialogFragment.AudioAttributesCompatParcelizer(_db, "events"));
        if (! _infoEvents.equals(_existingEvents)) {
          return new onEdgeDragStarted.RemoteActionCompatParcelizer(false, "events(com.prirero.android.domain.data.model.PrireRoEvent).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, DialogFragment.RemoteActionCompatParcelizer> _columnsEventLocks = new HashMap<String, DialogFragment.RemoteActionCompatParcelizer>(5);
        _columnsEventLocks.put("id", new DialogFragment.RemoteActionCompatParcelizer("id", "INTEGER", true, 1, null, 1));
        _columnsEventLocks.put("appEIDPID", new DialogFragment.RemoteActionCompatParcelizer("appEIDPID", "TEXT", true, 0, null, 1));
        _columnsEventLocks.put("areBiometricsEnabled", new DialogFragment.RemoteActionCompatParcelizer("areBiometricsEnabled", "INTEGER", true, 0, null, 1));
        _columnsEventLocks.put("attempts", new DialogFragment.RemoteActionCompatParcelizer("attempts", "INTEGER", true, 0, null, 1));
        _columnsEventLocks.put("code", new DialogFragment.RemoteActionCompatParcelizer("code", "TEXT", false, 0, null, 1));
        final HashSet<DialogFragment.AudioAttributesCompatParcelizer> _foreignKeysEventLocks = new HashSet<DialogFragment.AudioAttributesCompatParcelizer>(1);
        // The arguments match the clause at 44: parent events, CASCADE on delete, NO ACTION on
        // update, and appEIDPID mapped to appEIDPID.
        _foreignKeysEventLocks.add(new DialogFragment.AudioAttributesCompatParcelizer("events", "CASCADE", "NO ACTION", Arrays.asList("appEIDPID"), Arrays.asList("appEIDPID")));
        final HashSet<DialogFragment.read> _indicesEventLocks = new HashSet<DialogFragment.read>(1);
        _indicesEventLocks.add(new DialogFragment.read("index_event_locks_appEIDPID", false, Arrays.asList("appEIDPID")));
        final DialogFragment _infoEventLocks = new DialogFragment("event_locks", _columnsEventLocks, _foreignKeysEventLocks, _indicesEventLocks);
        final DialogFragment _existingEventLocks = new DialogFragment("event_locks",
            DialogFragment.IconCompatParcelizer(_db, "event_locks"),
            DialogFragment.RemoteActionCompatParcelizer(_db, "event_locks"),
            DialogFragment.AudioAttributesCompatParcelizer(_db, "event_locks"));
        if (! _infoEventLocks.equals(_existingEventLocks)) {
          return new onEdgeDragStarted.RemoteActionCompatParcelizer(false, "event_locks(com.prirero.android.domain.db.dto.DBEventLock).\n"
                  + " Expected:\n" + _infoEventLocks + "\n"
                  + " Found:\n" + _existingEventLocks);
        }
        return new onEdgeDragStarted.RemoteActionCompatParcelizer(true, null);
      }
    }, "69f96150777615f5d00e80c0a3f800a1", "1c7a7e290cb165c6c5a29d1e4392b89d");
    final Context _context = configuration.IconCompatParcelizer;
    final access$200.IconCompatParcelizer.IconCompatParcelizer_2 _configBuilder = new access$200.IconCompatParcelizer.IconCompatParcelizer_2(_context);
    _configBuilder.write = configuration.MediaBrowserCompat$SearchResultReceiver;
    _configBuilder.read = _openCallback;
    final access$200.IconCompatParcelizer _sqliteConfig = _configBuilder.AudioAttributesCompatParcelizer();
    return configuration.MediaBrowserCompat$MediaItem.RemoteActionCompatParcelizer(_sqliteConfig);
  }

  @Override
  public final getOrderedChildIndex write() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list names every table created at 40–45. A table added to the schema also has to be
    // added here.
    return new getOrderedChildIndex(this, _shadowTablesMap, _viewTables, new String[]{"accounts", "responses", "events", "event_locks"});
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> AudioAttributesImplApi26Parcelizer() {
    final HashMap<Class<?>, List<Class<?>>> _typesMap = new HashMap<Class<?>, List<Class<?>>>();
    // getJsonFactory is the only DAO type registered.
    _typesMap.put(getJsonFactory.class, ObjectCodec.RemoteActionCompatParcelizer());
    return _typesMap;
  }

  @Override
  public final getJsonFactory AudioAttributesImplBaseParcelizer() {
    // The fast path skips locking once the DAO exists. The field is volatile (33) so a thread that
    // sees it non-null also sees a fully constructed ObjectCodec.
    if (_prireRoDao != null) {
      return _prireRoDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock so two threads that both saw null create only one
        // instance.
        if(_prireRoDao == null) {
          _prireRoDao = new ObjectCodec(this);
        }
        return _prireRoDao;
      }
    }
  }

  // Decodes a string stored as packed 32-bit blocks
  private static String decryptString(int[] encoded, int length) {
    String result;
    // The working state lives in static fields of getLeftDecorationWidth, so every call takes this
    // lock. Without it, two concurrent decodes would overwrite each other's halves and counter.
    synchronized (getLeftDecorationWidth.read) {
      char[] block = new char[4];
      char[] output = new char[encoded.length << 1];
      // The key table is cloned so whatever getLeftDecorationWidth.AudioAttributesCompatParcelizer
      // does to keys leaves the static sKeyTable unchanged for the next call.
      int[] keys = sKeyTable.clone();
      getLeftDecorationWidth.write = 0;
      // The input is consumed two ints at a time and each int yields two chars, so an odd-length
      // array throws ArrayIndexOutOfBoundsException. The output buffer is encoded.length * 2
      // chars.
      while (getLeftDecorationWidth.write < encoded.length) {
        // The arithmetic shift followed by the char cast keeps the upper 16 bits. The plain cast
        // on the next line keeps the lower 16, so each int splits cleanly into two chars.
        block[0] = (char) (encoded[getLeftDecorationWidth.write] >> 16);
        block[1] = (char) encoded[getLeftDecorationWidth.write];
        block[2] = (char) (encoded[getLeftDecorationWidth.write + 1] >> 16);
        block[3] = (char) encoded[getLeftDecorationWidth.write + 1];
        // This rebuilds each 32-bit half from its two chars. For example, chars 0x1234 and 0x5678
        // give 0x12345678.
        getLeftDecorationWidth.IconCompatParcelizer = (block[0] << 16) + block[1];
        getLeftDecorationWidth.RemoteActionCompatParcelizer = (block[2] << 16) + block[3];
        getLeftDecorationWidth.AudioAttributesCompatParcelizer(keys);
        // There are sixteen rounds, each using keys[0..15] in order. Each round mixes one half
        // into the other and then swaps the halves.
        for (int round = 0; round < 16; round++) {
          getLeftDecorationWidth.RemoteActionCompatParcelizer = getLeftDecorationWidth.AudioAttributesCompatParcelizer(getLeftDecorationWidth.IconCompatParcelizer ^= keys[round])
              ^ getLeftDecorationWidth.RemoteActionCompatParcelizer;
          int swap = getLeftDecorationWidth.IconCompatParcelizer;
          getLeftDecorationWidth.IconCompatParcelizer = getLeftDecorationWidth.RemoteActionCompatParcelizer;
          getLeftDecorationWidth.RemoteActionCompatParcelizer = swap;
        }
        // This swap undoes the extra swap left by the last round. Then keys[16] and keys[17] are
        // applied once to the two halves.
        int last = getLeftDecorationWidth.IconCompatParcelizer;
        getLeftDecorationWidth.IconCompatParcelizer = getLeftDecorationWidth.RemoteActionCompatParcelizer;
        getLeftDecorationWidth.RemoteActionCompatParcelizer = last;
        getLeftDecorationWidth.RemoteActionCompatParcelizer = last ^ keys[16];
        getLeftDecorationWidth.IconCompatParcelizer ^= keys[17];
        // The unsigned shift is used here so that the sign bit of a negative half does not smear
        // into the upper char.
        block[0] = (char) (getLeftDecorationWidth.IconCompatParcelizer >>> 16);
        block[1] = (char) getLeftDecorationWidth.IconCompatParcelizer;
        block[2] = (char) (getLeftDecorationWidth.RemoteActionCompatParcelizer >>> 16);
        block[3] = (char) getLeftDecorationWidth.RemoteActionCompatParcelizer;
        getLeftDecorationWidth.AudioAttributesCompatParcelizer(keys);
        output[getLeftDecorationWidth.write << 1] = block[0];
        output[(getLeftDecorationWidth.write << 1) + 1] = block[1];
        output[(getLeftDecorationWidth.write << 1) + 2] = block[2];
        output[(getLeftDecorationWidth.write << 1) + 3] = block[3];
        getLeftDecorationWidth.write += 2;
      }
      // length caps how many decoded chars are kept. With a two-int input the buffer holds 4
      // chars, so any length above 4 throws StringIndexOutOfBoundsException.
      result = new String(output, 0, length);
    }
    return result;
  }
}
