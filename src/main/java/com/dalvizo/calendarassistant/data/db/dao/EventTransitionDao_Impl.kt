/*
 * Stores and loads EventTransitionEntity rows in the `event_transitions` SQLite table for the
 * EventTransitionDao interface, through Room's connection API. Writes go through two statement
 * adapters that are built once in init and reused. Reads prepare a fresh statement on every call,
 * bind its arguments, map each row by column name and close the statement in a finally block.
 * Every method runs inside performSuspending on the shared RoomDatabase: reads pass read-only true
 * and transaction false, and writes pass the reverse, so each write call runs as one transaction.
 */
package com.dalvizo.calendarassistant.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dalvizo.calendarassistant.data.db.entity.EventTransitionEntity
import kotlin.reflect.KClass

/**
 * Implements EventTransitionDao on one RoomDatabase; it holds no state beyond the database and the
 * two adapters, which are fixed after construction.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
public class EventTransitionDao_Impl(
  __db: RoomDatabase,
) : EventTransitionDao {
  /**
   * Every method borrows its connection from this database through performSuspending and never
   * keeps the connection between calls.
   */
  private val __db: RoomDatabase

  /**
   * Because the insert uses INSERT OR REPLACE, a row that clashes with an existing row on a unique
   * constraint deletes the old row first, so insert also acts as an overwrite.
   */
  private val __insertAdapterOfEventTransitionEntity: EntityInsertAdapter<EventTransitionEntity>

  /**
   * With UPDATE OR ABORT matched on transitionId, an entity whose id has no row changes nothing
   * and raises no error, while a constraint violation aborts the statement.
   */
  private val __updateAdapterOfEventTransitionEntity: EntityDeleteOrUpdateAdapter<EventTransitionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfEventTransitionEntity = object : EntityInsertAdapter<EventTransitionEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `event_transitions` (`transitionId`,`ruleId`,`fromStateId`,`toStateId`,`actionLabel`,`autoTransitionAfterMillis`) VALUES (?,?,?,?,?,?)"

      // The bind positions 1 to 6 must follow the column order in the INSERT text above;
      // reordering either one alone would store values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: EventTransitionEntity) {
        statement.bindText(1, entity.transitionId)
        statement.bindText(2, entity.ruleId)
        statement.bindText(3, entity.fromStateId)
        statement.bindText(4, entity.toStateId)
        statement.bindText(5, entity.actionLabel)
        // A null delay is bound as SQL NULL rather than 0, so readers can tell "no automatic
        // transition" from a zero delay; for example, 5000 is bound as the integer 5000.
        val _tmpAutoTransitionAfterMillis: Long? = entity.autoTransitionAfterMillis
        if (_tmpAutoTransitionAfterMillis == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpAutoTransitionAfterMillis)
        }
      }
    }
    this.__updateAdapterOfEventTransitionEntity = object : EntityDeleteOrUpdateAdapter<EventTransitionEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `event_transitions` SET `transitionId` = ?,`ruleId` = ?,`fromStateId` = ?,`toStateId` = ?,`actionLabel` = ?,`autoTransitionAfterMillis` = ? WHERE `transitionId` = ?"

      // Positions 1 to 6 set every column, including the id itself, and position 7 is the WHERE
      // key.
      protected override fun bind(statement: SQLiteStatement, entity: EventTransitionEntity) {
        statement.bindText(1, entity.transitionId)
        statement.bindText(2, entity.ruleId)
        statement.bindText(3, entity.fromStateId)
        statement.bindText(4, entity.toStateId)
        statement.bindText(5, entity.actionLabel)
        val _tmpAutoTransitionAfterMillis: Long? = entity.autoTransitionAfterMillis
        if (_tmpAutoTransitionAfterMillis == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpAutoTransitionAfterMillis)
        }
        // The id is bound a second time as the key, so an update always rewrites the row under the
        // id it already has and cannot rename it.
        statement.bindText(7, entity.transitionId)
      }
    }
  }

  /**
   * Inserting an entity whose id already exists replaces the stored row instead of failing.
   */
  public override suspend fun insert(transition: EventTransitionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEventTransitionEntity.insert(_connection, transition)
  }

  /**
   * The whole list is written in one transaction, and an empty list writes nothing.
   */
  public override suspend fun insertAll(transitions: List<EventTransitionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEventTransitionEntity.insert(_connection, transitions)
  }

  /**
   * The count of changed rows is dropped, so a caller cannot tell whether any row matched the id.
   */
  public override suspend fun update(transition: EventTransitionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfEventTransitionEntity.handle(_connection, transition)
  }

  /**
   * Returns the first matching row, or null when no row has this id.
   */
  public override suspend fun getById(transitionId: String): EventTransitionEntity? {
    val _sql: String = "SELECT * FROM event_transitions WHERE transitionId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, transitionId)
        // Column positions are looked up by name, so the column order that SELECT * produces does
        // not matter; a missing column throws here before any row is read.
        val _columnIndexOfTransitionId: Int = getColumnIndexOrThrow(_stmt, "transitionId")
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfFromStateId: Int = getColumnIndexOrThrow(_stmt, "fromStateId")
        val _columnIndexOfToStateId: Int = getColumnIndexOrThrow(_stmt, "toStateId")
        val _columnIndexOfActionLabel: Int = getColumnIndexOrThrow(_stmt, "actionLabel")
        val _columnIndexOfAutoTransitionAfterMillis: Int = getColumnIndexOrThrow(_stmt, "autoTransitionAfterMillis")
        val _result: EventTransitionEntity?
        if (_stmt.step()) {
          val _tmpTransitionId: String
          _tmpTransitionId = _stmt.getText(_columnIndexOfTransitionId)
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpFromStateId: String
          _tmpFromStateId = _stmt.getText(_columnIndexOfFromStateId)
          val _tmpToStateId: String
          _tmpToStateId = _stmt.getText(_columnIndexOfToStateId)
          val _tmpActionLabel: String
          _tmpActionLabel = _stmt.getText(_columnIndexOfActionLabel)
          val _tmpAutoTransitionAfterMillis: Long?
          if (_stmt.isNull(_columnIndexOfAutoTransitionAfterMillis)) {
            _tmpAutoTransitionAfterMillis = null
          } else {
            _tmpAutoTransitionAfterMillis = _stmt.getLong(_columnIndexOfAutoTransitionAfterMillis)
          }
          _result = EventTransitionEntity(_tmpTransitionId,_tmpRuleId,_tmpFromStateId,_tmpToStateId,_tmpActionLabel,_tmpAutoTransitionAfterMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed here even when binding or mapping throws, so a failed read does
        // not leak it.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every transition of one rule, sorted by fromStateId as text under SQLite's default
   * byte-wise ordering; for example, "idle" and "Active" come back as "Active", "idle".
   */
  public override suspend fun getByRuleId(ruleId: String): List<EventTransitionEntity> {
    val _sql: String = "SELECT * FROM event_transitions WHERE ruleId = ? ORDER BY fromStateId ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ruleId)
        val _columnIndexOfTransitionId: Int = getColumnIndexOrThrow(_stmt, "transitionId")
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfFromStateId: Int = getColumnIndexOrThrow(_stmt, "fromStateId")
        val _columnIndexOfToStateId: Int = getColumnIndexOrThrow(_stmt, "toStateId")
        val _columnIndexOfActionLabel: Int = getColumnIndexOrThrow(_stmt, "actionLabel")
        val _columnIndexOfAutoTransitionAfterMillis: Int = getColumnIndexOrThrow(_stmt, "autoTransitionAfterMillis")
        // When no row matches, the result is an empty list, never null.
        val _result: MutableList<EventTransitionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventTransitionEntity
          val _tmpTransitionId: String
          _tmpTransitionId = _stmt.getText(_columnIndexOfTransitionId)
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpFromStateId: String
          _tmpFromStateId = _stmt.getText(_columnIndexOfFromStateId)
          val _tmpToStateId: String
          _tmpToStateId = _stmt.getText(_columnIndexOfToStateId)
          val _tmpActionLabel: String
          _tmpActionLabel = _stmt.getText(_columnIndexOfActionLabel)
          val _tmpAutoTransitionAfterMillis: Long?
          if (_stmt.isNull(_columnIndexOfAutoTransitionAfterMillis)) {
            _tmpAutoTransitionAfterMillis = null
          } else {
            _tmpAutoTransitionAfterMillis = _stmt.getLong(_columnIndexOfAutoTransitionAfterMillis)
          }
          _item = EventTransitionEntity(_tmpTransitionId,_tmpRuleId,_tmpFromStateId,_tmpToStateId,_tmpActionLabel,_tmpAutoTransitionAfterMillis)
          _result.add(_item)
        }
        // The mutable list is returned as it is, and the caller receives it as a read-only List.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * There is no ORDER BY, so the row order is whatever SQLite yields and may not be stable between
   * calls.
   */
  public override suspend fun getAll(): List<EventTransitionEntity> {
    val _sql: String = "SELECT * FROM event_transitions"
    // The read-only flag lets this query run outside a write transaction, the same as the other
    // getters.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfTransitionId: Int = getColumnIndexOrThrow(_stmt, "transitionId")
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfFromStateId: Int = getColumnIndexOrThrow(_stmt, "fromStateId")
        val _columnIndexOfToStateId: Int = getColumnIndexOrThrow(_stmt, "toStateId")
        val _columnIndexOfActionLabel: Int = getColumnIndexOrThrow(_stmt, "actionLabel")
        val _columnIndexOfAutoTransitionAfterMillis: Int = getColumnIndexOrThrow(_stmt, "autoTransitionAfterMillis")
        val _result: MutableList<EventTransitionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventTransitionEntity
          val _tmpTransitionId: String
          _tmpTransitionId = _stmt.getText(_columnIndexOfTransitionId)
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpFromStateId: String
          _tmpFromStateId = _stmt.getText(_columnIndexOfFromStateId)
          val _tmpToStateId: String
          _tmpToStateId = _stmt.getText(_columnIndexOfToStateId)
          val _tmpActionLabel: String
          _tmpActionLabel = _stmt.getText(_columnIndexOfActionLabel)
          val _tmpAutoTransitionAfterMillis: Long?
          if (_stmt.isNull(_columnIndexOfAutoTransitionAfterMillis)) {
            _tmpAutoTransitionAfterMillis = null
          } else {
            _tmpAutoTransitionAfterMillis = _stmt.getLong(_columnIndexOfAutoTransitionAfterMillis)
          }
          _item = EventTransitionEntity(_tmpTransitionId,_tmpRuleId,_tmpFromStateId,_tmpToStateId,_tmpActionLabel,_tmpAutoTransitionAfterMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Both the rule id and the source state must match exactly. The results are not sorted, unlike
   * getByRuleId.
   */
  public override suspend fun getByFromState(ruleId: String, fromStateId: String):
      List<EventTransitionEntity> {
    val _sql: String = "SELECT * FROM event_transitions WHERE ruleId = ? AND fromStateId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ruleId)
        // The placeholders are filled in SQL order: ruleId at 1, then fromStateId at 2.
        _argIndex = 2
        _stmt.bindText(_argIndex, fromStateId)
        val _columnIndexOfTransitionId: Int = getColumnIndexOrThrow(_stmt, "transitionId")
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfFromStateId: Int = getColumnIndexOrThrow(_stmt, "fromStateId")
        val _columnIndexOfToStateId: Int = getColumnIndexOrThrow(_stmt, "toStateId")
        val _columnIndexOfActionLabel: Int = getColumnIndexOrThrow(_stmt, "actionLabel")
        val _columnIndexOfAutoTransitionAfterMillis: Int = getColumnIndexOrThrow(_stmt, "autoTransitionAfterMillis")
        val _result: MutableList<EventTransitionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventTransitionEntity
          val _tmpTransitionId: String
          _tmpTransitionId = _stmt.getText(_columnIndexOfTransitionId)
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpFromStateId: String
          _tmpFromStateId = _stmt.getText(_columnIndexOfFromStateId)
          val _tmpToStateId: String
          _tmpToStateId = _stmt.getText(_columnIndexOfToStateId)
          val _tmpActionLabel: String
          _tmpActionLabel = _stmt.getText(_columnIndexOfActionLabel)
          val _tmpAutoTransitionAfterMillis: Long?
          if (_stmt.isNull(_columnIndexOfAutoTransitionAfterMillis)) {
            _tmpAutoTransitionAfterMillis = null
          } else {
            _tmpAutoTransitionAfterMillis = _stmt.getLong(_columnIndexOfAutoTransitionAfterMillis)
          }
          _item = EventTransitionEntity(_tmpTransitionId,_tmpRuleId,_tmpFromStateId,_tmpToStateId,_tmpActionLabel,_tmpAutoTransitionAfterMillis)
          _result.add(_item)
        }
        // An empty list means this state has no outgoing transitions stored for the rule.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all transitions of one rule and returns how many rows were removed, which is 0 when
   * the rule had none.
   */
  public override suspend fun deleteByRuleId(ruleId: String): Int {
    val _sql: String = "DELETE FROM event_transitions WHERE ruleId = ?"
    // Unlike the reads, this call passes the write flags, so the delete runs in a transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ruleId)
        // A single step() runs the DELETE to completion, because the statement returns no rows.
        _stmt.step()
        // The changed-row count reflects the last statement on this connection, so it must be read
        // right after the delete and before any other statement runs on it.
        getTotalChangedRows(_connection)
      } finally {
        // The statement is closed even if the delete fails.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column maps directly to a String or a nullable
     * Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
