package unnamed

import com.google.gson.annotations.SerializedName

/**
 * スタイルのロードイベントのメトリクス
 *
 * @property begin 開始時間
 * @property end 終了時間
 */
@JsonModel
data class StyleLoadedEventData(
  @SerializedName("begin") val begin: Long,
  @SerializedName("end") val end: Long?,
)
