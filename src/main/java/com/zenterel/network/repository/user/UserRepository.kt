/*
 * Exposes the remote school and course lookups as domain models by passing each Result from
 * UserRemoteDataSource through map with toModel.
 */
package com.zenterel.network.repository.user

import com.zenterel.core.entities.Course
import com.zenterel.core.entities.School
import com.zenterel.core.entities.toModel
import com.zenterel.core.utils.Result
import com.zenterel.core.utils.map

class UserRepository(private val signUpDataSource: UserRemoteDataSource) {
    suspend fun getSchools(query : String?): Result<List<School>> = map(signUpDataSource.fetchSchoolData(query)) { it.toModel() }
    /**
     * Unlike getSchools, this calls fetchSchoolDataWithoutCC, so the request carries the "false"
     * cc flag.
     */
    suspend fun getWWWSchools(query : String?): Result<List<School>> = map(signUpDataSource.fetchSchoolDataWithoutCC(query)) { it.toModel() }
    suspend fun getCourses(query: String?, schoolId: String?): Result<List<Course>>  = map(signUpDataSource.getCourses(query, schoolId)) { it.toModel() }
}
