/*
 * Stores and reads rows of the event_states table, mapping each row to and from an
 * EventStateEntity with five columns. Two statement adapters are built once in the constructor and
 * handle the writes: one inserts or replaces whole rows, and the other updates a row matched by
 * its stateId. Each read prepares a SELECT on the connection that performSuspending hands over,
 * looks up column positions by name, steps through the rows to build entities, and closes the
 * statement in a finally block. Writes run inside a transaction, while reads run read-only without
 * one. The isTerminal flag is stored as an integer: 1 for true, 0 for false.
 */
package com.dalvizo.calendarassistant.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.dalvizo.calendarassistant.data.db.entity.EventStateEntity

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class EventStateDao_Impl(
  private val __db: RoomDatabase,
) : EventStateDao {
  /**
   * Built once in init and reused by both insert and insertAll, so both methods follow the same
   * REPLACE conflict rule.
   */
  private val __insertAdapterOfEventStateEntity: EntityInsertAdapter<EventStateEntity>

  private val __updateAdapterOfEventStateEntity: EntityDeleteOrUpdateAdapter<EventStateEntity>
  init {
    this.__insertAdapterOfEventStateEntity = object : EntityInsertAdapter<EventStateEntity>() {
      // If the new row conflicts with a stored row on a unique constraint, the stored row is
      // removed and the new one is written, so the caller sees no error and ends up with the
      // latest values.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `event_states` (`stateId`,`ruleId`,`name`,`isTerminal`,`displayTemplate`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EventStateEntity) {
        statement.bindText(1, entity.stateId)
        statement.bindText(2, entity.ruleId)
        statement.bindText(3, entity.name)
        // SQLite has no boolean type, so true is bound as 1 and false as 0; the readers below turn
        // any nonzero value back into true.
        val _tmp: Long = if (entity.isTerminal) 1L else 0L
        statement.bindLong(4, _tmp)
        statement.bindText(5, entity.displayTemplate)
      }
    }
    this.__updateAdapterOfEventStateEntity = object : EntityDeleteOrUpdateAdapter<EventStateEntity>() {
      // OR ABORT makes a constraint violation undo this statement and throw an exception to the
      // caller.
      protected override fun createQuery(): String = "UPDATE OR ABORT `event_states` SET `stateId` = ?,`ruleId` = ?,`name` = ?,`isTerminal` = ?,`displayTemplate` = ? WHERE `stateId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: EventStateEntity) {
        statement.bindText(1, entity.stateId)
        statement.bindText(2, entity.ruleId)
        statement.bindText(3, entity.name)
        val _tmp: Long = if (entity.isTerminal) 1L else 0L
        statement.bindLong(4, _tmp)
        statement.bindText(5, entity.displayTemplate)
        // The sixth parameter repeats stateId for the WHERE clause, so the row is found by the
        // entity's own stateId. If no stored row has that stateId, nothing changes and no error is
        // raised.
        statement.bindText(6, entity.stateId)
      }
    }
  }

  /**
   * The false/true arguments request a writable connection inside a transaction, so an exception
   * thrown by the insert leaves nothing committed.
   */
  public override suspend fun insert(state: EventStateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEventStateEntity.insert(_connection, state)
  }

  /**
   * The whole list is written in one transaction, so a failure partway through leaves none of the
   * list stored.
   */
  public override suspend fun insertAll(states: List<EventStateEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEventStateEntity.insert(_connection, states)
  }

  /**
   * handle returns the number of rows it changed, but that count is not passed on, so a caller
   * cannot tell whether a matching row existed.
   */
  public override suspend fun update(state: EventStateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfEventStateEntity.handle(_connection, state)
  }

  public override suspend fun getById(stateId: String): EventStateEntity? {
    val _sql: String = "SELECT * FROM event_states WHERE stateId = ?"
    // Read-only access with no transaction, since this query only reads.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, stateId)
        // Column positions are looked up by name once, before stepping; a missing column throws
        // here rather than letting a wrong field be read.
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsTerminal: Int = getColumnIndexOrThrow(_stmt, "isTerminal")
        val _columnIndexOfDisplayTemplate: Int = getColumnIndexOrThrow(_stmt, "displayTemplate")
        val _result: EventStateEntity?
        if (_stmt.step()) {
          val _tmpStateId: String
          _tmpStateId = _stmt.getText(_columnIndexOfStateId)
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsTerminal: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsTerminal).toInt()
          // A stored 1 becomes true and a stored 0 becomes false, which reverses the binding done
          // in the adapters.
          _tmpIsTerminal = _tmp != 0
          val _tmpDisplayTemplate: String
          _tmpDisplayTemplate = _stmt.getText(_columnIndexOfDisplayTemplate)
          _result = EventStateEntity(_tmpStateId,_tmpRuleId,_tmpName,_tmpIsTerminal,_tmpDisplayTemplate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByRuleId(ruleId: String): List<EventStateEntity> {
    // Rows are sorted by stateId as text, so for example "s10" comes before "s2".
    val _sql: String = "SELECT * FROM event_states WHERE ruleId = ? ORDER BY stateId ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ruleId)
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsTerminal: Int = getColumnIndexOrThrow(_stmt, "isTerminal")
        val _columnIndexOfDisplayTemplate: Int = getColumnIndexOrThrow(_stmt, "displayTemplate")
        val _result: MutableList<EventStateEntity> = mutableListOf()
        // Each step moves to the next row. When nothing matches, the result is an empty list,
        // never null.
        while (_stmt.step()) {
          val _item: EventStateEntity
          val _tmpStateId: String
          _tmpStateId = _stmt.getText(_columnIndexOfStateId)
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsTerminal: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsTerminal).toInt()
          _tmpIsTerminal = _tmp != 0
          val _tmpDisplayTemplate: String
          _tmpDisplayTemplate = _stmt.getText(_columnIndexOfDisplayTemplate)
          _item = EventStateEntity(_tmpStateId,_tmpRuleId,_tmpName,_tmpIsTerminal,_tmpDisplayTemplate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<EventStateEntity> {
    // There is no ORDER BY, so the row order is whatever SQLite returns and callers should not
    // depend on it.
    val _sql: String = "SELECT * FROM event_states"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfStateId: Int = getColumnIndexOrThrow(_stmt, "stateId")
        val _columnIndexOfRuleId: Int = getColumnIndexOrThrow(_stmt, "ruleId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsTerminal: Int = getColumnIndexOrThrow(_stmt, "isTerminal")
        val _columnIndexOfDisplayTemplate: Int = getColumnIndexOrThrow(_stmt, "displayTemplate")
        val _result: MutableList<EventStateEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EventStateEntity
          val _tmpStateId: String
          _tmpStateId = _stmt.getText(_columnIndexOfStateId)
          val _tmpRuleId: String
          _tmpRuleId = _stmt.getText(_columnIndexOfRuleId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsTerminal: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsTerminal).toInt()
          _tmpIsTerminal = _tmp != 0
          val _tmpDisplayTemplate: String
          _tmpDisplayTemplate = _stmt.getText(_columnIndexOfDisplayTemplate)
          _item = EventStateEntity(_tmpStateId,_tmpRuleId,_tmpName,_tmpIsTerminal,_tmpDisplayTemplate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByRuleId(ruleId: String): Int {
    val _sql: String = "DELETE FROM event_states WHERE ruleId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, ruleId)
        // A single step runs the DELETE; it yields no rows, so its result is not checked.
        _stmt.step()
        // Counts the rows changed by the most recent statement on this connection: a rule with
        // three states returns 3, and an unknown ruleId returns 0.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No custom type converters are needed, because the only non-text field, Boolean, is mapped
     * inline to an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
