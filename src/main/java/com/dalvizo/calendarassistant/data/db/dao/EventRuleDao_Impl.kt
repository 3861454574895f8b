/*
 * Implements EventRuleDao by running SQL directly against the event_rules table through a
 * RoomDatabase. Writes go through two adapters that are built once in init. The insert adapter
 * overwrites conflicting rows, and the update adapter rewrites all ten columns of the row whose
 * ruleId matches. Each read prepares a statement, finds column positions by name, steps through
 * the rows to build EventRuleEntity objects, and closes the statement in finally. Every method
 * runs inside performSuspending: queries are marked read-only without a transaction, and writes
 * are not read-only and run in a transaction. Boolean fields are stored as 1 or 0 and read back as
 * true for any nonzero value.
 */
package com.dalvizo.calendarassistant.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dalvizo.calendarassistant.data.db.entity.EventRuleEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class EventRuleDao_Impl(
  __db: RoomDatabase,
) : EventRuleDao {
  /**
   * Database handed to every performSuspending call, which supplies the connection each statement
   * runs on.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and insertAll so both use the same replace-on-conflict SQL and bind order.
   */
  private val __insertAdapterOfEventRuleEntity: EntityInsertAdapter<EventRuleEntity>

  /**
   * Used only by update; it matches the target row by ruleId.
   */
  private val __updateAdapterOfEventRuleEntity: EntityDeleteOrUpdateAdapter<EventRuleEntity>
  /**
   * Builds the adapters once per DAO instance, so each call only binds values and does not rebuild
   * the SQL text.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfEventRuleEntity = object : EntityInsertAdapter<EventRuleEntity>() {
      // OR REPLACE deletes any existing row that conflicts on a unique constraint and writes the
      // new one, so inserting a rule that already exists overwrites it instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `event_rules` (`ruleId`,`name`,`isEnabled`,`appliesToSchedule`,`aiTag`,`aiPrompt`,`aiTitlePrompt`,`extractionConfigJson`,`iconSourceJson`,`initialStateId`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Bind positions are 1-based and must follow the column order in createQuery exactly. Adding
      // a column means updating both the SQL and this list, or values land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: EventRuleEntity) {
        statement.bindText(1, entity.ruleId)
        statement.bindText(2, entity.name)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The query methods
        // below filter on = 1 and read any nonzero value back as true.
        val _tmp: Long = if (entity.isEnabled) 1L else 0L
        statement.bindLong(3, _tmp)
        val _tmp_1: Long = if (entity.appliesToSchedule) 1L else 0L
        statement.bindLong(4, _tmp_1)
        statement.bindText(5, entity.aiTag)
        statement.bindText(6, entity.aiPrompt)
        statement.bindText(7, entity.aiTitlePrompt)
        statement.bindText(8, entity.extractionConfigJson)
        statement.bindText(9, entity.iconSourceJson)
        statement.bindText(10, entity.initialStateId)
      }
    }
    this.__updateAdapterOfEventRuleEntity = object : EntityDeleteOrUpdateAdapter<EventRuleEntity>() {
      // OR ABORT stops this statement on a constraint violation. A ruleId that matches no row
      // changes nothing and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `event_rules` SET `ruleId` = ?,`name` = ?,`isEnabled` = ?,`appliesToSchedule` = ?,`aiTag` = ?,`aiPrompt` = ?,`aiTitlePrompt` = ?,`extractionConfigJson` = ?,`iconSourceJson` = ?,`initialStateId` = ? WHERE `ruleId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: EventRuleEntity) {
        statement.bindText(1, entity.ruleId)
        statement.bindText(2, entity.name)
        val _tmp: Long = if (entity.isEnabled) 1L else 0L
        statement.bindLong(3, _tmp)
        val _tmp_1: Long = if (entity.appliesToSchedule) 1L else 0L
        statement.bindLong(4, _tmp_1)
        statement.bindText(5, entity.aiTag)
        statement.bindText(6, entity.aiPrompt)
        statement.bindText(7, entity.aiTitlePrompt)
        statement.bindText(8, entity.extractionConfigJson)
        statement.bindText(9, entity.iconSourceJson)
        statement.bindText(10, entity.initialStateId)
        // The eleventh parameter is the WHERE key. It is the same ruleId bound at position 1, so
        // the key column is rewritten with its own value and update cannot move a rule to a
        // different id.
        statement.bindText(11, entity.ruleId)
      }
    }
  }

  /**
   * Runs in a write transaction. An existing rule with a conflicting key is replaced, not
   * rejected.
   */
  public override suspend fun insert(rule: EventRuleEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfEventRuleEntity.insert(_connection, rule)
  }

  /**
   * Writes the whole list in one transaction, and an empty list writes nothing. If two entries
   * share a key, the later one replaces the earlier: inserting rules with ids a, b and a again
   * leaves two rows, and the second a wins.
   */
  public override suspend fun insertAll(rules: List<EventRuleEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfEventRuleEntity.insert(_connection, rules)
  }

  /**
   * The changed-row count is discarded, so the caller cannot tell whether a row with this ruleId
   * existed.
   */
  public override suspend fun update(rule: EventRuleEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfEventRuleEntity.handle(_connection, rule)
  }

  /**
   * Returns the rule with this ruleId, or null when no row matches.
   */
  public override suspend fun getById(ruleId: String): EventRuleEntity? {
    val _sql: String = "SELECT * FROM event_rules WHERE ruleId = ?"
    // Read-only and outside a transaction, because it only selects.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ruleId)
        // Positions are looked up by name because SELECT * returns columns in table order. A
        // missing column throws here before any row is read.
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfAppliesToSchedule: Int = getColumnIndexOrThrow(_stmt, "appliesToSchedule")
        val _columnIndexOfAiTag: Int = getColumnIndexOrThrow(_stmt, "aiTag")
        val _columnIndexOfAiPrompt: Int = getColumnIndexOrThrow(_stmt, "aiPrompt")
        val _columnIndexOfAiTitlePrompt: Int = getColumnIndexOrThrow(_stmt, "aiTitlePrompt")
        val _columnIndexOfExtractionConfigJson: Int = getColumnIndexOrThrow(_stmt,
            "extractionConfigJson")
        val _columnIndexOfIconSourceJson: Int = getColumnIndexOrThrow(_stmt, "iconSourceJson")
        val _columnIndexOfInitialStateId: Int = getColumnIndexOrThrow(_stmt, "initialStateId")
        // Only the first row is stepped to. When step() finds no row, the result stays null.
        val _result: EventRuleEntity?
        if (_stmt.step()) {
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsEnabled: Boolean
          val _tmp: Int
          // The column is read as a long and compared to zero, so a stored 1 gives true and 0
          // gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
          _tmpIsEnabled = _tmp != 0
          val _tmpAppliesToSchedule: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAppliesToSchedule).toInt()
          _tmpAppliesToSchedule = _tmp_1 != 0
          val _tmpAiTag: String
          _tmpAiTag = _stmt.getText(_columnIndexOfAiTag)
          val _tmpAiPrompt: String
          _tmpAiPrompt = _stmt.getText(_columnIndexOfAiPrompt)
          val _tmpAiTitlePrompt: String
          _tmpAiTitlePrompt = _stmt.getText(_columnIndexOfAiTitlePrompt)
          val _tmpExtractionConfigJson: String
          _tmpExtractionConfigJson = _stmt.getText(_columnIndexOfExtractionConfigJson)
          val _tmpIconSourceJson: String
          _tmpIconSourceJson = _stmt.getText(_columnIndexOfIconSourceJson)
          val _tmpInitialStateId: String
          _tmpInitialStateId = _stmt.getText(_columnIndexOfInitialStateId)
          _result = EventRuleEntity(_tmpRuleId,_tmpName,_tmpIsEnabled,_tmpAppliesToSchedule,_tmpAiTag,_tmpAiPrompt,_tmpAiTitlePrompt,_tmpExtractionConfigJson,_tmpIconSourceJson,_tmpInitialStateId)
        } else {
          _result = null
        }
        // Returning from inside try still runs the finally block, so the statement is closed
        // before the value leaves the lambda.
        return@performSuspending _result
      } finally {
        // Closes the prepared statement on both success and exception, so it is not left open on
        // the connection.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every rule sorted by name with SQLite's default binary collation, so uppercase sorts
   * before lowercase: "Zoo" comes before "apple". An empty table gives an empty list.
   */
  public override suspend fun getAll(): List<EventRuleEntity> {
    val _sql: String = "SELECT * FROM event_rules ORDER BY name ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfAppliesToSchedule: Int = getColumnIndexOrThrow(_stmt, "appliesToSchedule")
        val _columnIndexOfAiTag: Int = getColumnIndexOrThrow(_stmt, "aiTag")
        val _columnIndexOfAiPrompt: Int = getColumnIndexOrThrow(_stmt, "aiPrompt")
        val _columnIndexOfAiTitlePrompt: Int = getColumnIndexOrThrow(_stmt, "aiTitlePrompt")
        val _columnIndexOfExtractionConfigJson: Int = getColumnIndexOrThrow(_stmt,
            "extractionConfigJson")
        val _columnIndexOfIconSourceJson: Int = getColumnIndexOrThrow(_stmt, "iconSourceJson")
        val _columnIndexOfInitialStateId: Int = getColumnIndexOrThrow(_stmt, "initialStateId")
        val _result: MutableList<EventRuleEntity> = mutableListOf()
        // step() returns false after the last row, so the loop reads each matching row once, in
        // query order.
        while (_stmt.step()) {
          val _item: EventRuleEntity
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
          _tmpIsEnabled = _tmp != 0
          val _tmpAppliesToSchedule: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAppliesToSchedule).toInt()
          _tmpAppliesToSchedule = _tmp_1 != 0
          val _tmpAiTag: String
          _tmpAiTag = _stmt.getText(_columnIndexOfAiTag)
          val _tmpAiPrompt: String
          _tmpAiPrompt = _stmt.getText(_columnIndexOfAiPrompt)
          val _tmpAiTitlePrompt: String
          _tmpAiTitlePrompt = _stmt.getText(_columnIndexOfAiTitlePrompt)
          val _tmpExtractionConfigJson: String
          _tmpExtractionConfigJson = _stmt.getText(_columnIndexOfExtractionConfigJson)
          val _tmpIconSourceJson: String
          _tmpIconSourceJson = _stmt.getText(_columnIndexOfIconSourceJson)
          val _tmpInitialStateId: String
          _tmpInitialStateId = _stmt.getText(_columnIndexOfInitialStateId)
          _item = EventRuleEntity(_tmpRuleId,_tmpName,_tmpIsEnabled,_tmpAppliesToSchedule,_tmpAiTag,_tmpAiPrompt,_tmpAiTitlePrompt,_tmpExtractionConfigJson,_tmpIconSourceJson,_tmpInitialStateId)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on isEnabled = 1, which matches the value the adapters write for true. Disabled rules
   * are left out, and the order by name is kept.
   */
  public override suspend fun getEnabled(): List<EventRuleEntity> {
    val _sql: String = "SELECT * FROM event_rules WHERE isEnabled = 1 ORDER BY name ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfAppliesToSchedule: Int = getColumnIndexOrThrow(_stmt, "appliesToSchedule")
        val _columnIndexOfAiTag: Int = getColumnIndexOrThrow(_stmt, "aiTag")
        val _columnIndexOfAiPrompt: Int = getColumnIndexOrThrow(_stmt, "aiPrompt")
        val _columnIndexOfAiTitlePrompt: Int = getColumnIndexOrThrow(_stmt, "aiTitlePrompt")
        val _columnIndexOfExtractionConfigJson: Int = getColumnIndexOrThrow(_stmt,
            "extractionConfigJson")
        val _columnIndexOfIconSourceJson: Int = getColumnIndexOrThrow(_stmt, "iconSourceJson")
        val _columnIndexOfInitialStateId: Int = getColumnIndexOrThrow(_stmt, "initialStateId")
        val _result: MutableList<EventRuleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventRuleEntity
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
          _tmpIsEnabled = _tmp != 0
          val _tmpAppliesToSchedule: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAppliesToSchedule).toInt()
          _tmpAppliesToSchedule = _tmp_1 != 0
          val _tmpAiTag: String
          _tmpAiTag = _stmt.getText(_columnIndexOfAiTag)
          val _tmpAiPrompt: String
          _tmpAiPrompt = _stmt.getText(_columnIndexOfAiPrompt)
          val _tmpAiTitlePrompt: String
          _tmpAiTitlePrompt = _stmt.getText(_columnIndexOfAiTitlePrompt)
          val _tmpExtractionConfigJson: String
          _tmpExtractionConfigJson = _stmt.getText(_columnIndexOfExtractionConfigJson)
          val _tmpIconSourceJson: String
          _tmpIconSourceJson = _stmt.getText(_columnIndexOfIconSourceJson)
          val _tmpInitialStateId: String
          _tmpInitialStateId = _stmt.getText(_columnIndexOfInitialStateId)
          _item = EventRuleEntity(_tmpRuleId,_tmpName,_tmpIsEnabled,_tmpAppliesToSchedule,_tmpAiTag,_tmpAiPrompt,_tmpAiTitlePrompt,_tmpExtractionConfigJson,_tmpIconSourceJson,_tmpInitialStateId)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both flags must be 1. For example, a rule that is enabled but has appliesToSchedule stored as
   * 0 is excluded.
   */
  public override suspend fun getEnabledForSchedule(): List<EventRuleEntity> {
    val _sql: String =
        "SELECT * FROM event_rules WHERE isEnabled = 1 AND appliesToSchedule = 1 ORDER BY name ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnabled")
        val _columnIndexOfAppliesToSchedule: Int = getColumnIndexOrThrow(_stmt, "appliesToSchedule")
        val _columnIndexOfAiTag: Int = getColumnIndexOrThrow(_stmt, "aiTag")
        val _columnIndexOfAiPrompt: Int = getColumnIndexOrThrow(_stmt, "aiPrompt")
        val _columnIndexOfAiTitlePrompt: Int = getColumnIndexOrThrow(_stmt, "aiTitlePrompt")
        val _columnIndexOfExtractionConfigJson: Int = getColumnIndexOrThrow(_stmt,
            "extractionConfigJson")
        val _columnIndexOfIconSourceJson: Int = getColumnIndexOrThrow(_stmt, "iconSourceJson")
        val _columnIndexOfInitialStateId: Int = getColumnIndexOrThrow(_stmt, "initialStateId")
        val _result: MutableList<EventRuleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventRuleEntity
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
          _tmpIsEnabled = _tmp != 0
          val _tmpAppliesToSchedule: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAppliesToSchedule).toInt()
          _tmpAppliesToSchedule = _tmp_1 != 0
          val _tmpAiTag: String
          _tmpAiTag = _stmt.getText(_columnIndexOfAiTag)
          val _tmpAiPrompt: String
          _tmpAiPrompt = _stmt.getText(_columnIndexOfAiPrompt)
          val _tmpAiTitlePrompt: String
          _tmpAiTitlePrompt = _stmt.getText(_columnIndexOfAiTitlePrompt)
          val _tmpExtractionConfigJson: String
          _tmpExtractionConfigJson = _stmt.getText(_columnIndexOfExtractionConfigJson)
          val _tmpIconSourceJson: String
          _tmpIconSourceJson = _stmt.getText(_columnIndexOfIconSourceJson)
          val _tmpInitialStateId: String
          _tmpInitialStateId = _stmt.getText(_columnIndexOfInitialStateId)
          _item = EventRuleEntity(_tmpRuleId,_tmpName,_tmpIsEnabled,_tmpAppliesToSchedule,_tmpAiTag,_tmpAiPrompt,_tmpAiTitlePrompt,_tmpExtractionConfigJson,_tmpIconSourceJson,_tmpInitialStateId)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the isEnabled column, leaving the other fields as they are. Returns the number of
   * rows changed: 1 for an existing ruleId, 0 for an unknown one.
   */
  public override suspend fun updateEnabled(ruleId: String, enabled: Boolean): Int {
    val _sql: String = "UPDATE event_rules SET isEnabled = ? WHERE ruleId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Long = if (enabled) 1L else 0L
        _stmt.bindLong(_argIndex, _tmp)
        // The placeholders are bound in SQL order: the flag first, then the WHERE key.
        _argIndex = 2
        _stmt.bindText(_argIndex, ruleId)
        _stmt.step()
        // Reads the change count from the same connection straight after step(). Running another
        // statement first would report that statement's count instead.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows deleted, which is 0 when no rule has this ruleId. The statement
   * touches only the event_rules table.
   */
  public override suspend fun delete(ruleId: String): Int {
    val _sql: String = "DELETE FROM event_rules WHERE ruleId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ruleId)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps to a String or a Boolean that is bound
     * directly, so no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
