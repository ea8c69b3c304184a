/*
 * Holds regional measurement and formatting settings: numeric values for length, mass, area and
 * distance, each paired with display text, plus date strings, language and country codes, the
 * first weekday and a meridian flag. Gson fills the fields by their @SerializedName keys, so the
 * JSON keys, not the Kotlin names, must match the payload. The object also travels through an
 * Android Parcel. writeToParcel writes every field in declaration order and CREATOR reads them
 * back in exactly that order. Parcel stores no field names, so adding, removing or reordering a
 * field requires matching edits to the constructor, the writer and the reader.
 */
package com.zalnerix.common.entities.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover all 31 constructor parameters, and each of
 * those parameters is also written to the parcel.
 */
data class RegionalConfigurationDataSettings(

    @SerializedName("id") val id: Int,
    @SerializedName("description") val description: String,

    @SerializedName("centimeters") val centimeters: Double,
    @SerializedName("centimetersText") val centimetersText: String,
    @SerializedName("centimetersLargeText") val centimetersLargeText: String,

    @SerializedName("meters") val meters: Double,
    @SerializedName("metersText") val metersText: String,
    @SerializedName("metersTextLarge") val metersTextLarge: String,
    @SerializedName("metersAlternative") val metersAlternative: Double,
    @SerializedName("metersTextAlternative") val metersTextAlternative: String,
    @SerializedName("metersTextLargeAlternative") val metersTextLargeAlternative: String,

    @SerializedName("kilometers") val kilometers: Double,
    @SerializedName("kilometersText") val kilometersText: String,
    @SerializedName("kilometersTextLarge") val kilometersTextLarge: String,

    @SerializedName("grams") val grams: Double,
    @SerializedName("gramsText") val gramsText: String,

    @SerializedName("kilograms") val kilograms: Double,
    @SerializedName("kilogramsText") val kilogramsText: String,
    @SerializedName("texto_Largo_kg") val texto_Largo_kg: String,

    @SerializedName("date") val date: String,
    @SerializedName("idDate") val idDate: Int,
    @SerializedName("codeLanguage") val codeLanguage: String,
    //Primer día de la semana
    @SerializedName("firstWeekDay") val firstWeekDay: Int,
    //Y el codeCountry (country)
    @SerializedName("codeCountry") val codeCountry: String,

    //Metros cuadrados
    @SerializedName("metros2") val metros2: Double,
    @SerializedName("texto_Metros2") val texto_Metros2: String,
    @SerializedName("texto_Largo_Metros2") val texto_Largo_Metros2: String,

    @SerializedName("fecha2") val fecha2: String,
    @SerializedName("showMeridian") val showMeridian: Boolean,

    @SerializedName("distance") val distance: Double,
    @SerializedName("distanceText") val distanceText: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegionalConfigurationDataSettings> {
            // Reads values positionally, so each readX call must match the type written at the
            // same position in writeToParcel. For example, the third value is a double
            // (centimeters), and reading it as a string would shift every later field.
            override fun createFromParcel(parcel: Parcel): RegionalConfigurationDataSettings {
                // Each readString()!! turns a null string slot into a NullPointerException, so
                // every string written by writeToParcel must be non-null for the object to be
                // rebuilt.
                return RegionalConfigurationDataSettings(
                    id = parcel.readInt(),
                    description = parcel.readString()!!,
                    centimeters = parcel.readDouble(),
                    centimetersText = parcel.readString()!!,
                    centimetersLargeText = parcel.readString()!!,
                    meters = parcel.readDouble(),
                    metersText = parcel.readString()!!,
                    metersTextLarge = parcel.readString()!!,
                    metersAlternative = parcel.readDouble(),
                    metersTextAlternative = parcel.readString()!!,
                    metersTextLargeAlternative = parcel.readString()!!,
                    kilometers = parcel.readDouble(),
                    kilometersText = parcel.readString()!!,
                    kilometersTextLarge = parcel.readString()!!,
                    grams = parcel.readDouble(),
                    gramsText = parcel.readString()!!,
                    kilograms = parcel.readDouble(),
                    kilogramsText = parcel.readString()!!,
                    texto_Largo_kg = parcel.readString()!!,
                    date = parcel.readString()!!,
                    idDate = parcel.readInt(),
                    codeLanguage = parcel.readString()!!,
                    firstWeekDay = parcel.readInt(),
                    codeCountry = parcel.readString()!!,
                    metros2 = parcel.readDouble(),
                    texto_Metros2 = parcel.readString()!!,
                    texto_Largo_Metros2 = parcel.readString()!!,
                    fecha2 = parcel.readString()!!,
                    showMeridian = parcel.readInt() != 0,
                    distance = parcel.readDouble(),
                    distanceText = parcel.readString()!!
                )
            }

            // Called by the framework when it needs a typed array. The slots start out null and
            // are filled later.
            override fun newArray(size: Int): Array<RegionalConfigurationDataSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returning 0 declares that the parcel contents include no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The flags argument is not consulted, so the output is the same in every write context. The
    // order of the calls below is the wire format that createFromParcel mirrors.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(description)
        out.writeDouble(centimeters)
        out.writeString(centimetersText)
        out.writeString(centimetersLargeText)
        out.writeDouble(meters)
        out.writeString(metersText)
        out.writeString(metersTextLarge)
        out.writeDouble(metersAlternative)
        out.writeString(metersTextAlternative)
        out.writeString(metersTextLargeAlternative)
        out.writeDouble(kilometers)
        out.writeString(kilometersText)
        out.writeString(kilometersTextLarge)
        out.writeDouble(grams)
        out.writeString(gramsText)
        out.writeDouble(kilograms)
        out.writeString(kilogramsText)
        out.writeString(texto_Largo_kg)
        out.writeString(date)
        out.writeInt(idDate)
        out.writeString(codeLanguage)
        out.writeInt(firstWeekDay)
        out.writeString(codeCountry)
        out.writeDouble(metros2)
        out.writeString(texto_Metros2)
        out.writeString(texto_Largo_Metros2)
        out.writeString(fecha2)
        // Parcel has no boolean slot in this scheme, so the flag is stored as 1 or 0. The reader
        // treats any non-zero int as true.
        out.writeInt(if (showMeridian) 1 else 0)
        out.writeDouble(distance)
        // This is the last value in the sequence. A new field appended here must also be read last
        // in createFromParcel.
        out.writeString(distanceText)
    }
}
