package com.zenterel.core.entities.profile

data class Language(val code: String, val level: LanguageLevel)
