package com.dalvizo.calendarassistant.data.model

import com.dalvizo.calendarassistant.data.model.serializers.LocalDateSerializer
import java.time.LocalDate
import kotlinx.serialization.Serializable

/**
 * 事件指纹，由标题、日期、时间与地点组成。
 *
 * @param title       标题
 * @param startDate   开始日期
 * @param endDate     结束日期
 * @param startTime   开始时间
 * @param endTime     结束时间
 * @param location    地点
 */
@Serializable
data class EventFingerprint(
    val title: String,
    @Serializable(with = LocalDateSerializer::class)
    val startDate: LocalDate,
    @Serializable(with = LocalDateSerializer::class)
    val endDate: LocalDate,
    val startTime: String,
    val endTime: String,
    val location: String
)
