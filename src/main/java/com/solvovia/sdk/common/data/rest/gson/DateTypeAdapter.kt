/*
 * Converts dates to and from JSON. Serialization writes the double returned by dateToDouble.
 * Deserialization accepts a string, parsed as a UTC timestamp with milliseconds, or a number, read
 * as seconds.
 */
package com.solvovia.sdk.common.data.rest.gson

import android.annotation.SuppressLint

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.solvovia.sdk.common.data.dateToDouble
import com.solvovia.sdk.common.domain.SoulLogger

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

internal class DateTypeAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.dateToDouble())
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        if (json is JsonPrimitive && json.isString) {
            return parseDate(json.asString)
        }
        if (json is JsonPrimitive && json.isNumber) {
            return convertSecToDate(json.asDouble)
        }
        // Anything other than a string or numeric primitive, such as an object or an array, fails
        // here.
        throw IllegalArgumentException("Can't parse $json as date")
    }

    @SuppressLint("LogNotTimber")
    private fun parseDate(date: String): Date {
        // Parse failures do not propagate: they are logged, and the epoch, Date(0), is returned.
        return try {
            // we can receive a date as a string in non-standard format,
            // so we need to extract date ignoring all other characters from the input
            val parsableDate = extractDate(date)
            // A new formatter on each call keeps SimpleDateFormat, which holds mutable state, from
            // being shared between threads.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS",
                    Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            dateFormat.parse(parsableDate)
        } catch (e: Exception) {
            SoulLogger.e(null, "${javaClass.canonicalName}: Can't parse date", "Can't parse $date")
            Date(0L)
        }
    }

    private fun extractDate(date: String): String {
        val pattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.\\d{3}")
        val matcher = pattern.matcher(date)
        // Keeps the first timestamp-shaped run of characters and drops the text around it, such as
        // a zone suffix; with no match, the whole string goes to the parser.
        return if (matcher.find()) matcher.group() else date
    }

    private fun convertSecToDate(date: Double): Date {
        val secsToMillis = 1000
        // Converts seconds to milliseconds, truncating: 1.5 gives 1500 ms and 2.0009 gives 2000
        // ms.
        return Date((date * secsToMillis).toLong())
    }
}
