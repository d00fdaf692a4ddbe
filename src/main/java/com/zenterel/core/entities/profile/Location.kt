/*
 * Converts location responses into a parcelable Location model and back into request objects. It
 * also derives display names and a hierarchical filter key from the model's fields.
 */
package com.zenterel.core.entities.profile

import android.os.Parcel
import android.os.Parcelable
import com.zenterel.core.utils.extension.isNotNullNorEmpty

fun LocationResponse.toModel(): Location =
    Location(
        city = city,
        country = country,
        state = state,
        subState = sub_state,
        googlePlaceId = location_google_place_id
    )

/**
 * Returns null only when all five fields are null or empty, so a response carrying just a place id
 * still yields a Location.
 */
fun LocationResponse.toModelOrNull(): Location? =
    if (city.isNullOrEmpty() && country.isNullOrEmpty() && state.isNullOrEmpty() && sub_state.isNullOrEmpty() && location_google_place_id.isNullOrEmpty()) {
        null
    } else {
        toModel()
    }

data class Location(
    val city: String?,
    val country: String?,
    val state: String?,
    val subState: String?,
    val googlePlaceId: String?
) : Parcelable{
    /**
     * Computed from filterKey during construction, including when the object is rebuilt from a
     * Parcel.
     */
    val id = filterKey

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, or values shift between
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(city)
            writeString(country)
            writeString(state)
            writeString(subState)
            writeString(googlePlaceId)
        }
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return with(parcel) {
                Location(
                    city = readString(),
                    country = readString(),
                    state = readString(),
                    subState = readString(),
                    googlePlaceId = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * With city "Paris" and country "France" this gives "Paris, France"; a city without a country
 * gives null.
 */
fun Location.cityNameFormatted(): String? =
    if (city.isNotNullNorEmpty() && country.isNotNullNorEmpty()) {
        "$city, $country"
    } else if (country.isNotNullNorEmpty()) {
        country
    } else {
        null
    }

fun Location.toRequest(): LocationRequest =
    LocationRequest(
        city = city,
        country = country,
        state = state,
        sub_state = subState,
        location_google_place_id = googlePlaceId
    )

fun Location.hasCity() = this.city.isNotNullNorEmpty()

fun Location.hasState() = this.state.isNotNullNorEmpty()

fun Location.hasCountry() = this.country.isNotNullNorEmpty()

/**
 * Prefers city, then state, each joined to the country; otherwise returns the country alone, which
 * may be null.
 */
val Location.correctName: String?
    get() = when {
        this.hasCity() -> city + ", " + country
        this.hasState() -> state + ", " + country
        else -> country
    }

@JvmName("correctNameOf")
fun Location.getCorrectName(): String? = correctName

/**
 * Joins country, state, subState and city with "::", leaving an empty segment for a missing level
 * once a deeper one exists: US, CA, no subState, LA gives "US::CA::::LA".
 */
val Location.filterKey: String
    get() {

        var postfix = if(city.isNotNullNorEmpty()) "::" + city else  ""
        if (subState.isNotNullNorEmpty()) {
            postfix = "::" + subState + postfix
        } else if (postfix.isNotEmpty()) {
            postfix = "::$postfix"
        }
        if (state.isNotNullNorEmpty()) {
            postfix = "::" + state + postfix
        } else if (postfix.isNotEmpty()) {
            postfix = "::$postfix"
        }

        return "$country$postfix"
    }
