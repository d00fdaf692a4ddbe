/*
 * Converts the response to the model and the model to a request, dropping searchKey.
 */
package com.zenterel.core.entities.profile

fun ContractTypeResponse.toModel(): ContractType = ContractType(
    key = key,
    name = name,
    searchKey = search_key
)

fun ContractType.toRequest(): ContractTypeRequest =
    ContractTypeRequest(key = key, name = name)
