package com.dalvizo.calendarassistant.data.model

/**
 * 日程类型常量
 */
object EventType {
    // 课程
    const val COURSE = "course"

    // 普通日程
    const val EVENT = "event"
}
