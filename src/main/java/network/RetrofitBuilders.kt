package network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The one Retrofit builder of the app's APIs: the base URL as the code writes it, plain text (RSS,
 * XML) read as String and JSON read by Moshi (generated adapters first, reflection for the rest).
 * Each repository adds the shared OkHttpClient with client(...).
 */
object RetrofitBuilders {

    @JvmField
    val moshi: Moshi = Moshi.Builder().add(json.JsonAdapters).addLast(KotlinJsonAdapterFactory()).build()

    @JvmStatic
    fun newBuilder(baseUrl: String): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))

    @JvmStatic
    fun builder(baseUrl: String): Retrofit.Builder = newBuilder(baseUrl)

    @JvmStatic
    fun createBuilder(baseUrl: String): Retrofit.Builder = newBuilder(baseUrl)

    @JvmStatic
    fun retrofitFor(baseUrl: String): Retrofit.Builder = newBuilder(baseUrl)
}

/** The same builder, as the wind repository calls it. */
fun RetrofitBuilder(baseUrl: String): Retrofit.Builder = RetrofitBuilders.newBuilder(baseUrl)
