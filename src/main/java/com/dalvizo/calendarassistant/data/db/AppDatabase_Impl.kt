package com.dalvizo.calendarassistant.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.dalvizo.calendarassistant.data.db.dao.EventRuleDao
import com.dalvizo.calendarassistant.data.db.dao.EventRuleDao_Impl
import com.dalvizo.calendarassistant.data.db.dao.EventStateDao
import com.dalvizo.calendarassistant.data.db.dao.EventStateDao_Impl
import com.dalvizo.calendarassistant.data.db.dao.EventTransitionDao
import com.dalvizo.calendarassistant.data.db.dao.EventTransitionDao_Impl
import kotlin.reflect.KClass

/**
 * Implements AppDatabase in the form Room's generator gives, written here because no generator
 * runs in this build. Room.databaseBuilder<AppDatabase> finds this class by its name. Each DAO is
 * created once, on first use, with this database.
 */
public class AppDatabase_Impl : AppDatabase() {
  private val _eventRuleDao: Lazy<EventRuleDao> = lazy { EventRuleDao_Impl(this) }

  private val _eventStateDao: Lazy<EventStateDao> = lazy { EventStateDao_Impl(this) }

  private val _eventTransitionDao: Lazy<EventTransitionDao> = lazy { EventTransitionDao_Impl(this) }

  /**
   * createAllTables runs on the first open of a file. The columns are the ones that the DAO
   * implementations bind and read: text and Booleans NOT NULL, Booleans as INTEGER 1 or 0, and
   * autoTransitionAfterMillis a nullable INTEGER.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_rules` (`ruleId` TEXT NOT NULL, `name` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `appliesToSchedule` INTEGER NOT NULL, `aiTag` TEXT NOT NULL, `aiPrompt` TEXT NOT NULL, `aiTitlePrompt` TEXT NOT NULL, `extractionConfigJson` TEXT NOT NULL, `iconSourceJson` TEXT NOT NULL, `initialStateId` TEXT NOT NULL, PRIMARY KEY(`ruleId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_states` (`stateId` TEXT NOT NULL, `ruleId` TEXT NOT NULL, `name` TEXT NOT NULL, `isTerminal` INTEGER NOT NULL, `displayTemplate` TEXT NOT NULL, PRIMARY KEY(`stateId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event_transitions` (`transitionId` TEXT NOT NULL, `ruleId` TEXT NOT NULL, `fromStateId` TEXT NOT NULL, `toStateId` TEXT NOT NULL, `actionLabel` TEXT NOT NULL, `autoTransitionAfterMillis` INTEGER, PRIMARY KEY(`transitionId`))")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `event_rules`")
        connection.execSQL("DROP TABLE IF EXISTS `event_states`")
        connection.execSQL("DROP TABLE IF EXISTS `event_transitions`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult =
          RoomOpenDelegate.ValidationResult(true, null)
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "event_rules", "event_states", "event_transitions")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(EventRuleDao::class, EventRuleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventStateDao::class, EventStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EventTransitionDao::class, EventTransitionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

  public override fun eventRuleDao(): EventRuleDao = _eventRuleDao.value

  public override fun eventStateDao(): EventStateDao = _eventStateDao.value

  public override fun eventTransitionDao(): EventTransitionDao = _eventTransitionDao.value

  private companion object {
    /**
     * Stored in room_master_table on the first open and compared on each later one, so a file made
     * with another schema is refused. Change it whenever the tables change.
     */
    const val IDENTITY_HASH: String = "event_rules+event_states+event_transitions/1"
  }
}
