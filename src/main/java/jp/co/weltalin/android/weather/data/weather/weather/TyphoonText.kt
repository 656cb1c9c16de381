package jp.co.weltalin.android.weather.data.weather.weather

/** A value of the typhoon API as shown: without the blanks around it. */
internal fun String.formatValue(): String = trim()

/** The message for one typhoon: a numbered typhoon by its number and name, else a tropical depression. */
internal fun GetTyphoonResponse.Result.describe(): String =
    if (number.toIntOrNull() != null) "台風${number}号${name}が発生しています" else "熱帯低気圧が発生しています"
