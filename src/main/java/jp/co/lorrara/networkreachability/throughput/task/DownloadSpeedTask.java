/*
 * Measures download throughput for one URL and writes the outcome into the caller's SpeedResult.
 * measure opens a GET with 10 s connect and read timeouts and sets a status code from the
 * response. It then reads the body in chunks and closes a lap roughly every second, turning each
 * lap into a megabit-per-second sample. calcSpeedAverage averages those samples, and measure
 * stores that average in speed and the byte count in downloadedBytes. The connection is
 * disconnected on every path that opened one.
 */
package jp.co.lorrara.networkreachability.throughput.task;

import android.content.Context;


import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;

import jp.co.lorrara.networkreachability.throughput.SpeedResult;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.NetworkUtils;

public final class DownloadSpeedTask {
    public final String url;
    public final Context context;

	public DownloadSpeedTask(Context context, String url) {
		this.url = url;
		this.context = context;
	}

	/**
	 * 実際にファイルダウンロードを行う
	 */
	public final SpeedResult measure(SpeedResult speedResult) {
		HttpURLConnection urlConnection = null;
		DataInputStream dataStream = null;
		double fileSize = 0;

		// The whole measurement is capped at 10000 ms of reading, checked against elapsed time
		// after each chunk.
		int TIME_DO_DOWNLOAD_MICROSEC = 10000; // milliseconds(msec)

		// ダウンロードするファイルを取得
		try {
			URL url = new URL(this.url);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			urlConnection.setUseCaches(false);
			// コンテンツ圧縮を無効にする (純粋なコンテンツ; Gzip コンテンツの Content-Lengthと異なる)
			urlConnection.setRequestProperty("Accept-Encoding", "identity");
			urlConnection.setIfModifiedSince(0);
			urlConnection.setRequestProperty("Connection", "close");
			urlConnection.connect();

			int responseCode = urlConnection.getResponseCode();
			// Any non-200 response is recorded as status 100 with the code as text in httpStatus;
			// dataStream stays null, so no reading happens and speed ends as -1.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				speedResult.status = 100;
				speedResult.httpStatus=responseCode+"";
			}
			else{
				// getContentLength returns -1 when the header is absent, so the
				// lap-equals-file-size test below never matches and laps close only on time.
				fileSize = urlConnection.getContentLength();
				dataStream = new DataInputStream(urlConnection.getInputStream());
				speedResult.status=8;
			}


		} catch (SocketTimeoutException e) {
			e.getMessage();
			speedResult.status=12;
		} catch(IOException e) {
			e.getMessage();
			speedResult.status=100;
		}

		// When no stream was obtained, the connection is released here, because the finally block
		// further down only runs when reading starts.
		if (dataStream == null && urlConnection != null) {
			urlConnection.disconnect();
		}

		// Runs after the connect step, so status is set to 11 whenever NetworkUtils reports a
		// connection, replacing the value set above.
		if(NetworkUtils.isNetworkConnected(context)){
			speedResult.status=11;
		}

		// ・途中経過を1秒毎に取得
		ArrayList<BigDecimal> testSpeeds = new ArrayList<BigDecimal>();
		double dataLengthTotal = 0;

		// レスポンスの読込処理
		if (dataStream != null) {
			// 終了条件
			// ・（ダウンロードサイズ　＝　Content-Length：オブジェクトサイズ）
			// ・（ダウンロード時間 ＞ 設定値:TIME_DO_DOWNLOAD）

			// ダウンロード計測
			DataInputStream dicTmp = dataStream;
			BufferedInputStream bis = new BufferedInputStream(dicTmp);
			byte[] buf = new byte[1024 * 10]; // 10KB
			double dataLengthLap = 0;
			int dataRead = 0;

			// ダウンロードの計測開始
			long startTimeMinMillis = System.currentTimeMillis();
			long startTimePerClockMillis =  System.currentTimeMillis();

			try {
				do {
					dataRead = 0;
					try {
						dataRead = bis.read(buf);


						long endTimePerClockMillis = System.currentTimeMillis();

						// ...一定時間指定(1000msec=1sec)をストップウォッチで計測
						long lapTimeMillis = endTimePerClockMillis - startTimePerClockMillis;

						// read returns -1 at end of stream. Bytes from the last unfinished lap are
						// already in dataLengthTotal but never form a speed sample.
						if (dataRead <= 0) {
							break;
						}

						dataLengthTotal += dataRead;
						dataLengthLap += dataRead;

						// Once at least one millisecond has passed, a lap closes after more than
						// one second, or when the lap's bytes equal the whole file size, typically
						// when the file arrives within the first lap.
						if ((lapTimeMillis > 0) && ((lapTimeMillis > 1000) || (dataLengthLap == fileSize))) {

							double lapTimeSec =  (double)lapTimeMillis / 1000;
							Logger2.logMessage("FileDownloadTask", "LAPTIME:"+lapTimeSec);

							// ・途中経過を取得
							BigDecimal speedMbps = new BigDecimal((double)dataLengthLap * 8 / 1024 / 1024);
							Logger2.logMessage("FileDownloadTask", "SRCSPEED:"+speedMbps.doubleValue());

							// Rounds to 7 decimals, half-up; lapTimeSec is above zero because of
							// the lapTimeMillis > 0 guard.
							BigDecimal computedSpeedMbps = speedMbps.divide(new BigDecimal(lapTimeSec), 7, BigDecimal.ROUND_HALF_UP);
							Logger2.logMessage("FileDownloadTask", "SPEED:"+computedSpeedMbps.doubleValue());

							// ダウンロード速度の測定
							testSpeeds.add(computedSpeedMbps);
							// ・ストップウォッチをリスタート
							startTimePerClockMillis = System.currentTimeMillis();;
							dataLengthLap = 0; // 区間のサイズをリセット
						}

						// 終了時刻
						long endTimeMinMillis = System.currentTimeMillis();
						long timeMinMillis = endTimeMinMillis - startTimeMinMillis;

						// 計測に時間を使いすぎた時点で終了。
						if (timeMinMillis > TIME_DO_DOWNLOAD_MICROSEC) {
							speedResult.status=12;
							break;
						}
					} catch (SocketTimeoutException e) {
						e.getMessage();
						speedResult.status=12;
						break;
					}catch (IOException e) {
						e.getMessage();
						speedResult.status=100;
						break;
					}
				} while (dataRead > 0);
			} finally {
				// Disconnecting also releases the stream wrapped by bis.
				if(urlConnection != null){
					urlConnection.disconnect();
				}
			}
		}

		// Returns -1 when no lap was ever closed, for example on failure or a download shorter
		// than a second that did not match Content-Length.
		BigDecimal speed = calcSpeedAverage(testSpeeds);
		Logger2.logMessage("FileDownloadTask", "calcSpeedAverage.speed:"+speed.doubleValue());
		// 計測結果を設定する

		double speedMbps = speed.doubleValue();
		BigDecimal totalSize = new BigDecimal((double)dataLengthTotal);

		speedResult.downloadedBytes=totalSize.longValue();
		speedResult.speed=speedMbps;
		Logger2.logMessage("FileDownloadTask", "file download finish...");
		return speedResult;
	}


	/**
	 * 途中経過を集計して速度を求める
	 */
	private BigDecimal calcSpeedAverage(ArrayList<BigDecimal> testSpeeds) {

		// Plain arithmetic mean of the lap samples: 8 and 10 give 9.0000000.
		BigDecimal summarySpeeds = new BigDecimal(0);
		if (testSpeeds.size() > 0) {
			int speedSize = testSpeeds.size();
			for (BigDecimal speedMbps : testSpeeds) {
				summarySpeeds = summarySpeeds.add(speedMbps);
			}
			BigDecimal average = summarySpeeds.divide(new BigDecimal(speedSize), 7, BigDecimal.ROUND_HALF_UP);
			return average;
		} else {
			// -1 signals that no samples were taken.
			return new BigDecimal(-1);
		}
	}

}
