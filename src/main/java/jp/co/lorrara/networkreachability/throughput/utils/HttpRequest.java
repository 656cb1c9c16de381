/*
 * Plain holder for one HTTP request: URL, method flags, optional headers and optional body, read
 * by HttpClient.
 */
package jp.co.lorrara.networkreachability.throughput.utils;

import java.util.HashMap;

public final class HttpRequest {

	public final String url;

	public final boolean isGet;

	public final boolean isPost;

	/**
	 * Raw map; HttpClient casts its keys and values to String.
	 */
	public HashMap headers;

	/**
	 * リクエストボディ。
	 */
	public byte[] body;

    // Only POST supported
	public HttpRequest(String url) {
		super();
		this.headers = null;
		this.body = null;
		this.url = url;
		this.isGet = false;
        this.isPost = true;
	}

}
