/*
 * Maps course responses to Course models and defines a placeholder empty course.
 */
@file:JvmName("CourseKt")

package com.zenterel.core.entities

const val EMPTY_COURSE_ID = "No course"
val EMPTY_COURSE = Course(EMPTY_COURSE_ID, "", false)

fun CourseResponse.toModel() = Course(id, title)
fun CourseListResponse.toModel() = courses.map { it.toModel() }
