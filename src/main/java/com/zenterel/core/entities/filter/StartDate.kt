package com.zenterel.core.entities.filter
